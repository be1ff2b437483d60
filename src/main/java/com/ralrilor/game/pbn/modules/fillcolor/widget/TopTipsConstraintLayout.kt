/*
 * A ConstraintLayout that follows upward finger drags by shifting its translationY, then reports
 * the gesture through a ProgressCallback. Every touch event is consumed. A press calls onFinished.
 * A release passes -dimen107 when the total upward travel exceeds 3 px, otherwise -1f.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.ProgressCallback
import com.ralrilor.game.pbn.R
import kotlin.math.abs

class TopTipsConstraintLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {
    private var lastRawY = 0f
    private var totalDeltaY = 0f
    private val dimen107 by lazy { resources.getDimension(R.dimen.dp_107) }
    /**
     * Set from outside; while true, every touch is swallowed without moving the view or calling
     * the listener.
     */
    var animatorRunning = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (animatorRunning) {
            return true
        }
        val rawY = event?.rawY ?: -1f
        // A null event yields -1f here and is consumed with no other handling.
        if (rawY == -1f) {
            return true
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = rawY
                actionUpListener?.onFinished()
            }

            MotionEvent.ACTION_MOVE -> {
                // Only upward drags move the view
                val deltaY = rawY - lastRawY
                // Downward or still moves return before lastRawY is updated, so the next upward
                // delta is measured from the last upward position.
                if (deltaY >= 0) {
                    return true
                }
                totalDeltaY += deltaY
                translationY += deltaY
                lastRawY = rawY

            }

            MotionEvent.ACTION_UP -> {
                // Two moves of -2 px give totalDeltaY -4, so abs is 4 > 3 and the drag branch
                // runs; a single -2 px move falls to the else branch.
                if (abs(totalDeltaY) > 3) {
                    lastRawY = 0f
                    totalDeltaY = 0f
                    actionUpListener?.onProgress(-dimen107)
                } else {
                    totalDeltaY = 0f
                    actionUpListener?.onProgress(-1f)
                }
            }
        }
        return true
    }

    private var actionUpListener: ProgressCallback? = null
    fun setOnActionListener(onActionUpListener: ProgressCallback) {
        actionUpListener = onActionUpListener
    }
}
