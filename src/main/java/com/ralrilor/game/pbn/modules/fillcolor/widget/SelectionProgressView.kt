/*
 * Draws a round colour-group swatch behind its text. The layers are a group-colour fill, a
 * progress wedge sweeping clockwise from the top, a translucent highlight when selected, and an
 * inner, smaller group-colour fill that leaves those layers showing only as a ring. onSizeChanged
 * sizes the clip shape, the oversized arc bounds and the check-mark path, so drawing depends on it
 * having run. startDoneAnim forces full progress and, over 300 ms, shrinks the badge while tracing
 * a check mark in place of the text. stopDoneAnim cancels this, and a flag read when the animation
 * ends decides whether the callback fires.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.sync.ClipShape
import app.sync.DimenResolver
import app.sync.Logger

class SelectionProgressView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var pathMeasure: PathMeasure? = null
    /**
     * This stays true after the animation finishes, so the check keeps replacing the text and
     * startDoneAnim keeps returning early until stopDoneAnim clears it.
     */
    private var showDoneAnim = false
    private var doneScale = 1f
    private var doneProgress = 0f
    private var doneAnimator: ValueAnimator? = null

    /**
     * This is the filled fraction, 0 to 1; a value of 1 or more also enables the done-state
     * drawing while showDoneAnim is set.
     */
    private var progress = 0.5f
    private val selectedFillPaint = Paint()
    private val progressFillPaint = Paint()
    private val checkPaint = Paint()

    private val groupColorPaint = Paint()
    /**
     * When this is null, both group-colour fills are skipped.
     */
    var groupColor: Int? = null

    private val bounds = RectF()
    /**
     * Its distance from 1 sets how wide the visible ring in drawContent is.
     */
    private val selectedScale = 0.8333333f
    val unSelectScale = 0.8333333f
    private val checkPath = Path()

    private var clipShape = ClipShape()

    init {
        selectedFillPaint.color = Color.WHITE
        selectedFillPaint.alpha = 102
        selectedFillPaint.style = Paint.Style.FILL
        selectedFillPaint.isAntiAlias = true

        progressFillPaint.color = Color.BLACK
        progressFillPaint.style = Paint.Style.FILL
        progressFillPaint.isAntiAlias = true

        groupColorPaint.style = Paint.Style.FILL
        groupColorPaint.isAntiAlias = true

        checkPaint.color = Color.BLACK
        checkPaint.strokeCap = Paint.Cap.ROUND
        checkPaint.strokeWidth = DimenResolver.dp2px(3.5f)
        checkPaint.style = Paint.Style.STROKE
        doneScale = 1f
    }

    override fun draw(canvas: Canvas?) {
        canvas?.save()
        // Moves the origin to the view centre, so the circles and the arc are drawn around 0,0.
        canvas?.translate(width / 2f, height / 2f)

        if (!isSelected) {
            canvas?.scale(unSelectScale, unSelectScale)
        }

        if (showDoneAnim && progress >= 1) {
            // The pivot (0, height / 2) is the middle of the bottom edge in centred coordinates,
            // so the shrinking badge stays anchored at its base.
            canvas?.scale(doneScale, doneScale, 0f, height / 2f)
        }
        canvas?.clipPath(clipShape.getPath())
        groupColor?.let {
            groupColorPaint.color = it
            // A radius of the full width overfills the view; the clip trims it to the shape.
            canvas?.drawCircle(0f, 0f, width.toFloat(), groupColorPaint)
        }

        if (progress > 0 || isSelected) {
            drawContent(canvas)
        }
        // Returns to top-left coordinates for the text and check path, while the scales and clips
        // applied above, including those from drawContent, stay in effect until restore.
        canvas?.translate(-width / 2f, -height / 2f)
        if (showDoneAnim && progress >= 1) {
            pathMeasure?.let {
                // Draws the first doneProgress share of the path length, so the check is traced
                // from its first point to its last as the animation runs.
                it.getSegment(0f, it.length * doneProgress, checkPath, true)
                canvas?.drawPath(checkPath, checkPaint)
            }
        } else {
            super.draw(canvas)
        }
        canvas?.restore()
    }

    /**
     * This expects the origin at the view centre. The wedge starts at 270 degrees, the top, so
     * progress 0.25 sweeps from 12 to 3 o'clock, and its three-times-size bounds push the straight
     * edges past the clip. After scaling and clipping again, the second fill covers the middle,
     * leaving the highlight and wedge visible only between the two outlines; this scale and clip
     * are not undone here.
     */
    fun drawContent(canvas: Canvas?) {
        // 绘制选中背景
        if (isSelected) {
            canvas?.drawCircle(0f, 0f, width.toFloat(), selectedFillPaint)
        }
        // 绘制百分比背景
        canvas?.drawArc(bounds, 270f, progress * 360f, true, progressFillPaint)

        // 绘制内容
        canvas?.scale(selectedScale, selectedScale)

        canvas?.clipPath(clipShape.getPath())

        groupColor?.let {
            groupColorPaint.color = it
            canvas?.drawCircle(0f, 0f, width.toFloat(), groupColorPaint)
        }
    }

    fun startDoneAnim(callback: (() -> Unit)?) {
        // A second call while the done state is showing is ignored, and its callback is never
        // invoked.
        if (showDoneAnim) {
            Logger.tag("select_anim").d("startDoneAnim 正在执行动画 ==============" + this@SelectionProgressView.text)
            return
        }
        // Setting progress to 1 is what lets draw take its done-state branches.
        progress = 1f
        showDoneAnim = true
        doneScale = 1f
        doneProgress = 0f
        doneAnimator = ValueAnimator.ofFloat(0f, 1f)
        Logger.tag("select_anim").d("startDoneAnim 开始执行动画 ==============" + this@SelectionProgressView.text)
        doneAnimator?.apply {
            duration = 300
            addUpdateListener {
                doneProgress = it.animatedValue as Float
                // Shrinks from 1 to unSelectScale; halfway through, 1 - 0.5 * (1 - 0.8333) ≈
                // 0.917.
                doneScale = 1f - doneProgress * (1f - unSelectScale)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // stopDoneAnim clears showDoneAnim before calling cancel, and cancelling still
                    // triggers onAnimationEnd, so this check keeps a cancelled run from invoking
                    // the callback.
                    if (showDoneAnim) {
                        callback?.invoke()
                        Logger.tag("select_anim").d("onAnimationEnd 动画正常结束了 ============== " + this@SelectionProgressView.text)
                    } else {
                        Logger.tag("select_anim").d("onAnimationEnd 动画被停止了 ============== " + this@SelectionProgressView.text)
                    }
                }
            })
            start()
        }
    }

    fun stopDoneAnim() {
        if (showDoneAnim) {
            Logger.tag("select_anim").i("stopDoneAnim 停止动画了 ============== " + text)
            doneScale = 1f
            doneProgress = 0f
            showDoneAnim = false
            doneAnimator?.cancel()
        } else {
            Logger.tag("select_anim").i("stopDoneAnim showDoneAnim is false============== " + text)
        }
    }

    /**
     * Uses three points on a 239-unit grid scaled to the view; at 239 × 239 they are (81, 112),
     * (112, 163) and (170, 78). The path is left open, so its measured length covers only the two
     * strokes.
     */
    fun buildCheckPath() {
        val path = Path()
        path.moveTo(81 / 239f * width, height * (112 / 239f))
        path.lineTo(112 / 239f * width, 163 / 239f * height)
        path.lineTo(170 / 239f * width, 78 / 239f * height)
        pathMeasure = PathMeasure(path, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipShape.update(w / 2, h / 2)
        bounds.set(
            0f, 0f, w.toFloat(), h.toFloat()
        )
        // Negative insets grow the rectangle to (-w, -h, 2w, 2h), and the offset then centres it
        // on the origin; for 100 × 100 the bounds span -150 to 150.
        bounds.inset((-w).toFloat(), (-h).toFloat())
        bounds.offset(-w / 2f, -h / 2f)

        buildCheckPath()
    }

    fun setProgress(value: Float) {
        progress = value
        // postInvalidate lets progress be updated from a thread other than the UI thread.
        postInvalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Resets only when the done state is not showing, so deselecting during or after the check
        // animation leaves it running and drawn.
        if (!isSelected && !showDoneAnim) {
            Logger.tag("select_anim").e("setSelected ============== " + this@SelectionProgressView.text)
            doneScale = 1f
            doneProgress = 0f
            showDoneAnim = false
            doneAnimator?.cancel()
            invalidate()
        }
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // The check mark is stroked in the current text colour.
        checkPaint.color = color
    }

    /**
     * setColor replaces alpha, so each alpha is set after its colour; 0.2 gives 51 and 0.5 gives
     * 127 after truncation.
     */
    fun setThemeDark(dark: Boolean) {
        if (dark) {
            selectedFillPaint.color = Color.BLACK
            selectedFillPaint.alpha = (0.2f * 255).toInt()
            progressFillPaint.color = Color.BLACK
            progressFillPaint.alpha = (0.5f * 255).toInt()
        } else {
            selectedFillPaint.color = Color.WHITE
            selectedFillPaint.alpha = (0.2f * 255).toInt()
            progressFillPaint.color = Color.WHITE
            progressFillPaint.alpha = (0.5f * 255).toInt()
        }
        invalidate()
    }
}
