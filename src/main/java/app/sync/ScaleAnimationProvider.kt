/*
 * Supplies a grow-in effect: two 300 ms decelerating animators take the view's scaleX and scaleY
 * from scale (0.5 by default) up to full size, returned together as an array.
 */
package app.sync

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画实现
 */
class ScaleAnimationProvider(private val scale: Float = 0.5f) : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return arrayOf(scaleX, scaleY)
    }

    companion object
}
