/*
 * Draws a moving white highlight band over a text view's normal rendering. A ValueAnimator started
 * in the constructor shifts a LinearGradient through shaderMatrix every frame and invalidates the
 * view. onSizeChanged builds the gradient once the view has a size, and onDraw paints the band
 * only while running and after that setup. Window visibility pauses or resumes the same animator,
 * gated by autoRun.
 */
package com.ralrilor.game.pbn.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** 启动微光效果（微光动画是自动开始的） */
class ShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var shader: Shader? = null
    private var shaderMatrix: Matrix? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var translateX = 0f
    private var translateY = 0f
    private var running = false

    private var animator: ValueAnimator? = null
    private var paint: Paint = Paint()
    private var clipRect: Rect = Rect()
    /**
     * When false, window visibility changes only stop the shimmer and never resume it.
     */
    var autoRun: Boolean = true

    init {
        startShimmer()
    }

    /** 启动微光动画 */
    fun startShimmer() {
        running = true
        // Each call creates a new infinite five-second animator. Frames before the first nonzero
        // size use a width and height of 0, and onDraw skips painting until shaderMatrix exists.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 5_000
            addUpdateListener {
                val progress = it.animatedValue as Float
                // For a 100 px wide view, X moves from -200 at progress 0 through 0 at 0.5 to 200
                // at 1, while Y goes from 0 to the view height.
                translateX = 4 * viewWidth * progress - 2 * viewWidth
                translateY = viewHeight * progress
                shaderMatrix?.apply {
                    setTranslate(translateX, translateY)
                }
                shader?.setLocalMatrix(shaderMatrix)
                invalidate()
            }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun resumeShimmer() {
        // 正在运行或已销毁, 不再启动
        if (running) return
        // Restarts the stored animator from its beginning; with no animator, running stays false.
        animator?.let {
            running = true
            it.start()
        }
    }

    fun stopShimmer() {
        // 没在运行或已销毁, 不再停止
        if (!running) return
        animator?.let {
            running = false
            it.cancel()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!running || shaderMatrix == null) return
        canvas.drawRect(clipRect, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        clipRect.set(0, 0, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first nonzero size builds the gradient; later size changes keep the original
        // width and height in the translation math.
        if (viewWidth == 0) {
            viewWidth = width
            viewHeight = height
            if (viewWidth > 0) {
                // Transparent white alternates with white at alpha 115 and 153 (0.45 and 0.6 of
                // 255, rounded) along a diagonal half the view wide, and CLAMP extends the
                // transparent end colors.
                shader = LinearGradient(
                    0f, 0f, viewWidth / 2f, viewHeight.toFloat(),
                    intArrayOf(
                        0x00FFFFFF,
                        (0.45f * 255 + 0.5f).toInt() shl 24 or 0xFFFFFF,
                        0x00FFFFFF,
                        (0.6f * 255 + 0.5f).toInt() shl 24 or 0xFFFFFF,
                        0x00FFFFFF
                    ),
                    floatArrayOf(.2f, .35f, .5f, .7f, 1f),
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
                // LIGHTEN keeps the lighter of the band and the existing pixels, so the band
                // brightens and never darkens.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
                shaderMatrix = Matrix().apply {
                    // The band starts two widths to the left until the first frame moves it.
                    setTranslate(-viewWidth * 2f, viewHeight.toFloat())
                }
                shader?.setLocalMatrix(shaderMatrix)
                clipRect.set(0, 0, w, h)
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (autoRun && visibility == VISIBLE)
            resumeShimmer()
        else
            stopShimmer()
    }
}
