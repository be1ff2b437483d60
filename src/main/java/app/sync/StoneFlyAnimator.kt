package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Stones that burst from a tapped point and fly to the progress circle. The target is set before
 * each fly; running animations are cancelled by clear.
 */
class StoneFlyAnimator {
    private var targetX = 0f
    private var targetY = 0f
    private val running = mutableListOf<ValueAnimator>()

    fun setTargetX(x: Float) {
        targetX = x
    }

    fun setTargetY(y: Float) {
        targetY = y
    }

    /** Three small stone images centred on (x, y), not yet attached. */
    fun createStones(context: Context, x: Float, y: Float): List<ImageView> {
        val size = DimenResolver.dp(12f)
        return (0 until 3).map {
            ImageView(context).apply {
                setBackgroundResource(2131690024)
                layoutParams = FrameLayout.LayoutParams(size, size)
                this.x = x - size / 2f
                this.y = y - size / 2f
            }
        }
    }

    /**
     * Adds the stones to container and moves them to the target over 600 ms, each a little later
     * than the one before; offsetX is added to the target's x so they land on the number, and
     * targetWidth shrinks them to the circle's size. Each stone is removed when it arrives.
     */
    fun fly(container: ViewGroup, offsetX: Float, stones: List<ImageView>, targetWidth: Int) {
        stones.forEachIndexed { index, stone ->
            container.addView(stone)
            val startX = stone.x
            val startY = stone.y
            val endX = targetX + offsetX
            val endScale = if (stone.layoutParams.width > 0) (targetWidth / 4f) / stone.layoutParams.width else 1f
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 600L
            animator.startDelay = index * 80L
            animator.addUpdateListener {
                val t = it.animatedValue as Float
                stone.x = startX + (endX - startX) * t
                stone.y = startY + (targetY - startY) * t
                val scale = 1f + (endScale - 1f) * t
                stone.scaleX = scale
                stone.scaleY = scale
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(stone)
                    running.remove(animator)
                }
            })
            running.add(animator)
            animator.start()
        }
    }

    fun clear() {
        running.toList().forEach { it.cancel() }
        running.clear()
    }
}
