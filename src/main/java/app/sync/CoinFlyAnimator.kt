/*
 * Runs every coin flight and the fade as one AnimatorSet. Positions are read in screen coordinates
 * and turned into parentView's space. Temporary coin views are added to parentView, and the end
 * listener removes them before loadSrc is called.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Flies a few copies of srcView's coin (coinSize pixels each) from srcView onto targetView inside
 * parentView while addView (the "+count") fades out. loadSrc runs at the end if isAlive still holds.
 */
class CoinFlyAnimator {
    fun start(
        srcView: ImageView,
        addView: View,
        targetView: View,
        coinSize: Float,
        isAlive: () -> Boolean,
        loadSrc: (() -> Unit)?,
        parentView: ViewGroup
    ) {
        // When the host is already gone, nothing runs, not even loadSrc.
        if (!isAlive()) {
            return
        }
        val parent = IntArray(2)
        val from = IntArray(2)
        val to = IntArray(2)
        // Subtracting parentView's screen position from the others gives offsets inside
        // parentView, which is the space that coin.x and coin.y use.
        parentView.getLocationOnScreen(parent)
        srcView.getLocationOnScreen(from)
        targetView.getLocationOnScreen(to)
        val size = coinSize.toInt()
        val animators = ArrayList<Animator>()
        val coins = ArrayList<View>()
        for (i in 0 until COIN_COUNT) {
            val coin = ImageView(parentView.context)
            coin.setImageDrawable(srcView.drawable)
            parentView.addView(coin, ViewGroup.LayoutParams(size, size))
            // Centres the coin on srcView. For srcView at screen x 200, width 80, parent at 50 and
            // size 40: 200-50+40-20 gives 170.
            coin.x = (from[0] - parent[0] + srcView.width / 2 - size / 2).toFloat()
            coin.y = (from[1] - parent[1] + srcView.height / 2 - size / 2).toFloat()
            val toX = (to[0] - parent[0] + targetView.width / 2 - size / 2).toFloat()
            val toY = (to[1] - parent[1] + targetView.height / 2 - size / 2).toFloat()
            val flight = AnimatorSet()
            flight.playTogether(
                ObjectAnimator.ofFloat(coin, View.X, coin.x, toX),
                ObjectAnimator.ofFloat(coin, View.Y, coin.y, toY)
            )
            // The coins leave one after another.
            flight.startDelay = i * 100L
            // With the 100 ms stagger, the fifth coin lands at 400+500 ms, so the whole set ends
            // after 900 ms.
            flight.duration = 500L
            animators.add(flight)
            coins.add(coin)
        }
        // The fade starts at time zero with the first coin and lasts 500 ms.
        animators.add(ObjectAnimator.ofFloat(addView, View.ALPHA, 1f, 0f).setDuration(500L))
        val all = AnimatorSet()
        all.playTogether(animators)
        all.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd also fires after a cancel. The coins are removed either way,
                // while loadSrc runs only if isAlive still holds.
                coins.forEach { parentView.removeView(it) }
                if (isAlive()) {
                    loadSrc?.invoke()
                }
            }
        })
        all.start()
    }

    private companion object {
        const val COIN_COUNT = 5
    }
}
