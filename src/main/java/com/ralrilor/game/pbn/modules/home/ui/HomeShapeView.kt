/*
 * Draws a filled shape over the lower half of the padded content area, with curved steps where the
 * middle line meets the left and right edges. Fill color and radius come from XML attributes when
 * the view is built, and assigning radius later triggers a redraw.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ralrilor.game.pbn.R

@SuppressLint("CustomViewStyleable")
class HomeShapeView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var color: Int = Color.WHITE
    private var path: Path = Path()
    private var paint: Paint = Paint()

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.HomeShapeView, 0, 0)
        // Attribute index 1 is read as a dimension for radius, and index 0 as a color; missing
        // attributes keep the defaults above.
        radius = styled.getDimension(1, radius)
        color = styled.getColor(0, color)
        styled.recycle()

        paint.color = color
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val pl = paddingLeft
        val pt = paddingTop
        val pr = paddingRight
        val pb = paddingBottom
        val pw = width - pl - pr
        val ph = height - pt - pb

        // The path is built in content coordinates starting at 0,0 and shifted by the padding at
        // the end.
        val middleY = ph / 2f

        // 重新绘制前清空上一次的路径
        path.reset()

        // 左侧弧形
        path.moveTo(0f, middleY - radius)
        // The oval is radius wide and radius tall, so with radius 20 and middleY 50 the path runs
        // down the left edge from y 30 to y 40, then curves to (10, 50).
        path.arcTo(0f, middleY - radius, radius, middleY, 180f, -90f, false)
        path.lineTo(radius, middleY)

        // 右侧弧形
        path.lineTo(pw - radius, middleY)
        // The arc starts at the oval's top point (pw - radius/2, middleY) and sweeps clockwise to
        // its right point (pw, middleY + radius/2).
        path.arcTo(pw - radius, middleY, pw.toFloat(), middleY + radius, 270f, 90f, false)
        path.lineTo(pw.toFloat(), ph.toFloat())
        path.lineTo(0f, ph.toFloat())
        path.close()
        path.offset(pl.toFloat(), pt.toFloat())

        canvas.drawPath(path, paint)
    }
}
