/*
 * Draws a round music-play badge. A background bitmap is stretched over the whole view, and on top
 * of it the view shows either a spinning, fading disc bitmap inside two translucent purple
 * circles, or a still pause bitmap once stopped. onSizeChanged works out the centre, both radii
 * and every destination rectangle from the view size, so nothing is placed correctly before the
 * first layout. startAnimation starts two endless three-second animators that rewrite paint alpha
 * and the rotation angle and redraw on every frame. release, which also runs on detach, cancels
 * them and switches onDraw to the pause state.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralrilor.game.pbn.R
import app.sync.Logger

class MusicPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var center = PointF()
    private var outerRadius: Float = 0f
    private var innerRadius: Float = 0f

    private val bitmapPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = Color.parseColor("#000000")
            style = Paint.Style.FILL
        }

    }

    private val centerBitmapPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = Color.parseColor("#000000")
            style = Paint.Style.FILL
        }

    }

    /**
     * This is lazy, so outsideAlpha, declared further down, is already set when this first runs;
     * an eager initialiser here would read it as 0.
     */
    private val outsidePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = Color.parseColor("#669B4FE7")
            alpha = outsideAlpha
            style = Paint.Style.FILL
        }

    }

    private val innerPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = Color.parseColor("#999B4FE7")
            style = Paint.Style.FILL
        }

    }

    /**
     * Decoding also fills bgSrcRect. In onDraw the bitmapBg argument is evaluated before
     * bgSrcRect, so the source rectangle is set by the time it is read.
     */
    private val bitmapBg by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.enter_play_bg_icon).apply {
            bgSrcRect = Rect(0, 0, width, height)
        }
    }

    private var bgSrcRect: Rect? = null
    private var bgDestRect: RectF? = null

    private val bitmapBgPause by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.flat_border_pause)
    }

    /**
     * As with bitmapBg, first access records the full bitmap bounds in centerSrcRect.
     */
    private val bitmapCenter by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.enter_play_center_icon).apply {
            centerSrcRect = Rect(0, 0, width, height)
            setHasAlpha(true)
        }
    }

    private var centerSrcRect: Rect? = null
    private var centerDestRect: RectF? = null
    private var pauseRect = RectF()

    val bitmapFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Thirty percent of full alpha using integer division: 255 * 30 / 100 = 76.
     */
    private val outsideAlpha = 255 * 30 / 100
    private var stopped = false
    private var rotationAngle: Float = 0f
    private var animatorSet: AnimatorSet? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Applies anti-aliasing and bitmap filtering to the draws below, smoothing the scaled and
        // rotated bitmaps.
        canvas?.drawFilter = bitmapFilter

        // bgDestRect stays null until onSizeChanged runs, so the background is skipped before
        // layout.
        bgDestRect?.let {
            canvas?.drawBitmap(bitmapBg, bgSrcRect, it, bitmapPaint)
        }
        if (!stopped) {
            canvas?.drawCircle(center.x, center.y, outerRadius, outsidePaint)
            canvas?.drawCircle(center.x, center.y, innerRadius, innerPaint)
            // save and restore keep the rotation confined to the centre bitmap.
            canvas?.save()
            canvas?.rotate(rotationAngle, center.x, center.y)
            centerDestRect?.let {
                canvas?.drawBitmap(bitmapCenter, centerSrcRect, it, centerBitmapPaint)
            }
            canvas?.restore()
        } else {
            // A null source rectangle draws the whole pause bitmap, scaled into the outer circle's
            // square.
            canvas?.drawBitmap(bitmapBgPause, null, pauseRect, bitmapPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.apply {
            x = w.toFloat() / 2
            y = h.toFloat() / 2
        }
        // Both radii come from the width only. For w = 440, 440 * 24 = 10560, / 44 = 240, / 2 =
        // 120 for the outer circle, and 440 * 18 / 44 / 2 = 90 for the inner one.
        outerRadius = w * 24 / 44f / 2
        innerRadius = w * 18 / 44f / 2
        bgDestRect = RectF(0f, 0f, w.toFloat(), h.toFloat())

        centerDestRect = RectF(
            center.x - innerRadius, center.y - innerRadius,
            center.x + innerRadius, center.y + innerRadius
        )
        pauseRect.set(
            center.x - outerRadius, center.y - outerRadius,
            center.x + outerRadius, center.y + outerRadius
        )
    }

    fun release() {
        Logger.tag("music_player").e("MusicPlayerView onDestroy")
        stopped = true
        animatorSet?.cancel()
        rotationAngle = 0f
        // Setting a colour also replaces the paint's alpha, so the 76 alpha is applied again
        // afterwards; the inner paint keeps its colour's full opacity.
        outsidePaint.color = Color.parseColor("#977084")
        outsidePaint.alpha = outsideAlpha
        innerPaint.color = Color.parseColor("#CAB7C0")
        invalidate()
    }

    fun startAnimation() {
        stopped = false
        outsidePaint.color = Color.parseColor("#9B4FE7")
        outsidePaint.alpha = outsideAlpha
        innerPaint.color = Color.parseColor("#9B4FE7")
        // Both animators share the 3000 ms duration and start together, so the pulse and the spin
        // stay in step. The first plays 0 to 360 and then back, while the second restarts at 0
        // each cycle, which a full turn hides.
        animatorSet = AnimatorSet()
        animatorSet?.play(
            ValueAnimator.ofFloat(0f, 360f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                duration = 3000L
                addUpdateListener {
                    updateOutsideAlpha(it)
                }
            })?.with(
            ValueAnimator.ofFloat(0f, 360f).apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 3000L
                addUpdateListener {
                    updateRotation(it)
                }
            }
        )
        animatorSet?.start()
    }

    /**
     * Detaching stops the animators and resets the view, so startAnimation must be called again
     * after reattaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        Logger.tag("music_player").e("MusicPlayerView onDetachedFromWindow")
    }

    /**
     * Maps the 0–360 value to a V-shaped alpha: 0 gives 76, 90 gives 38, 180 gives 0, 270 gives 38
     * and 360 gives 76. The centre bitmap fades linearly from 255 at 0 to 76 at 360, and the
     * reversing animator brings it back over the next cycle.
     */
    private fun updateOutsideAlpha(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedValue as Float
        if (fraction <= 180f) {
            outsidePaint.alpha = (outsideAlpha - fraction / 180f * outsideAlpha).toInt()
        } else {
            outsidePaint.alpha = (outsideAlpha - (360f - fraction) / 180f * outsideAlpha).toInt()
        }
        centerBitmapPaint.alpha = ((1 - fraction * 0.7f / 360) * 255).toInt()
        invalidate()
    }

    /**
     * Each frame sets the angle onDraw uses to turn the centre bitmap about the view centre.
     */
    private fun updateRotation(valueAnimator: ValueAnimator) {
        rotationAngle = valueAnimator.animatedValue as Float
        invalidate()
    }
}
