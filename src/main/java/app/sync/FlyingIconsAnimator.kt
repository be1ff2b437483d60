/*
 * Runs a one-second animation that flies icons from their start points to a shared touch point.
 * obtainIcons hands out one icon at a time from a pool and places it near a given point. animateTo
 * attaches the icons and moves them each frame toward touchX and touchY, fading them as they near
 * it. When the animation ends, each icon is set to alpha 0 and detached. Alpha 0 is also the mark
 * that lets obtainIcons reuse that icon.
 */
package app.sync

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.abs
import com.ralrilor.game.pbn.R

class FlyingIconsAnimator {

    /**
     * Icon size and jitter range are pixel values converted once through DimenResolver.toPx when
     * the animator is built.
     */
    private val iconWidth = DimenResolver.toPx(24F)
    private val iconHeight = DimenResolver.toPx(24F)
    private val iconSpacing = DimenResolver.toPx(20F)

    /**
     * Pool of every icon handed out by obtainIcons; an icon with alpha 0 counts as free for reuse.
     */
    private val icons = ArrayList<ImageView>()

    /**
     * Target point for all icons, read on every frame, so changing it mid-flight redirects icons
     * already moving.
     */
    var touchX = 0F
    var touchY = 0F

    private fun updateIconPositions(
        resultList: List<ImageView>,
        iconBeginXs: List<Float>,
        xOffset: Float,
        iconBeginYs: List<Float>,
        sensitiveArea: Float,
        it: ValueAnimator
    ) {
        // Fraction from 0 to 1: at 0 the icon is at its start, and at 1 its top-left sits half an
        // icon before the target.
        val scale = it.animatedValue as Float

        // Start x 100, touchX 300, scale 0.5 gives 100 + 200 * 0.5 = 200, then minus half the icon
        // width plus xOffset; y gets no extra offset.
        resultList.forEachIndexed { index, iconView ->
            val updatedX = iconBeginXs[index] +
                    (touchX - iconBeginXs[index]) * scale -
                    iconWidth / 2 +
                    xOffset
            val updatedY = iconBeginYs[index] +
                    (touchY - iconBeginYs[index]) * scale -
                    iconHeight / 2

            iconView.x = updatedX
            iconView.y = updatedY

            // Differences are absolute, so an icon approaching from either side counts the same; it
            // fades only once inside sensitiveArea.
            if (abs(touchX - updatedX) < sensitiveArea && abs(touchY - updatedY) < sensitiveArea) {
                // Alpha only falls as the run advances, for example 0.25 at scale 0.75, and never
                // rises again within it.
                iconView.alpha = 1 - scale
            }
        }
    }

    fun animateTo(
        rootView: ViewGroup,
        xOffset: Float,
        resultList: List<ImageView>,
        sensitiveArea: Float
    ) {
        // Start positions are captured once, so every frame interpolates from fixed origins rather
        // than the moving position; indexes match resultList.
        val iconBeginXs = ArrayList<Float>()
        val iconBeginYs = ArrayList<Float>()

        resultList.forEach { iconView ->
            iconBeginXs.add(iconView.x)
            iconBeginYs.add(iconView.y)
            rootView.addView(iconView)
        }

        val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 1000
        animator.addUpdateListener {
            updateIconPositions(
                resultList, iconBeginXs, xOffset, iconBeginYs, sensitiveArea, it
            )
        }
        // Cleanup sits in onAnimationEnd, which ValueAnimator also calls after a cancel.
        animator.addListener(RemoveIconsListener(resultList, rootView))
        animator.start()
    }

    class RemoveIconsListener(
        private val resultList: List<ImageView>,
        private val rootView: ViewGroup
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            resultList.forEach { iconView ->
                iconView.alpha = 0F
                rootView.removeView(iconView)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

    /**
     * Always returns a list of exactly one icon, reused from the pool when one has alpha 0,
     * otherwise newly created.
     */
    fun obtainIcons(context: Context, x: Float, y: Float): List<ImageView> {
        val resultList = ArrayList<ImageView>()
        val beginX = x
        val beginY = y

        val findIcon = icons.find { it.alpha == 0F }
        val iconView = if (findIcon != null) {
            findIcon
        } else {
            ImageView(context)
        }
        iconView.layoutParams = ViewGroup.LayoutParams(iconWidth, iconHeight)
        // Each axis gets its own RandomOffset value between -iconSpacing and iconSpacing, so
        // repeated calls at one point do not stack.
        iconView.x = beginX + RandomOffset.nextOffset(-iconSpacing, iconSpacing)
        iconView.y = beginY + RandomOffset.nextOffset(-iconSpacing, iconSpacing)
        // Alpha 1 takes the icon out of the free set until an animation ends.
        iconView.alpha = 1F
        iconView.elevation = DimenResolver.resolve(R.dimen.dp2)
        iconView.setImageResource(R.mipmap.v1_flyingicon_ic)

        // A reused icon is already pooled, so this check keeps the pool free of duplicates.
        if (!icons.contains(iconView)) {
            icons.add(iconView)
        }
        resultList.add(iconView)
        return resultList
    }

    /**
     * Clears any view animation on pooled icons and empties the pool, so later calls create fresh
     * icons.
     */
    fun reset() {
        icons.forEach { it.clearAnimation() }
        icons.clear()
    }

}
