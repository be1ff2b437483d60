/*
 * Draws a four-piece reward puzzle: a background seen through a base mask, a foreground revealed
 * one quarter at a time through ring bitmaps, frames over each quarter, and finally a result image
 * clipped to a rounded rectangle. loadImages fills foregroundBitmap, backgroundBitmap and
 * resultBitmap through Glide. Each call to buildPieceShader advances pieceIndex by one, either at
 * once or after an 800 ms blurred circular reveal of the next quarter. When pieceIndex reaches 3,
 * showResult plays a growing glow of the result, after which onDraw draws only the result.
 * onSizeChanged must run before drawing or building shaders, because every size, bound and clip
 * path comes from it.
 */
package com.ralrilor.game.pbn.modules.puzzle.widget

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
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.blankj.utilcode.util.ImageUtils
import app.sync.DimenResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Extends ImageFilterView, so super.onDraw paints the normal image content beneath everything
 * drawn here.
 */
class FourDayPuzzleView @JvmOverloads constructor(context: Context, mAttrs: AttributeSet?) :
    ImageFilterView(context, mAttrs) {

    /**
     * Raw view size, used as the Glide target size and for the result clip path; the piece
     * geometry uses the shorter side instead.
     */
    var viewWidth = 0
    var viewHeight = 0

    var foregroundBitmap: Bitmap? = null
    var backgroundBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    /**
     * pieceRevealing is true while a piece animation runs and resultRevealing while the result
     * glow runs; showingResult makes onDraw draw only the clipped result image.
     */
    var pieceRevealing = false
    var resultRevealing = false
    var showingResult = false

    /**
     * pieceSize is the shorter view side, radius is half of it (the side of one quarter), and
     * outerRadius widens drawBounds by a factor of 172/152.
     */
    var pieceSize = 0F
    var radius = 0F
    var outerRadius = 0F

    init {
        resources.getDimension(app.sync.R.dimen._10dp)
    }

    /**
     * Index of the last revealed piece: -1 before any reveal, then 0 to 3; reaching 3 means all
     * four are shown and triggers the result.
     */
    var pieceIndex = -1

    var pieceBitmap: Bitmap? = null
    /**
     * Both values run from 1 down to 0, so 1 - progress grows from 0 to 1 as a reveal advances.
     */
    var pieceProgress = 0F
    var resultProgress = 0F

    /**
     * maskPaint's shader composes these two; bitmapShader holds the current quarter at first and
     * later the result image.
     */
    var radialShader: Shader? = null
    var bitmapShader: Shader? = null

    var pieceAnimator: ValueAnimator? = null
    var resultAnimator: ValueAnimator? = null

    /**
     * pieceEndAction is rebuilt by buildPieceShader; resultEndAction is set from outside and runs
     * whenever the result is shown, animated or not.
     */
    var pieceEndAction: (() -> Unit)? = null
    var resultEndAction: (() -> Unit)? = null

    /**
     * baseBitmap masks the background, ringBitmap masks the foreground of each revealed piece, and
     * the two schedule bitmaps are the frames drawn over the quarters.
     */
    var baseBitmap =
        ImageUtils.getBitmap(app.sync.R.drawable.four_days_puzzle_surplus)
    var ringBitmap =
        ImageUtils.getBitmap(app.sync.R.drawable.four_days_puzzle_ring)
    var pieceActiveBitmap =
        ImageUtils.getBitmap(app.sync.R.drawable.four_days_puzzle_schedule_active)
    var pieceInactiveBitmap =
        ImageUtils.getBitmap(app.sync.R.drawable.four_days_puzzle_schedule_normal)

    var piecePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var resultPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var pieceOverlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var squareBounds = RectF()
    var drawBounds = Rect()
    var srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    /**
     * Both blur radii are read from drawBounds on first use and kept afterwards; with a drawBounds
     * width of 172 they are 43 and 34.4.
     */
    private val blurMaskFilter by lazy {
        BlurMaskFilter(drawBounds.width() / 4F, BlurMaskFilter.Blur.INNER)
    }
    private val resultBlurMaskFilter by lazy {
        BlurMaskFilter(drawBounds.width() / 5F, BlurMaskFilter.Blur.NORMAL)
    }

    val maskPaint = Paint()
    val piecePath = Path()
    val resultPath = Path()

    var circleRadius = DimenResolver.getDimension(app.sync.R.dimen._12dp)
    var smallCornerRadius = DimenResolver.getDimension(app.sync.R.dimen._24dp)
    var cornerRadius = DimenResolver.getDimension(app.sync.R.dimen._21dp)

    /**
     * A software layer lets the BlurMaskFilter on maskPaint take effect, since
     * hardware-accelerated canvases ignore mask filters on older Android versions.
     */
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Posting defers the loads, so viewWidth and viewHeight are read as target sizes when the
     * message runs rather than at call time; nothing loads for a finishing or destroyed Activity.
     */
    fun loadImages(foregroundUrl: String, backgroundUrl: String, resultUrl: String) {
        post {
            if (!isContextAlive(context)) {
                return@post
            }
            loadForeground(foregroundUrl)
            loadBackground(backgroundUrl)
            loadResult(resultUrl)
        }
    }

    /**
     * Starts the reveal of the next piece. With a foreground, it cuts that quarter, builds the
     * mask shader and animates, and pieceIndex advances only when the animation ends. Without a
     * foreground, pieceIndex advances at once.
     */
    fun buildPieceShader() {
        foregroundBitmap?.run {
            val halfWidth = width / 2
            val halfHeight = height / 2
            // Each piece index takes its own quarter of the foreground image
            pieceBitmap = when (pieceIndex) {
                -1 -> ImageUtils.clip(this, 0, 0, halfWidth, halfHeight)
                0 -> ImageUtils.clip(this, halfWidth, 0, halfWidth, halfHeight)
                1 -> ImageUtils.clip(this, 0, halfHeight, halfWidth, halfHeight)
                else -> ImageUtils.clip(this, halfWidth, halfHeight, halfWidth, halfHeight)
            }
            // Scaled to one quarter's side, pieceSize / 2, so the clamped shader exactly fills the
            // quarter that drawPieceMask draws into; for pieceSize 400 this is 200 by 200.
            pieceBitmap =
                ImageUtils.scale(pieceBitmap, (pieceSize / 2F).toInt(), (pieceSize / 2F).toInt())
            bitmapShader =
                BitmapShader(pieceBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // Both gradient stops are transparent, so composing the gradient SRC_OVER on the
            // bitmap shader leaves the bitmap pixels unchanged.
            radialShader = RadialGradient(
                drawBounds.width() / 2F, drawBounds.height() / 2F,
                drawBounds.height() / 7F, Color.TRANSPARENT, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
            maskPaint.shader = ComposeShader(
                bitmapShader!!,
                radialShader!!,
                PorterDuff.Mode.SRC_OVER
            )
            // After the animation the revealed piece becomes permanent, and after the fourth piece
            // the result starts.
            pieceEndAction = {
                pieceIndex += 1
                if (pieceIndex == 3) {
                    showResult()
                }
            }
            startPieceAnimation()
            return
        }
        // With no foreground loaded, the piece counts as revealed immediately, without animation.
        pieceIndex++
        if (pieceIndex == 3) {
            showResult()
        }
        invalidate()
    }

    fun startPieceAnimation() {
        // Runs from 1 to 0 over 800 ms with acceleration; drawPieceMask turns this into a circle
        // radius that grows from 0.
        pieceAnimator = ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener {
                // Frames that arrive after the Activity is destroyed or finishing are ignored.
                if (!isContextAlive(context)) {
                    return@addUpdateListener
                }
                pieceProgress = it.animatedValue as Float
                invalidate()
                pieceRevealing = true
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    pieceRevealing = false
                    pieceEndAction?.invoke()
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            duration = 800
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * Plays the result glow. The result is shown at once instead when there is no result bitmap,
     * or when no piece shader was ever built, since only buildPieceShader sets bitmapShader.
     */
    fun showResult() {
        if (resultBitmap == null || bitmapShader == null) {
            resultRevealing = false
            showingResult = true
            resultEndAction?.invoke()
            invalidate()
            return
        }

        // Swaps in the full result image but keeps radialShader, which is non-null here because
        // buildPieceShader sets it together with bitmapShader.
        bitmapShader =
            BitmapShader(resultBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        maskPaint.shader = ComposeShader(
            bitmapShader!!,
            radialShader!!,
            PorterDuff.Mode.SRC_OVER
        )
        resultAnimator = ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener {
                if (!isContextAlive(context)) {
                    return@addUpdateListener
                }
                // Setting resultRevealing stops drawPieceMask and enables drawResultGlow.
                resultProgress = it.animatedValue as Float
                resultRevealing = true
                showingResult = false
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    resultRevealing = false
                    showingResult = true
                    resultEndAction?.invoke()
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            duration = 800
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * Jumps straight to the clipped result image, with no animation.
     */
    fun enableResultDisplay() {
        showingResult = true
        invalidate()
    }

    /**
     * Shows the background only where baseBitmap is opaque: baseBitmap goes into an offscreen
     * layer first, then the background is drawn SRC_IN over it. The xfermode is reset afterwards
     * so drawResultImage blends normally with the same paint.
     */
    fun drawResultOverlay(canvas: Canvas) {
        val bitmap = backgroundBitmap ?: return
        val layerId = canvas.saveLayer(null, resultPaint)
        resultPaint.xfermode = null
        canvas.drawBitmap(baseBitmap, null, squareBounds, resultPaint)
        resultPaint.xfermode = srcInMode
        canvas.drawBitmap(bitmap, null, squareBounds, resultPaint)
        canvas.restoreToCount(layerId)
        resultPaint.xfermode = null
    }

    /**
     * Draws the growing blurred circle that reveals the next piece, only during a piece animation
     * and never during the result glow.
     */
    fun drawPieceMask(canvas: Canvas) {
        pieceBitmap?.takeIf {
            pieceRevealing && !resultRevealing
        }?.run {
            if (isRecycled) {
                return@run
            }
            maskPaint.maskFilter = blurMaskFilter
            maskPaint.xfermode = null
            canvas.save()
            // Rotating about the view centre moves the top-left quarter onto the target quarter:
            // pieceIndex -1 stays top-left, 0 turns 90 to top-right, 1 turns -90 to bottom-left,
            // and 2 turns 180 to bottom-right. The piece outline is clipped in that turned
            // position.
            when (pieceIndex) {
                0 -> canvas.rotate(90f, pieceSize / 2F, pieceSize / 2F)
                1 -> canvas.rotate(-90f, pieceSize / 2F, pieceSize / 2F)
                2 -> canvas.rotate(180f, pieceSize / 2F, pieceSize / 2F)
            }
            canvas.clipPath(piecePath)
            // The inverse turn about the quarter's centre, pieceSize / 4, keeps the piece image
            // upright while its outline stays rotated.
            when (pieceIndex) {
                0 -> canvas.rotate(-90f, pieceSize / 4F, pieceSize / 4F)
                1 -> canvas.rotate(90f, pieceSize / 4F, pieceSize / 4F)
                2 -> canvas.rotate(-180f, pieceSize / 4F, pieceSize / 4F)
            }
            // The centre radius / 2 equals pieceSize / 4. For pieceSize 400, the circle at (100,
            // 100) grows to radius 100, the inscribed circle of the 200-pixel quarter.
            canvas.drawCircle(
                radius / 2F,
                radius / 2F,
                radius * 0.5f * (1 - pieceProgress), maskPaint
            )
            canvas.restore()
        }
    }

    /**
     * ValueAnimator.cancel also delivers onAnimationEnd, so the end actions still run here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pieceAnimator?.cancel()
        pieceAnimator = null
        resultAnimator?.cancel()
        resultAnimator = null
    }

    /**
     * Below the base content, layers are drawn in order: background, revealed pieces, the active
     * reveal, frames, then the result glow on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showingResult) {
            drawResultImage(canvas)
            return
        }
        drawResultOverlay(canvas)
        drawPieces(canvas)
        drawPieceMask(canvas)
        drawPieceFrames(canvas)
        drawResultGlow(canvas)
    }

    /**
     * For example, 400 by 600 gives pieceSize 400, radius 200, outerRadius about 226.3, a
     * 400-pixel squareBounds and a drawBounds of 226 by 200.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        val size = Math.min(w, h).toFloat()
        pieceSize = size
        radius = size / 2F
        outerRadius = radius * 172 / 152
        squareBounds.set(0f, 0f, size, size)
        drawBounds.set(0, 0, outerRadius.toInt(), radius.toInt())
        // Both paths depend on radius and the view size, so they are rebuilt on every size change.
        buildPieceClipPath()
        buildResultClipPath()
    }

    /**
     * The foreground appears only where rings of revealed pieces are drawn: the rings go into an
     * offscreen layer, then the foreground is drawn SRC_IN over them.
     */
    fun drawPieces(canvas: Canvas) {
        foregroundBitmap?.run {
            val layerId = canvas.saveLayer(null, piecePaint)
            piecePaint.xfermode = null
            canvas.save()
            // The transforms accumulate, because the canvas is restored only after the loop. Index
            // 1 lands top-right turned 90, index 2 then lands bottom-left turned -90, and index 3
            // bottom-right turned 180. These match the quarters used by buildPieceShader and
            // drawPieceMask.
            for (index in 0 until 4) {
                when (index) {
                    1 -> {
                        canvas.translate(pieceSize, 0f)
                        canvas.rotate(90f)
                    }
                    2 -> {
                        canvas.translate(pieceSize, 0f)
                        canvas.translate(0f, pieceSize)
                        canvas.rotate(180f)
                    }
                    3 -> {
                        canvas.translate(0f, pieceSize)
                        canvas.rotate(-90f)
                    }
                    else -> {
                    }
                }
                // The piece being animated gets no ring yet; it appears here once its end action
                // advances pieceIndex.
                if (pieceIndex >= index) {
                    canvas.drawBitmap(ringBitmap, null, drawBounds, piecePaint)
                }
            }
            canvas.restore()
            piecePaint.xfermode = srcInMode
            canvas.drawBitmap(this, null, squareBounds, piecePaint)
            canvas.restoreToCount(layerId)
            piecePaint.xfermode = null
        }
    }

    /**
     * Clips to a rounded rectangle of the full view size while drawing the image into the square
     * bounds.
     */
    fun drawResultImage(canvas: Canvas) {
        val bitmap = resultBitmap ?: return
        canvas.save()
        canvas.clipPath(resultPath)
        canvas.drawBitmap(bitmap, null, squareBounds, resultPaint)
        canvas.restore()
    }

    /**
     * Grows a blurred circle of the result image from the centre. At pieceSize 400 its radius ends
     * at 320, beyond the half diagonal of about 283, so the whole square is covered.
     */
    fun drawResultGlow(canvas: Canvas) {
        if (!resultRevealing) {
            return
        }
        maskPaint.maskFilter = resultBlurMaskFilter
        maskPaint.xfermode = null
        canvas.drawCircle(
            pieceSize / 2F,
            pieceSize / 2F,
            pieceSize * 0.8f * (1 - resultProgress),
            maskPaint
        )
    }

    /**
     * Uses the same accumulated transforms as drawPieces, so each frame sits on its own quarter.
     */
    fun drawPieceFrames(canvas: Canvas) {
        canvas.save()
        for (index in 0 until 4) {
            when (index) {
                1 -> {
                    canvas.translate(pieceSize, 0f)
                    canvas.rotate(90f)
                }
                2 -> {
                    canvas.translate(pieceSize, 0f)
                    canvas.translate(0f, pieceSize)
                    canvas.rotate(180f)
                }
                3 -> {
                    canvas.translate(0f, pieceSize)
                    canvas.rotate(-90f)
                }
            }
            canvas.drawBitmap(
                when {
                    // The piece that is animating shows as active before pieceIndex reaches it;
                    // with pieceIndex 0 during a reveal, index 1 is active.
                    pieceIndex + 1 == index && pieceRevealing -> pieceActiveBitmap
                    pieceIndex >= index -> pieceActiveBitmap
                    else -> pieceInactiveBitmap
                }, null, drawBounds, pieceOverlayPaint
            )
        }
        canvas.restore()
    }

    /**
     * Builds one jigsaw piece inside the top-left quarter, from 0 to radius. It has rounded
     * corners, a half-circle tab sticking out of the right edge and a half-circle notch in the
     * bottom edge. Each arcTo without forceMoveTo joins the previous point with a straight line,
     * and these lines form the edges.
     */
    fun buildPieceClipPath() {
        piecePath.reset()
        piecePath.moveTo(cornerRadius, 0f)
        piecePath.arcTo(
            radius - smallCornerRadius * 2,
            0f,
            radius, 0 + smallCornerRadius * 2,
            270f, 90f,
            false
        )
        // Centred at (radius, radius / 2), the arc sweeps 180 clockwise from the top through the 3
        // o'clock point, so the tab bulges outward.
        piecePath.arcTo(
            radius - circleRadius, radius / 2 - circleRadius,
            radius + circleRadius, radius / 2 + circleRadius,
            270f, 180f,
            false
        )
        piecePath.arcTo(
            radius - smallCornerRadius * 2, radius - smallCornerRadius * 2,
            radius, radius,
            0f, 90f,
            false
        )
        // Centred at (radius / 2, radius), the arc sweeps -180 from 3 o'clock through the top, so
        // this half-circle cuts inward.
        piecePath.arcTo(
            radius / 2 - circleRadius, radius - circleRadius,
            radius / 2 + circleRadius, radius + circleRadius,
            0f, -180f,
            false
        )
        piecePath.arcTo(
            0f, radius - smallCornerRadius * 2,
            0 + smallCornerRadius * 2, radius,
            90f, 90f,
            false
        )
        piecePath.arcTo(
            0f, 0f,
            0 + cornerRadius * 2, 0 + cornerRadius * 2,
            180f, 90f,
            false
        )
        piecePath.close()
    }

    /**
     * The first arcTo on the empty path starts the contour at that arc's start point.
     */
    fun buildResultClipPath() {
        resultPath.reset()
        resultPath.arcTo(
            viewWidth - cornerRadius * 2, 0f,
            viewWidth.toFloat(), 0 + cornerRadius * 2,
            270f, 90f,
            false
        )
        resultPath.arcTo(
            viewWidth - cornerRadius * 2, viewHeight - cornerRadius * 2,
            viewWidth.toFloat(), viewHeight.toFloat(),
            0f, 90f,
            false
        )
        resultPath.arcTo(
            0f, viewHeight - cornerRadius * 2,
            0 + cornerRadius * 2, viewHeight.toFloat(),
            90f, 90f,
            false
        )
        resultPath.arcTo(
            0f, 0f,
            0 + cornerRadius * 2, 0 + cornerRadius * 2,
            180f, 90f,
            false
        )
        resultPath.close()
    }

    /**
     * Only a destroyed or finishing Activity counts as dead; any other Context is treated as
     * alive.
     */
    fun isContextAlive(context: Context): Boolean {
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return false
        }
        return true
    }

    /**
     * A Glide target that passes back the url it was built with alongside each outcome.
     */
    inner class ImageTarget(val urlTag: String, targetWidth: Int, targetHeight: Int) :
        CustomTarget<Bitmap>(targetWidth, targetHeight) {

        var failureCallback: ((String) -> Unit)? = null
        var readyCallback: ((Bitmap, String) -> Unit)? = null

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            readyCallback?.invoke(resource, urlTag)
        }

        /**
         * A cleared load also reports failure, so the owner drops its reference to a bitmap that
         * Glide may reuse.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            failureCallback?.invoke(urlTag)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            failureCallback?.invoke(urlTag)
        }

        fun setOnReady(block: (Bitmap, String) -> Unit) {
            readyCallback = block
        }

        fun setOnFailed(block: (String) -> Unit) {
            failureCallback = block
        }

    }

    /**
     * Without a background bitmap, drawResultOverlay draws nothing.
     */
    fun loadBackground(url: String) {
        ImageTarget(url, viewWidth, viewHeight).run {
            setOnReady { resource, urlTag ->
                if (url == urlTag) {
                    backgroundBitmap = resource
                    invalidate()
                }
            }
            setOnFailed { failureUrl ->
                if (failureUrl == url) {
                    backgroundBitmap = null
                }
            }
            if (isContextAlive(context)) {
                Glide.with(context).asBitmap()
                    .load(url)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(this)
            }
        }
    }

    /**
     * Without a foreground bitmap, drawPieces draws nothing and buildPieceShader advances pieces
     * without animation.
     */
    fun loadForeground(url: String) {
        ImageTarget(url, viewWidth, viewHeight).run {
            setOnReady { resource, urlTag ->
                if (url == urlTag) {
                    foregroundBitmap = resource
                    invalidate()
                }
            }
            setOnFailed { failureUrl ->
                if (failureUrl == url) {
                    foregroundBitmap = null
                }
            }
            if (isContextAlive(context)) {
                Glide.with(context).asBitmap()
                    .load(url)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(this)
            }
        }
    }

    fun loadResult(url: String) {
        ImageTarget(url, viewWidth, viewHeight).run {
            // There is no invalidate here: the result is drawn only after showResult or
            // enableResultDisplay, and a missing result makes showResult skip the glow.
            setOnReady { resource, urlTag ->
                if (url == urlTag) {
                    resultBitmap = resource
                }
            }
            setOnFailed { failureUrl ->
                if (failureUrl == url) {
                    resultBitmap = null
                }
            }
            if (isContextAlive(context)) {
                Glide.with(context).asBitmap()
                    .load(url)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .into(this)
            }
        }
    }

}
