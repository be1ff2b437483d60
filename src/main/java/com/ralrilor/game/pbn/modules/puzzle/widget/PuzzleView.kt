/*
 * A jigsaw-style image view: it loads an image with Glide, keeps one quadrant of it, and draws
 * that quadrant clipped to a rounded outline that may have a semicircular tab or notch on each
 * side, then strokes the outline with a shadow. setEdges and onSizeChanged store the shape and
 * size. onDraw rebuilds the corner radii and the path on every frame from that state. loadImage
 * reads the stored size, so it should run after layout.
 */
package com.ralrilor.game.pbn.modules.puzzle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ImageUtils
import app.sync.DimenResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralrilor.game.pbn.R
import kotlin.math.max

class PuzzleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * The quadrant cut from the loaded image. It is null until a load finishes or after Glide
     * clears the target, and then drawBitmap draws nothing.
     */
    private var bitmap: Bitmap? = null

    /**
     * Last size from onSizeChanged. loadImage takes its request size from these, so before the
     * first layout both are 0.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Set by setEdges. 0 means a straight side; any other value adds a semicircle whose sweep is
     * the value times 180 degrees, so the sign picks the direction.
     */
    private var leftEdge = 0
    private var topEdge = 0
    private var rightEdge = 0
    private var bottomEdge = 0

    /**
     * Outline side lengths inside the tab margin and the stroke, recomputed by updateRadii before
     * every draw.
     */
    private var contentWidth = 0f
    private var contentHeight = 0f
    private var topRightRadius = 0f
    private var topLeftRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    @ColorInt
    private var strokeColor: Int = Color.WHITE
    private var strokeWidth: Float = 10f
    private val bitmapPaint = Paint()

    /**
     * The init block replaces this width with the strokeWidth attribute, whose fallback is the 10f
     * field value, not this dimension.
     */
    private var strokePaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.c_dimen_10)
        isAntiAlias = true
        setShadowLayer(10f, 0f, 0f, Color.BLACK)
    }
    private var path: Path = Path()

    /**
     * Radius of the edge semicircles, and also the margin kept around the outline.
     */
    var circleRadius = 0f
    var viewRadius = DimenResolver.dimen(R.dimen.r_dimen_20)
    var minViewRadius = DimenResolver.dimen(R.dimen.c_dimen_10)

    init {
        // Each attribute falls back to the current field value (white for the color). The array is
        // recycled before the color and width are pushed into the stroke paint.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PuzzleView, defStyleAttr, 0)
        viewRadius = ta.getDimension(R.styleable.PuzzleView_viewRadius, viewRadius)
        minViewRadius = ta.getDimension(R.styleable.PuzzleView_minViewRadius, minViewRadius)
        circleRadius = ta.getDimension(R.styleable.PuzzleView_circleRadius, circleRadius)
        strokeColor = ta.getColor(R.styleable.PuzzleView_strokeColor, Color.WHITE)
        strokeWidth = ta.getDimension(R.styleable.PuzzleView_strokeWidth, strokeWidth)
        ta.recycle()
        strokePaint.apply {
            color = strokeColor
            strokeWidth = this@PuzzleView.strokeWidth
        }
    }

    /**
     * A corner gets viewRadius only when both sides meeting there are straight (0); otherwise it
     * gets minViewRadius. Example: width 200, circleRadius 20 and stroke width 10 give
     * contentWidth 200 - 40 - 20 = 140.
     */
    private fun updateRadii() {
        contentWidth = viewWidth - 2 * circleRadius - 2 * strokePaint.strokeWidth
        contentHeight = viewHeight - 2 * circleRadius - 2 * strokePaint.strokeWidth
        topLeftRadius = if (leftEdge == 0 && topEdge == 0) {
            viewRadius
        } else {
            minViewRadius
        }
        topRightRadius = if (rightEdge == 0 && topEdge == 0) {
            viewRadius
        } else {
            minViewRadius
        }
        bottomLeftRadius = if (leftEdge == 0 && bottomEdge == 0) {
            viewRadius
        } else {
            minViewRadius
        }
        bottomRightRadius = if (rightEdge == 0 && bottomEdge == 0) {
            viewRadius
        } else {
            minViewRadius
        }
    }

    /**
     * Shifts the image down by circleRadius unless leftEdge is 1, and right unless topEdge is 1,
     * then draws it with the view's matrix. restore keeps these shifts away from the stroke drawn
     * next.
     */
    private fun drawBitmap(canvas: Canvas) {
        canvas.save()
        if (leftEdge != 1) {
            canvas.translate(0f, circleRadius)
        }
        if (topEdge != 1) {
            canvas.translate(circleRadius, 0f)
        }
        bitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        }

        canvas.restore()
    }

    private fun buildPath() {
        // The Path object is reused between frames, so it must be reset before tracing.
        path.reset()
        // Starts on the top side just past the top-left corner and runs clockwise.
        path.moveTo(circleRadius + topLeftRadius, circleRadius.toFloat())

        // The top tab oval is centred on the top line and starts at 180 degrees. A positive sweep
        // passes 270 (upward) and bulges out; a negative sweep passes 90 and cuts in.
        if (leftEdge != 0) {
            path.arcTo(
                circleRadius.toFloat() + contentWidth / 2 - circleRadius,
                0f,
                circleRadius.toFloat() + contentWidth / 2 + circleRadius,
                circleRadius * 2f,
                180f,
                leftEdge * 180f,
                false
            )
        }

        // With forceMoveTo false, each arcTo first draws a straight line from the current point to
        // the arc start, so the straight sides come from these joins. This is the top-right
        // corner, 270 to 360 degrees.
        path.arcTo(
            circleRadius + contentWidth - bottomLeftRadius * 2,
            circleRadius.toFloat(),
            circleRadius + contentWidth,
            circleRadius + bottomLeftRadius * 2,
            270f,
            90f,
            false
        )

        if (bottomEdge != 0) {
            path.arcTo(
                contentWidth,
                contentHeight / 2,
                contentWidth + circleRadius * 2f,
                contentHeight / 2 + circleRadius * 2f,
                270f,
                bottomEdge * 180f,
                false
            )
        }

        // Bottom-right corner, 0 to 90 degrees.
        path.arcTo(
            circleRadius + contentWidth - bottomRightRadius * 2,
            circleRadius + contentHeight - bottomRightRadius * 2,
            circleRadius + contentWidth,
            circleRadius + contentHeight,
            0f,
            90f,
            false
        )

        if (rightEdge != 0) {
            path.arcTo(
                contentWidth / 2,
                contentHeight,
                contentWidth / 2 + circleRadius * 2,
                contentHeight + circleRadius * 2,
                0f,
                rightEdge * 180f,
                false
            )
        }

        // Bottom-left corner, 90 to 180 degrees.
        path.arcTo(
            circleRadius.toFloat(),
            circleRadius + contentHeight - topRightRadius * 2,
            circleRadius + topRightRadius * 2,
            circleRadius + contentHeight,
            90f,
            90f,
            false
        )

        if (topEdge != 0) {
            path.arcTo(
                0f,
                contentHeight / 2,
                circleRadius * 2f,
                contentHeight / 2 + circleRadius * 2f,
                90f,
                topEdge * 180f,
                false
            )
        }
        // Top-left corner, 180 to 270 degrees, ending back at the start point before close.
        path.arcTo(
            circleRadius.toFloat(),
            circleRadius.toFloat(),
            circleRadius + topLeftRadius * 2,
            circleRadius + topLeftRadius * 2,
            180f,
            90f,
            false
        )
        path.close()
    }

    @SuppressLint("CheckResult")
    fun loadImage(imgUrl: String, puzzleType: Int) {
        val customTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val pieceWidth = resource.width / 2
                val pieceHeight = resource.height / 2

                // each type takes one quadrant of the loaded image
                bitmap = when (puzzleType) {
                    0 -> ImageUtils.clip(resource, 0, 0, pieceWidth, pieceHeight)
                    1 -> ImageUtils.clip(resource, pieceWidth, 0, pieceWidth, pieceHeight)
                    2 -> ImageUtils.clip(resource, 0, pieceHeight, pieceWidth, pieceHeight)
                    else -> ImageUtils.clip(
                        resource,
                        pieceWidth,
                        pieceHeight,
                        pieceWidth,
                        pieceHeight
                    )
                }
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Drops the reference when Glide clears the request; no redraw is asked for here.
                bitmap = null
            }

        }
        // This is 0 if the call comes before onSizeChanged.
        val requestSize = max(viewWidth, viewHeight)
        Glide.with(context).asBitmap().load(imgUrl)
            .override(requestSize * 2, requestSize * 2)
            .centerCrop()//表示显示的图片可能会大于Target
            .priority(Priority.HIGH)
            .into(customTarget)
    }

    /**
     * Arguments are in the order top, left, bottom, right. invalidate makes onDraw rebuild the
     * outline with the new edges.
     */
    fun setEdges(top: Int, left: Int, bottom: Int, right: Int) {
        topEdge = top
        leftEdge = left
        bottomEdge = bottom
        rightEdge = right
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // super has already drawn the ImageView's own drawable, without the clip.
        updateRadii()
        buildPath()
        if (canvas != null) {
            // The clip is never restored, so both the image and the stroke are limited to the
            // outline, and only the inner half of the stroke shows.
            canvas.clipPath(path)
        }
        if (canvas != null) {
            drawBitmap(canvas)
        }
        if (canvas != null) {
            canvas.drawPath(path, strokePaint)
        }

    }

    /**
     * Only records the size; the outline picks it up on the next draw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

}
