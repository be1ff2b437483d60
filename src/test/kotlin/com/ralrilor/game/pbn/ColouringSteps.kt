package com.ralrilor.game.pbn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sync.PuzzleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleFillColorActivity.Companion.createIntent
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the colouring screens' tests do as a user: let time pass with the picture drawn, choose a
 * number on the palette (rv_selection unless told), tap a place of the picture given in picture pixels.
 */
class ColouringSteps(private val activity: () -> Activity, private val pictureId: Int, private val paletteId: Int = R.id.rv_selection) {

    fun idle(ms: Long = 50) {
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            activity().findViewById<FillColorNumberView>(pictureId)?.draw(canvas)
        }
    }

    fun choose(n: Int) {
        val palette = activity().findViewById<RecyclerView>(paletteId)
        val adapter = palette.adapter as BaseQuickAdapter<*, *>
        val position = (0 until adapter.itemCount).first { (adapter.data[it] as PlanItem).groupIndex == n - 1 }
        palette.scrollToPosition(position)
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        palette.layout(0, 0, 1080, 200)
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun tap(x: Float, y: Float) {
        val picture = activity().findViewById<FillColorNumberView>(pictureId)
        val p = floatArrayOf(x, y)
        picture.imageMatrix.mapPoints(p)
        val t = SystemClock.uptimeMillis()
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
        idle(600)
    }

    companion object {
        /** The colouring screen's intent for the first day of "puzzle-garden", as PuzzleDetailActivity builds it. */
        fun puzzleDayIntent(): Intent {
            val model = PuzzleViewModel()
            model.getPuzzleDetail("puzzle-garden")
            val deadline = System.currentTimeMillis() + 5_000
            while (model.getPuzzleDetailLiveData().value == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val detail = model.getPuzzleDetailLiveData().value!!
            return RuntimeEnvironment.getApplication().createIntent(detail.dailyDrawingList[0], detail.uid, 0, 0)
        }
    }
}
