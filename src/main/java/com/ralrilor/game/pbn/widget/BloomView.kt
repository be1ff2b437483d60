/*
 * Loads a bitmap from a URL with Glide at the view's own size and reveals it as a blurred circle
 * that grows from the centre during an animation, then draws it plainly. setBloomUrl posts the
 * load, and the ready callback builds the paint's shader from the bitmap only if the URL tag still
 * matches. A failed or cleared load flags a retry, which loadIfPending starts when the window
 * becomes visible again. startBloomAnimation drives bloomProgress, which onDraw turns into the
 * circle's radius. When the animation ends it switches to plain drawing and calls bloomEndAction.
 */
package com.ralrilor.game.pbn.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import app.sync.Logger

class BloomView(context: Context, set: AttributeSet?) : ImageFilterView(context, set) {

    init {
        /**
         * [BlurMaskFilter]
         * 仅软绘支持，所以使用软件图层
         * */
        useSoftwareLayer()
    }

    fun useSoftwareLayer() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private val paint = Paint()
    var showRealBeforeAnim = false
    private var animator: ValueAnimator? = null
    var bloomEndAction: (() -> Unit)? = null
    private var bloomProgress = 0f
    /**
     * The radius is fixed at a quarter of the width on first use, for example 100 for a width of
     * 400, and later size changes do not alter it.
     */
    private val blurMaskFilter: BlurMaskFilter by lazy {
        BlurMaskFilter(width / 4f, BlurMaskFilter.Blur.NORMAL)
    }
    /**
     * One identity matrix, so the plain draw puts the bitmap at the view's origin without scaling.
     */
    private val emptyMatrix: Matrix by lazy(EmptyMatrixSupplier)
    /**
     * Set true only by the failure callback for the current URL and reset to false at the start of
     * each load; loadIfPending reads it to decide on a retry.
     */
    private var loaded = false
    private var bloomBitmap: Bitmap? = null
    private var bitmapShader: Shader? = null
    private var gradientShader: Shader? = null

    /**
     * Returns false only for a destroyed or finishing Activity; any other context counts as alive.
     */
    fun isContextAlive(context: Context): Boolean {
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    private var bloomUrl: String = ""

    private var bloomTarget: UrlBitmapTarget? = null

    fun loadBloomBitmap() {
        // Clearing the old target can fire its cleared callback, so loaded is reset afterwards and
        // the new attempt starts unflagged.
        bloomTarget?.let { if (isContextAlive(context)) Glide.with(context).clear(it) }
        loaded = false
        val target = UrlBitmapTarget(bloomUrl)
        bloomTarget = target
        target.setReadyListener { resource, urlTag ->
            // 图片加载好需要同步检查imageView的宽高有无大于0
            if (bloomUrl == urlTag && width > 0 && height > 0) {
                bloomBitmap = resource
                bitmapShader = BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                // Centred in the view with radius min(width, height) / 1.5, for example centre
                // (150, 300) and radius 200 for a 300×600 view.
                gradientShader = RadialGradient(
                    width / 2f,
                    height / 2f,
                    minOf(width, height) / 1.5f,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
                // The bitmap was loaded at the view's size, so a circle drawn with this paint
                // shows the bitmap's own pixels under that circle.
                paint.shader = ComposeShader(bitmapShader!!, gradientShader!!, PorterDuff.Mode.SRC_OVER)
                invalidate()
            }
        }
        target.setFailureListener {
            // 加载失败或被清除，标记为需要重新加载
            if (it == bloomUrl) {
                loaded = true
                bloomBitmap = null
            }
        }
        // override uses width and height as they are at this call.
        if (isContextAlive(context)) {
            Glide.with(context)
                .asBitmap()
                .load(bloomUrl)
                .centerCrop()
                .override(width, height)
                .priority(Priority.HIGH)
                .into(target)
        }
    }

    /**
     * A retry happens only after a failure or clear for a non-empty URL, not while a load is still
     * in progress.
     */
    fun loadIfPending() {
        if (loaded && bloomBitmap == null && !TextUtils.isEmpty(bloomUrl)) {
            loadBloomBitmap()
        }
    }

    /**
     * Progress runs from 0 to 2 over 1500 ms, speeding up as it goes.
     */
    fun startBloomAnimation() {
        showRealBeforeAnim = false
        val animator = ValueAnimator.ofFloat(0f, 2f)
        this.animator = animator
        animator.addUpdateListener(::onBloomAnimationUpdate)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // ValueAnimator also calls this after cancel, so cancelling a running animation on
            // detach also switches to plain drawing and fires bloomEndAction.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后绘制原图
                showRealBeforeAnim = true
                bloomEndAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 1500
        animator.interpolator = AccelerateInterpolator()
        animator.start()
    }

    private fun onBloomAnimationUpdate(it: ValueAnimator) {
        if (isContextAlive(context)) {
            val progress = it.animatedValue as Float
            bloomProgress = progress
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Logger.log("onDraw")
        // Until a bitmap arrives, including after setBloomUrl has cleared the old one, only the
        // base image is drawn.
        val bitmap = this.bloomBitmap ?: return
        if (bitmap.isRecycled || width <= 0 || height <= 0) return
        if (showRealBeforeAnim) {
            // 真实界面的绘制
            paint.maskFilter = null
            canvas?.drawBitmap(bitmap, emptyMatrix, paint)
        } else {
            // 模糊的绘制
            paint.maskFilter = blurMaskFilter
            // For a 400×300 view, progress 1 gives radius 200 and progress 2 gives 400, more than
            // the 250 from the centre to a corner.
            val radius = maxOf(width, height) / 2f * bloomProgress
            canvas?.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            loadIfPending()
        }
    }

    /**
     * The old bitmap is dropped at once, and the load is posted so that it reads the view's size
     * when the message runs.
     */
    fun setBloomUrl(bloomUrl: String) {
        Logger.log("setLoadUrl")
        bloomBitmap = null
        this.bloomUrl = bloomUrl
        post {
            loadBloomBitmap()
        }
    }

    /**
     * Each target carries the URL it was made for, so its callbacks can be checked against the
     * current bloomUrl; both cleared and failed report through failureListener.
     */
    inner class UrlBitmapTarget(private val urlTag: String) : CustomTarget<Bitmap>() {
        private var failureListener: ((String) -> Unit)? = null
        private var readyListener: ((Bitmap, String) -> Unit)? = null

        fun setFailureListener(failureListener: ((String) -> Unit)?) {
            this.failureListener = failureListener
        }

        fun setReadyListener(readyListener: ((Bitmap, String) -> Unit)?) {
            this.readyListener = readyListener
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            failureListener?.invoke(urlTag)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            failureListener?.invoke(urlTag)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            readyListener?.invoke(resource, urlTag)
        }
    }
}
