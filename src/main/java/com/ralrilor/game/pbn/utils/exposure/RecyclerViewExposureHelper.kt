package com.ralrilor.game.pbn.utils.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.sync.ExposureListener

/**
 * Watches a RecyclerView's items and tells [exposureStateChangeListener] when one comes into view
 * and when it leaves. An item counts as seen while at least [exposureValidAreaPercent] percent of
 * its ExposureConstraintLayout is on screen; the data reported is what the adapter gave that
 * layout through setExposureBindData (items without one are not tracked). [pause] ends every
 * exposure in progress and [resume] looks again; with a [lifecycleOwner] they follow its
 * ON_PAUSE and ON_RESUME.
 */
class RecyclerViewExposureHelper<T>(
    private val recyclerView: RecyclerView,
    private val exposureValidAreaPercent: Int,
    private val exposureStateChangeListener: ExposureListener<in T>,
    lifecycleOwner: LifecycleOwner?
) {
    private val exposing = LinkedHashMap<Int, T>()
    private var paused = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkExposure()
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> checkExposure() }
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resume()
                Lifecycle.Event.ON_PAUSE -> pause()
                else -> Unit
            }
        })
    }

    fun resume() {
        paused = false
        checkExposure()
    }

    fun pause() {
        paused = true
        exposing.forEach { (position, data) -> exposureStateChangeListener.reportExposure(data, position, false) }
        exposing.clear()
    }

    private fun checkExposure() {
        if (paused) return
        val visible = LinkedHashMap<Int, T>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val layout = findExposureLayout(child) ?: continue
            @Suppress("UNCHECKED_CAST")
            val data = layout.exposureBindData as T? ?: continue
            if (isExposed(layout)) visible[position] = data
        }
        exposing.keys.filter { !visible.containsKey(it) || visible[it] != exposing[it] }.forEach {
            exposureStateChangeListener.reportExposure(exposing.remove(it) as T, it, false)
        }
        visible.forEach { (position, data) ->
            if (!exposing.containsKey(position)) {
                exposing[position] = data
                exposureStateChangeListener.reportExposure(data, position, true)
            }
        }
    }

    private fun isExposed(view: View): Boolean {
        val area = view.width.toLong() * view.height
        if (!view.isShown || area <= 0) return false
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() * 100 >= area * exposureValidAreaPercent
    }

    private fun findExposureLayout(view: View): ExposureConstraintLayout? {
        if (view is ExposureConstraintLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findExposureLayout(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
