/*
 * Draws a background bitmap across the view and then a circle filled with a foreground bitmap, its
 * edge softened by a blur mask. setLoadUrl stores both URLs and posts loadBackground and
 * loadForeground to the view's queue so they run later, and their Glide requests use the view's
 * current width and height as the target size. Each load creates a UrlBitmapTarget tagged with the
 * URL it requested, and its callbacks ignore any result whose tag no longer matches the current
 * URL. A failed or cleared load sets a failed flag, and reloadPendingImages retries those loads
 * when the window becomes visible again.
 */
package com.ralrilor.game.pbn.modules.daily.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import app.sync.Logger

/**
 *
 * 背景图上叠加一个边缘模糊的圆形前景图
 *
 */
class DailyRecommendView(context: Context, attrs: AttributeSet?) : ImageFilterView(context, attrs) {

    /**
     * Becomes non-null only in the foreground ready callback, when the URL still matches and the
     * view has a positive size.
     */
    private var foregroundBitmap: Bitmap? = null
    private var backgroundBitmap: Bitmap? = null

    private var gradientShader: Shader? = null
    private var foregroundShader: Shader? = null
    private var foregroundFailed = false
    private var backgroundFailed = false
    private val circlePaint = Paint()
    private val backgroundPaint = Paint()
    /**
     * The radius is fixed from width the first time the blurred circle is drawn and does not
     * follow later size changes; for example, width 400 gives a radius of 100.
     */
    private val blurMaskFilter: BlurMaskFilter by lazy { BlurMaskFilter(width / 4f, BlurMaskFilter.Blur.NORMAL) }

    private var foregroundUrl = ""
    private var backgroundUrl = ""

    private var foregroundTarget: UrlBitmapTarget? = null
    private var backgroundTarget: UrlBitmapTarget? = null

    init {
        // Set once at construction so every draw, including the blurred circle, goes through a
        // software layer.
        useSoftwareLayer()
    }

    fun useSoftwareLayer() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Non-Activity contexts count as alive. This guards the Glide.with calls, since Glide rejects
     * a destroyed Activity.
     */
    fun isContextAlive(context: Context): Boolean {
        return when (context) {
            is Activity -> !context.isDestroyed && !context.isFinishing
            else -> true
        }
    }

    fun loadBackground() {
        // The previous request is cleared before the flag reset, because clearing can fire
        // onLoadCleared on the old target. If that target's URL equals the current one, its
        // failure callback would set backgroundFailed, and the reset undoes that.
        backgroundTarget?.let { if (isContextAlive(context)) Glide.with(context).clear(it) }
        backgroundFailed = false
        val target = UrlBitmapTarget(backgroundUrl)
        backgroundTarget = target
        target.readyCallback = { bitmap, url ->
            if (backgroundUrl == url) {
                backgroundBitmap = bitmap
                invalidate()
            }
        }
        target.failureCallback = { url ->
            if (url == backgroundUrl) {
                backgroundFailed = true
                backgroundBitmap = null
            }
        }
        // With a dead context, the target is stored but no request starts, so no callback fires
        // and backgroundFailed stays false.
        if (isContextAlive(context)) {
            Glide.with(context)
                .asBitmap()
                .load(backgroundUrl)
                .centerCrop()
                .override(width, height)
                .priority(Priority.HIGH)
                .into(target)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Logger.log("onDraw")
        backgroundBitmap?.run {
            if (!isRecycled) {
                canvas?.drawBitmap(this, 0f, 0f, backgroundPaint)
            }
        }

        foregroundBitmap?.let {
            if (!it.isRecycled && width > 0 && height > 0) {
                circlePaint.maskFilter = blurMaskFilter
                // The radius depends on the shape. Width 300 and height 280 differ by 20, which is
                // at most 50, so the radius is 75. Width 400 and height 200 differ by 200, so the
                // radius is 200. Both circles are centred at (width/2, width/2).
                if (width - height <= 50) {
                    canvas?.drawCircle(width / 2f, width / 2f, width / 4f, circlePaint)
                } else {
                    canvas?.drawCircle(width / 2f, width / 2f, width / 2f, circlePaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // Retries only loads that failed earlier; successful images are not fetched again.
            reloadPendingImages()
        }
    }

    fun loadForeground() {
        foregroundTarget?.let { if (isContextAlive(context)) Glide.with(context).clear(it) }
        foregroundFailed = false
        val target = UrlBitmapTarget(foregroundUrl)
        foregroundTarget = target
        target.readyCallback = { bitmap, url ->
            if (foregroundUrl == url && width > 0 && height > 0) {
                foregroundBitmap = bitmap
                foregroundShader =
                    BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                // The gradient radius follows the same shape test as onDraw; for width 300 it is
                // 75 in the first case and 200 in the second.
                gradientShader = if (width - height <= 50) {
                    RadialGradient(width / 2f,
                        width / 2f,
                        width / 4f,
                        0,
                        0,
                        Shader.TileMode.CLAMP)
                } else {
                    RadialGradient(width / 2f,
                        width / 2f,
                        width / 1.5f,
                        0,
                        0,
                        Shader.TileMode.CLAMP)
                }
                // Both shaders were assigned just above, so the non-null assertions hold here.
                circlePaint.shader = ComposeShader(foregroundShader!!, gradientShader!!, PorterDuff.Mode.SRC_OVER)
                invalidate()
            }
        }
        // onLoadCleared also reaches this callback, so a cleared load counts as failed and becomes
        // eligible for a retry.
        target.failureCallback = { url ->
            if (url == foregroundUrl) {
                foregroundFailed = true
                foregroundBitmap = null
            }
        }

        if (isContextAlive(context)) {
            Glide.with(context)
                .asBitmap()
                .load(foregroundUrl)
                .centerCrop()
                .override(width, height)
                .priority(Priority.HIGH)
                .into(target)
        }
    }

    /**
     * A retry needs all three conditions: the load failed, no bitmap is held, and the URL is
     * non-empty.
     */
    fun reloadPendingImages() {
        if (backgroundFailed && backgroundBitmap == null && !TextUtils.isEmpty(backgroundUrl)) {
            loadBackground()
        }
        if (foregroundFailed && foregroundBitmap == null && !TextUtils.isEmpty(foregroundUrl)) {
            loadForeground()
        }
    }

    fun setLoadUrl(foregroundUrl: String, backgroundUrl: String) {
        Logger.log("setLoadUrl")
        // Old bitmaps are dropped at once, so a draw before the new loads finish shows neither old
        // image.
        foregroundBitmap = null
        backgroundBitmap = null
        this.backgroundUrl = backgroundUrl
        this.foregroundUrl = foregroundUrl
        post {
            loadBackground()
            loadForeground()
        }
    }

    /**
     * The target is an inner class so its callbacks can read the view's current URLs and state.
     * urlTag lets each callback tell whether its result is stale.
     */
    inner class UrlBitmapTarget(private val urlTag: String) : CustomTarget<Bitmap>() {

        var readyCallback: ((Bitmap, String) -> Unit)? = null

        var failureCallback: ((String) -> Unit)? = null

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            readyCallback?.invoke(resource, urlTag)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            failureCallback?.invoke(urlTag)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            failureCallback?.invoke(urlTag)
        }
    }
}
