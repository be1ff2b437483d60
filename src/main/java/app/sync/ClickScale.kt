/*
 * Adds View extensions that shrink a view while it is pressed and restore it on release or cancel.
 * The second one also scales companion views about this view's centre. Each installs a touch
 * listener that starts a short scale animation, then returns the view's own onTouchEvent result so
 * clicks still fire.
 */
package app.sync

import android.view.MotionEvent
import android.view.View

fun View.addJourneyClickScale(
    scale: Float = 0.95f,
    duration: Long = 50L
) {
    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
            }
        }
        // 继续下传事件处理
        this.onTouchEvent(event)
    }
}

/**
 * 添加点击缩放，withViews 以该 view 的中心作为缩放中点一起缩放
 */
fun View.addJourneyClickScale(
    scale: Float = 0.95f, duration: Long = 50L, withViews: List<View>
) {
    // Pivots are computed once, from window positions at call time, so all views must already be
    // laid out and must not move afterwards. Example: this view at x=100 with width 200 and a
    // companion at x=150 give pivotX = 100 - 50 = 50, the companion-local point under this view's
    // centre at x=200.
    val location = IntArray(2)
    this.getLocationInWindow(location)
    withViews.forEach { view ->
        val viewLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        val diffX = viewLocation[0] - location[0]
        val diffY = viewLocation[1] - location[1]
        view.pivotX = this.width / 2f - diffX
        view.pivotY = this.height / 2f - diffY
    }
    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                withViews.forEach { view ->
                    view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                withViews.forEach { view ->
                    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
        }
        // 继续下传事件处理
        this.onTouchEvent(event)
    }
}
