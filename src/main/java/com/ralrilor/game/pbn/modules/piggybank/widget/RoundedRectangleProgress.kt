/*
 * Draws an open D-shaped outline as a stroked track, and a second stroke over the same path shows
 * progress. onSizeChanged stores the size, rebuilds the track and clip paths in updatePaths, and
 * then runs updateProgress again, which uses pathMeasure to cut the start of the track into
 * progressPath. onDraw fills the clip outline with white, then strokes the track and the progress
 * with one shared paint. Setting currentProgress or maxProgress directly does not redraw the view;
 * updateProgress does.
 */
package com.ralrilor.game.pbn.modules.piggybank.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import app.sync.DimenResolver
import com.ralrilor.game.pbn.R

class RoundedRectangleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var width = 0
    private var height = 0
    var currentProgress = 0f
    private var clipPath = Path()
    private var trackPath = Path()
    private var progressPath = Path()
    private var pathMeasure = PathMeasure()
    private var padding = DimenResolver.dimen(R.dimen.common_corner_2)
    private var strokeWidth = DimenResolver.dimen(R.dimen.common_corner_2)

    private var trackColor: Int = Color.GRAY
    private var progressColor: Int = ColorUtils.getColor(R.color.color_main)

    private lateinit var paint: Paint
    var maxProgress = 100f

    init {
        paint = Paint().apply {
            isAntiAlias = true
        }
        // The track and progress colors fall back to the theme and main color resources when the
        // layout sets no attribute.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleProgress)
        trackColor = typedArray.getColor(
            R.styleable.RoundedRectangleProgress_r_track_color, resources.getColor(
                R.color.color_theme
            )
        )
        progressColor = typedArray.getColor(
            R.styleable.RoundedRectangleProgress_r_progress_color, resources.getColor(
                R.color.color_main
            )
        )
        typedArray.getDimension(
            R.styleable.RoundedRectangleProgress_r_width,
            resources.getDimension(R.dimen.common_corner_2)
        )
        typedArray.getDimension(
            R.styleable.RoundedRectangleProgress_r_height,
            resources.getDimension(R.dimen.common_corner_2)
        )
        strokeWidth =
            typedArray.getDimension(R.styleable.RoundedRectangleProgress_r_stroke_width, strokeWidth)
        padding = typedArray.getDimension(R.styleable.RoundedRectangleProgress_r_padding, padding)

        typedArray.recycle()

        // Replaces the paint made above with a round-capped stroke paint, which onDraw uses for
        // both strokes.
        paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    fun updatePaths() {
        // The curves are written in a 67 by 90 design space and scaled to the view, less the
        // stroke and padding. Example: width 74, height 104, stroke 4 and padding 5 give
        // widthRatio (74 - 2 - 5) / 67 = 1 and heightRatio (104 - 4 - 10) / 90 = 1.
        val originalWidth = 67
        val originalHeigh = 90
        val widthRatio = (width - strokeWidth / 2f - padding) / originalWidth.toFloat()
        val heightRatio = (height - strokeWidth - padding * 2) / originalHeigh.toFloat()

        trackPath.reset()
        // The track starts at the bottom left, runs right, curves up the right side through (67,
        // 45) and ends at the top left, so progress grows from the bottom-left corner.
        trackPath.moveTo(0f * widthRatio, originalHeigh * heightRatio)
        trackPath.lineTo(22f * widthRatio, originalHeigh * heightRatio)
        trackPath.cubicTo(
            (52.375.toFloat()) * widthRatio,
            originalHeigh * heightRatio,
            originalWidth * widthRatio,
            75.375.toFloat() * heightRatio,
            originalWidth * widthRatio,
            45f * heightRatio
        )
        trackPath.cubicTo(
            originalWidth * widthRatio,
            (14.625.toFloat()) * heightRatio,
            53.5.toFloat() * widthRatio,
            0f * heightRatio,
            22f * widthRatio,
            0f * heightRatio
        )
        trackPath.lineTo(0f, 0f)

        // Reset and draw the clipPath with size (width x height)
        val scaleXClip = width / originalWidth.toFloat()
        val scaleYClip = height / originalHeigh.toFloat()

        clipPath.reset()
        clipPath.lineTo(20f * scaleXClip, 0f)
        clipPath.cubicTo(
            53.5f * scaleXClip,
            0f,
            originalWidth * scaleXClip,
            14.625f * scaleYClip,
            originalWidth * scaleXClip,
            45f * scaleYClip
        )
        clipPath.cubicTo(
            originalWidth * scaleXClip,
            75.375f * scaleYClip,
            52.375f * scaleXClip,
            originalHeigh * scaleYClip,
            22f * scaleXClip,
            originalHeigh * scaleYClip
        )
        clipPath.lineTo(0f * scaleXClip, originalHeigh * scaleYClip)

        // Initialize pathMeasure with the track path
        pathMeasure = PathMeasure(trackPath, false)
    }

    // Method to update progress
    fun updateProgress(progress: Float, maxProgress: Float) {
        currentProgress = progress
        this.maxProgress = maxProgress
        // Example: a track 200 long with progress 30 of 100 gives a segment 60 long.
        val distance = pathMeasure.length * currentProgress / maxProgress
        // Start from an empty path so a lower value does not keep the previous segment
        progressPath.reset()
        // A positive but tiny distance is raised to half the stroke width so that a little
        // progress still shows; with stroke 4, a distance of 1 becomes a segment 2 long.
        if (distance > 0 && distance < strokeWidth / 2f) {
            pathMeasure.getSegment(0f, strokeWidth / 2f, progressPath, true)
        } else {
            pathMeasure.getSegment(0f, distance, progressPath, true)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.save()
        canvas?.clipPath(clipPath)
        // Only the inside of the outline turns white, because the clip is dropped by restore
        // before the strokes are drawn.
        canvas?.drawColor(Color.WHITE)
        canvas?.restore()

        // Draw the track
        paint.color = trackColor
        paint.strokeWidth = strokeWidth
        canvas?.save()
        // This shift, together with the height removed in updatePaths, keeps the stroke one
        // padding inside both the top and the bottom edge.
        canvas?.translate(0f, strokeWidth / 2f + padding)
        canvas?.drawPath(trackPath, paint)

        // Draw the progress
        paint.color = progressColor
        paint.strokeWidth = strokeWidth
        canvas?.drawPath(progressPath, paint)
        canvas?.restore()
    }

    // Override onSizeChanged to update paths
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        updatePaths()
        // The segment is cut again because the old one was measured on the previous path.
        updateProgress(currentProgress, maxProgress)
    }
}
