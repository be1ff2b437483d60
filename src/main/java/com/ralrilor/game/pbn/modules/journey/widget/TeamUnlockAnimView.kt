/*
 * Plays a staged unlock animation as an overlay that dims the screen. A picture with a corner icon
 * moves from its resting rect to the centre while the background darkens, and the icon pulses. The
 * icon then splits into two halves that tilt apart and fade, and an unlocked picture fades in over
 * rotating rays. Finally the picture returns to its resting rect while the background and rays
 * fade out. ObjectAnimator drives the public properties by name through their @Keep setters, and
 * each setter calls invalidate so onDraw repaints. Animator end listeners flip the private
 * visibility flags that decide what onDraw paints.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.RectEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.graphics.withSave
import com.ralrilor.game.pbn.R
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils

class TeamUnlockAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The alpha is set after the colour because setting the colour also replaces the alpha with
     * the colour's own 0xCC. The dim therefore starts invisible until bgAlpha raises it.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#CC000000")
        alpha = 0
    }
    private val centerSize: Float = resources.getDimension(R.dimen.journey_team_pic_size)
    private val picSize = resources.getDimension(R.dimen.shop_new_item_group_width)
    private val iconSize = resources.getDimension(R.dimen.journey_team_icon_size)
    private val iconRectSize = resources.getDimension(R.dimen.journey_team_icon_rect)
    private val initialLightSize = resources.getDimension(R.dimen.journey_team_light_init_size)
    private val maxLightSize = resources.getDimension(R.dimen.journey_team_pic_size)
    private val picY = resources.getDimension(R.dimen.journey_team_y)
    private val picX = resources.getDimension(R.dimen.journey_team_x)
    /**
     * These hold the full screen width and height, not a centre. The rect builders halve sums and
     * differences: with width 1080 and centerSize 600, (1080 - 600) / 2 = 240 is the left edge and
     * (1080 + 600) / 2 = 840 is the right edge of a square centred across that width, in view
     * coordinates.
     */
    private val centerX = ScreenUtils.getScreenWidth()
    private val centerY = ScreenUtils.getScreenHeight()

    /**
     * Each drawable is loaded once and shared across frames, so the draw methods reset its bounds
     * and alpha before every draw.
     */
    private var picDrawable: Drawable = ResourceUtils.getDrawable(R.mipmap.journey_team_base)
    private var unlockedPicDrawable: Drawable = ResourceUtils.getDrawable(R.mipmap.journey_team_get)
    private var iconDrawable: Drawable = ResourceUtils.getDrawable(R.mipmap.journey_team_icon_room)
    private var iconLeftDrawable: Drawable = ResourceUtils.getDrawable(R.mipmap.journey_team_icon_wall_left)
    private var iconRightDrawable = ResourceUtils.getDrawable(R.mipmap.journey_team_icon_wall_right)
    private var lightDrawable: Drawable = ResourceUtils.getDrawable(R.mipmap.journey_team_rays)

    private var iconVisible = false
    private var picVisible = false
    private var unlockedPicVisible = false
    private var lightVisible = false
    private var splitIcon = false
    /**
     * The resting rect is a picSize square at (picX, picY). The final stage animates back to this
     * same rect.
     */
    @set:Keep
    var picRect = Rect(
        picX.toInt(), picY.toInt(), (picX + picSize).toInt(), (picY + picSize).toInt()
    )
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is computed once from the initial picRect as an iconRectSize square in its top-right
     * corner. It does not follow later picRect changes, so each animator sets it separately.
     */
    @set:Keep
    var iconRect = Rect(
        (picRect.right - iconRectSize).toInt(), picRect.top,
        picRect.right, (picRect.top + iconRectSize).toInt()
    )
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is the side of the square rays drawable centred on picRect. Only the final stage
     * changes it, to maxLightSize.
     */
    @set:Keep
    var lightSize = initialLightSize
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The value is copied into bgPaint because drawBackground reads only the paint. The entry
     * stage animates it to 204, which matches the 0xCC alpha of the parsed colour.
     */
    @set:Keep
    var bgAlpha = 0
        set(value) {
            field = value
            bgPaint.alpha = value
            invalidate()
        }
    /**
     * This applies only to the two split halves. The whole icon is drawn without setting its
     * alpha.
     */
    @set:Keep
    var iconAlpha = 255
        set(value) {
            field = value
            invalidate()
        }

    @set:Keep
    var unlockedPicAlpha = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The left half rotates by minus this angle and the right half by plus it, so the halves tilt
     * apart about their shared bottom centre.
     */
    @set:Keep
    var iconDegrees: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @set:Keep
    var lightAlpha: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    @set:Keep
    var lightDegrees: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This keeps the most recently started set so cancelAnimation can reach it. It is null until
     * the first start.
     */
    private var animatorSet: AnimatorSet? = null

    init {
        iconVisible = true
        picVisible = true
    }

    /**
     * The timeline is: icon entry from 0 to 500 ms; bounce from 1000 to 1500 ms (500 ms delay);
     * split fade from 1500 to 2000 ms; unlock from 2000 to 2500 ms with rays turning from 2000 to
     * 4500 ms; return from 4000 to 4500 ms (1500 ms delay after the unlock). Holders given a
     * single value animate from the property's current value when that animator starts.
     */
    fun startAnimation(callback: AnimationCallback?) {
        val picAnimator = createPicAnimator()
        val iconAnimator = createIconAnimator()
        val iconBounceAnimator = createIconBounceAnimator()
        val rotateAnimator = createRotateAnimator()
        val unlockedAnimator = createUnlockedAnimator()
        val lightAnimator = createLightAnimator()
        AnimatorSet().apply {
            play(iconAnimator).before(iconBounceAnimator)
            play(iconBounceAnimator).before(rotateAnimator)
            play(rotateAnimator).before(unlockedAnimator)
            play(unlockedAnimator).with(lightAnimator)
            play(unlockedAnimator).before(picAnimator)
            // The same callback fills all three slots. Cancelling an Animator reports
            // onAnimationCancel and then onAnimationEnd, so a cancel reaches both onCancel and
            // onEnd.
            addListener(
                CallbackListener(
                    callback,
                    callback,
                    callback
                )
            )
            animatorSet = this
        }.start()
    }

    fun cancelAnimation() {
        animatorSet?.cancel()
    }
    /**
     * 1.缩放 + 背景色
     */
    private fun createPicAnimator(): ObjectAnimator {
        // This rect repeats the resting picRect. Moving picRect back here while bgAlpha and
        // lightAlpha go to 0 and the rays grow to maxLightSize ends the sequence.
        val objectRect = Rect(
            picX.toInt(), picY.toInt(),
            (picX + picSize).toInt(), (picY + picSize).toInt()
        )
        val bgAlphaHolder = PropertyValuesHolder.ofInt("bgAlpha", 0)
        val picHolder = PropertyValuesHolder.ofObject("picRect", RectEvaluator(), objectRect)
        val lightAlphaHolder = PropertyValuesHolder.ofInt("lightAlpha", 0)
        val lightSizeHolder = PropertyValuesHolder.ofFloat("lightSize", maxLightSize)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            this, picHolder,
            bgAlphaHolder, lightAlphaHolder, lightSizeHolder
        ).apply {
            duration = 500
            startDelay = 1500
        }
        return animator
    }

    /**
     * 图标展现动画
     */
    private fun createIconAnimator(): ObjectAnimator {
        // This local rect shadows the property: it is a centerSize square centred on the screen.
        // The iconRect target is an iconSize square in its top-right corner.
        val picRect = Rect(
            ((centerX - centerSize) / 2).toInt(),
            ((centerY - centerSize) / 2).toInt(),
            ((centerX + centerSize) / 2).toInt(),
            ((centerY + centerSize) / 2).toInt()
        )
        val iconRect = Rect(
            (picRect.right - iconSize).toInt(),
            picRect.top,
            picRect.right,
            (picRect.top + iconSize).toInt()
        )
        val bgAlphaHolder = PropertyValuesHolder.ofInt("bgAlpha", 204)
        val picHolder = PropertyValuesHolder.ofObject("picRect", RectEvaluator(), picRect)
        val iconHolder = PropertyValuesHolder.ofObject("iconRect", RectEvaluator(), iconRect)
        return ObjectAnimator.ofPropertyValuesHolder(this, bgAlphaHolder, picHolder, iconHolder).apply {
            duration = 500
        }
    }

    /**
     * icon动效动画
     */
    private fun createIconBounceAnimator(): ObjectAnimator {
        // The pulse grows the icon to 1.5 times its size. Each side moves out by a quarter of
        // iconSize: with iconSize 80, scale is 20 and the rect grows from 80 to 120 pixels.
        val max = iconSize * 1.5
        val scale = (max - iconSize) / 2
        // This is the corner rect the entry stage ends on, rebuilt from the screen size and
        // possibly one pixel off because of integer truncation.
        val originalRect = Rect(
            ((centerX + centerSize) / 2 - iconSize).toInt(),
            ((centerY - centerSize) / 2).toInt(),
            ((centerX + centerSize) / 2).toInt(),
            ((centerY - centerSize) / 2 + iconSize).toInt()
        )
        val targetRect = Rect(
            (originalRect.left - scale).toInt(),
            (originalRect.top - scale).toInt(),
            (originalRect.right + scale).toInt(),
            (originalRect.bottom + scale).toInt()
        )
        // The keyframes go out, back, out and back, giving two pulses in 500 ms.
        val valueHolder = PropertyValuesHolder.ofKeyframe(
            "iconRect", Keyframe.ofObject(0f, originalRect),
            Keyframe.ofObject(0.25f, targetRect), Keyframe.ofObject(0.5f, originalRect),
            Keyframe.ofObject(0.75f, targetRect), Keyframe.ofObject(1f, originalRect)
        )
        // Object keyframes need this evaluator to blend the in-between Rects.
        valueHolder.setEvaluator(RectEvaluator())
        return ObjectAnimator.ofPropertyValuesHolder(this, valueHolder)
            .apply {
                duration = 500
                startDelay = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    // From this point drawIcon paints the two halves instead of the whole icon, so
                    // the next stage can rotate them.
                    override fun onAnimationEnd(animator: Animator) {
                        splitIcon = true
                        invalidate()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }
    }

    private fun createRotateAnimator(): ObjectAnimator {
        // The halves fade to 0 while tilting 45 degrees each way.
        val iconAlphaHolder = PropertyValuesHolder.ofInt("iconAlpha", 0)
        val iconRotateHolder = PropertyValuesHolder.ofFloat("iconDegrees", 45f)
        return ObjectAnimator.ofPropertyValuesHolder(this, iconAlphaHolder, iconRotateHolder)
            .apply {
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    // The rays and the unlocked picture become visible here while lightAlpha and
                    // unlockedPicAlpha are still 0, so they appear only as the unlock stage raises
                    // them.
                    override fun onAnimationEnd(animator: Animator) {
                        lightVisible = true
                        unlockedPicVisible = true
                        iconVisible = false
                        invalidate()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }
    }
    /**
     * 光线角度
     */
    private fun createLightAnimator(): ObjectAnimator {
        // The rays turn from the current angle (0 on first use) to 225 degrees over 2500 ms.
        return ObjectAnimator.ofFloat(this, "lightDegrees", 225f)
            .apply {
                duration = 2500
            }
    }

    /**
     * 1.解锁图片
     * 2.光线透明度
     */
    private fun createUnlockedAnimator(): Animator {
        // picRect swells to 1.1 times centerSize at 60% and shrinks back. With centerSize 600 it
        // becomes 660, moving each edge out by 30 pixels. The unlocked picture is fully opaque by
        // 300 ms and the rays by 100 ms.
        val fromRect = Rect(
            ((centerX - centerSize) / 2).toInt(),
            ((centerY - centerSize) / 2).toInt(),
            ((centerX + centerSize) / 2).toInt(),
            ((centerY + centerSize) / 2).toInt()
        )
        val centerSizeMax = centerSize * 1.1
        val toRect = Rect(
            ((centerX - centerSizeMax) / 2).toInt(),
            ((centerY - centerSizeMax) / 2).toInt(),
            ((centerX + centerSizeMax) / 2).toInt(),
            ((centerY + centerSizeMax) / 2).toInt()
        )
        val alphaHolder = PropertyValuesHolder.ofKeyframe(
            "unlockedPicAlpha", Keyframe.ofInt(0f, 0), Keyframe.ofInt(0.6f, 255),
            Keyframe.ofInt(1f, 255)
        )
        val rectHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            "picRect", Keyframe.ofObject(0f, fromRect),
            Keyframe.ofObject(0.6f, toRect), Keyframe.ofObject(1f, fromRect)
        )
        rectHolder.setEvaluator(RectEvaluator())
        val lightHolder = PropertyValuesHolder.ofKeyframe(
            "lightAlpha", Keyframe.ofInt(0f, 0),
            Keyframe.ofInt(0.2f, 255), Keyframe.ofInt(1f, 255)
        )
        return ObjectAnimator.ofPropertyValuesHolder(
            this, alphaHolder,
            rectHolder, lightHolder
        ).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The base picture stays underneath while the unlocked one fades in, then is
                    // hidden so the return stage shows only the unlocked picture.
                    picVisible = false
                    invalidate()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    /**
     * Paint order puts the rays behind both pictures and the icon on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawLight(canvas)
        drawPic(canvas)
        drawIcon(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        // This paints the whole view every frame. bgPaint's alpha alone decides whether it shows.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
    }

    private fun drawLight(canvas: Canvas) {
        if (lightVisible) {
            canvas.withSave {
                // Moving the origin to picRect's centre makes the rays spin around the picture.
                // The square bounds are centred on that origin.
                translate(((picRect.left + picRect.right) / 2).toFloat(), ((picRect.top + picRect.bottom) / 2).toFloat())
                rotate(lightDegrees)
                lightDrawable.setBounds(
                    -(lightSize / 2).toInt(),
                    -(lightSize / 2).toInt(), (lightSize / 2).toInt(), (lightSize / 2).toInt()
                )
                lightDrawable.alpha = lightAlpha
                lightDrawable.draw(canvas)
            }
        }
    }

    private fun drawPic(canvas: Canvas) {
        if (picVisible) {
            // The base picture is drawn at the drawable's current alpha, which this code never
            // sets.
            picDrawable.bounds = picRect
            picDrawable.draw(canvas)
        }
        if (unlockedPicVisible) {
            unlockedPicDrawable.bounds = picRect
            unlockedPicDrawable.alpha = unlockedPicAlpha
            unlockedPicDrawable.draw(canvas)
        }
    }

    private fun drawIcon(canvas: Canvas) {
        if (iconVisible) {
            // Each half pivots about the bottom centre of iconRect. Its bounds are a fixed
            // iconSize square above the pivot, independent of iconRect's current size.
            if (splitIcon) {
                canvas.withSave {
                translate(
                    ((iconRect.left + iconRect.right) / 2).toFloat(),
                    iconRect.bottom.toFloat()
                )
                rotate(-iconDegrees)
                    iconLeftDrawable.setBounds(
                        -(iconSize / 2).toInt(),
                        -iconSize.toInt(),
                        (iconSize / 2).toInt(), 0
                    )
                    iconLeftDrawable.alpha = iconAlpha
                iconLeftDrawable.draw(this)
            }
                canvas.withSave {
                    translate(
                        ((iconRect.left + iconRect.right) / 2).toFloat(),
                        iconRect.bottom.toFloat()
                    )
                    rotate(iconDegrees)
                    iconRightDrawable.setBounds(
                        -(iconSize / 2).toInt(),
                        -iconSize.toInt(),
                        (iconSize / 2).toInt(), 0
                    )
                    iconRightDrawable.alpha = iconAlpha
                    iconRightDrawable.draw(this)
                }
            } else {
                // The whole icon follows iconRect, so it moves with the entry stage and pulses
                // with the bounce.
                iconDrawable.bounds = iconRect
                iconDrawable.draw(canvas)
            }
        }
    }

    /**
     * Receives the start, end and cancel events of the whole sequence.
     */
    interface AnimationCallback {
        fun onStart()
        fun onEnd()
        fun onCancel()
    }

    /**
     * Each slot may be null and is skipped when it is. startAnimation passes the same callback to
     * all three slots.
     */
    class CallbackListener(
        private val onEndCallback: AnimationCallback?,
        private val onCancelCallback: AnimationCallback?,
        private val onStartCallback: AnimationCallback?
    ): Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            onEndCallback?.onEnd()
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancelCallback?.onCancel()
        }

        override fun onAnimationStart(animator: Animator) {
            onStartCallback?.onStart()
        }

    }
}
