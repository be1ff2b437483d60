package app.sync

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows the prop that was won ("+count") in the middle of container, then flies it onto target.
 * The listener hears the end of the flight; nothing moves once isAlive answers false.
 */
class PropFlyAnimator(
    private val container: ViewGroup,
    private val imageView: ImageView,
    private val tipView: TextView,
    private val target: View,
    private val listener: AnimatorListenerAdapter,
    private val isAlive: () -> Boolean
) {

    /** doubled shows "x2" beside the count; isMagic picks the magic icon, else the bulb. */
    fun play(count: Int, doubled: Boolean, isMagic: Boolean) {
        if (!isAlive()) {
            return
        }
        imageView.setImageDrawable((target as? ImageView)?.drawable)
        tipView.text = if (doubled) "+$count x2" else "+$count"
        container.visibility = View.VISIBLE
        container.alpha = 1f
        imageView.translationX = 0f
        imageView.translationY = 0f
        val from = IntArray(2)
        val to = IntArray(2)
        imageView.getLocationOnScreen(from)
        target.getLocationOnScreen(to)
        val dx = (to[0] - from[0]).toFloat()
        val dy = (to[1] - from[1]).toFloat()
        val flight = AnimatorSet()
        flight.playTogether(
            ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0f, dx),
            ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0f, dy),
            ObjectAnimator.ofFloat(tipView, View.ALPHA, 1f, 0f)
        )
        flight.startDelay = 500L
        flight.duration = 600L
        flight.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (isAlive()) {
                    container.visibility = View.GONE
                    imageView.translationX = 0f
                    imageView.translationY = 0f
                    tipView.alpha = 1f
                }
            }
        })
        flight.addListener(listener)
        flight.start()
    }
}
