/*
 * Supplies one decelerating slide-up animator that moves a view from its measured height below
 * back to translationY 0.
 */
package app.sync

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class EnterTranslationAnimator : AnimatorProvider {
    /**
     * Before measurement measuredHeight is 0, so nothing moves.
     */
    override fun createAnimators(view: View): Array<Animator> {
        //创建属性动画，改变view的translationY属性，初始为自身高度，结束为0
        val animator = ObjectAnimator.ofFloat(
            view, "translationY", view.measuredHeight.toFloat(), 0F
        ).apply {
            duration = 400L
            interpolator = DecelerateInterpolator(1.3F)
        }
        return arrayOf(animator)
    }
}
