/*
 * Supplies one linear 300 ms animator per view that raises its alpha from the start value to 1;
 * with the default 0, the view fades in from invisible.
 */
package app.sync

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation constructor(
    /**
     * The start alpha for the animation.
     * Defaults to 0
     */
    val alpha: Float = 0f
) : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator?> {
        val animator = ObjectAnimator.ofFloat(view, "alpha", alpha, 1f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }

    companion object

}
