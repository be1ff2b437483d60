/*
 * Draws its image with rounded corners whose radii come from XML attributes. The init block merges
 * those attributes into the eight-value radii array. onSizeChanged turns the array into a path
 * that covers everything outside the rounded rectangle. onDraw draws the image into an offscreen
 * layer and then paints that outside region with a transparent DST_IN paint, which leaves the
 * corners transparent. The radii are fixed once construction ends, so the path only has to be
 * rebuilt when the size changes.
 */
package com.ralrilor.game.pbn.modules.activity.daily.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ralrilor.game.pbn.R

class CornersImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Because this paint has alpha 0, under DST_IN it multiplies the layer's alpha by zero
     * wherever the path is drawn.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x0 }
    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private val clipPath: Path = Path()
    /**
     * Holds four x/y radius pairs in Path.addRoundRect order: top-left (0,1), top-right (2,3),
     * bottom-right (4,5) and bottom-left (6,7).
     */
    private val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    init {
        // Without attrs every radius stays 0, so onDraw takes its plain branch.
        attrs?.run {
            val typedArray:TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CornersImageView, defStyleAttr, 0)
            val topLeftRadius = typedArray.getDimension(4, 0f)// 左上角radius
            val topRightRadius = typedArray.getDimension(2, 0f)// 右上角radius
            val bottomLeftRadius = typedArray.getDimension(6, 0f)// 左下角radius
            val bottomRightRadius = typedArray.getDimension(0, 0f)// 右下角radius
            val allRadius = typedArray.getDimension(3, 0f)// 四个角radius

            val left1Radius = typedArray.getDimension(5, 0f)// 左半部分radius
            val rightRadius = typedArray.getDimension(1, 0f)// 右半部分radius

            // Each later step overwrites the earlier ones, in the order all corners, then left or
            // right half, then single corners, and only values above 0 apply. For example, all set
            // to 8 and top-left set to 16 give [16,16,8,8,8,8,8,8].
            if (allRadius > 0f) {// 四个角全部设置
                for (i in radii.indices) {
                    radii[i] = allRadius
                }
            }
            if (left1Radius > 0) {
                // 左半部分两个版weiradius
                for (i in intArrayOf(0, 1, 6, 7)) {
                    radii[i] = left1Radius
                }
            }
            if (rightRadius > 0) {
                // 右半部分两个版weiradius
                for (i in 2..5) {
                    radii[i] = rightRadius
                }
            }

            if (topLeftRadius > 0f) {// 左上角radius
                radii[0] = topLeftRadius
                radii[1] = topLeftRadius
            }
            if (bottomLeftRadius > 0f) {// 左下角radius
                radii[6] = bottomLeftRadius
                radii[7] = bottomLeftRadius
            }

            if (topRightRadius > 0f) {// 右上角radius
                radii[2] = topRightRadius
                radii[3] = topRightRadius
            }
            if (bottomRightRadius > 0f) {// 右下角radius
                radii[4] = bottomRightRadius
                radii[5] = bottomRightRadius
            }

            // Recycled only after every attribute has been read; the array must not be touched
            // after this.
            typedArray.recycle()
        }
        // Draws this view through a software layer, so the saveLayer and xfermode steps in onDraw
        // run on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas:Canvas) {
        // Is false when no radius is above 0; the image is then drawn directly, with no layer and
        // no masking.
        val hasRadius = radii.any { r -> r > 0 }
        if (hasRadius) {
            // The offscreen layer keeps DST_IN from clearing anything behind the view, and
            // restoreToCount then blends the masked image onto the parent.
            val count: Int = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.onDraw(canvas)
            paint.xfermode = xfermode
            canvas.drawPath(clipPath, paint)
            // Clears the mode so the shared paint carries no xfermode outside this draw.
            paint.xfermode = null
            canvas.restoreToCount(count)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // Reads width and height, which already equal w and h here, so the path matches the new
        // bounds.
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CCW)
        // The inverse fill makes the path cover only what lies outside the rounded rect, which is
        // exactly what onDraw erases.
        clipPath.fillType = Path.FillType.INVERSE_EVEN_ODD
    }

}
