/*
 * Draws one match-game cell as stacked layers: a background, an element, and a foreground that
 * shows only when the bound CellInfo is highlighted. It animates two effects through
 * ObjectAnimator properties whose setters invalidate the view. bind supplies the cell data and
 * drawables, and nothing is drawn until cellInfo is set. In foreground mode, initAnim hides the
 * foreground and startAnim fades it back in. In element mode, initAnim builds a vertical strip of
 * drawables, and startAnim scrolls it through a clipped window and then grows the element to full
 * size; call initAnim first, since the scroll distance depends on the strip's size.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo

/**
 * Dedicated view for cell instance drawing and animation.
 */
open class BaseCellView : View {

    enum class AnimMode {
        FOREGROUND,
        ELEMENT
    }

    /**
     * While this is null, onDraw draws nothing at all.
     */
    var cellInfo : CellInfo? = null

    private var backgroundDrawable : Drawable? = null

    private var foregroundDrawable : Drawable? = null

    private var elementDrawable : Drawable? = null

    /**
     * This is filled in by onSizeChanged and stays empty until the first size change.
     */
    private val clipBounds = Rect()

    // Alpha property of foreground drawable
    var foregroundAlpha: Int = 255
        @Keep
        set(value) {
            field = value
            invalidate()
        }

    // Elements, used when animation is playing.
    private var animatingElements = false
    private val elements = arrayListOf<Drawable>()

    // Scale property of element drawable
    var elementScale: Float = 0.6f
        @Keep
        set(value) {
            field = value
            invalidate()
        }

    // TranslationY property of element drawable
    var elementTranslationY: Float = 0f
        @Keep
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    private fun drawBackground(canvas: Canvas) {
        backgroundDrawable?.also {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
    }

    private fun drawElements(canvas: Canvas) {
        if (animatingElements) {
            val count = canvas.save()
            try {
                canvas.clipRect(clipBounds)
                // Both offsets use canvas.width, so the element area is treated as square: width
                // 100 with scale 0.6 shifts the origin by 20 px on each axis.
                canvas.translate((canvas.width - elementScale * canvas.width) / 2, (canvas.width - elementScale * canvas.width) / 2)
                canvas.scale(elementScale, elementScale)
                canvas.translate(0f, elementTranslationY)
                elements.forEachIndexed { index, drawable ->
                    val start = elements.size - index + 1
                    val offset = -canvas.width * start
                    drawable.setBounds(0, offset, canvas.width, offset + canvas.width)
                    drawable.draw(canvas)
                }
            } finally {
                canvas.restoreToCount(count)
            }
        } else {
            elementDrawable?.also {
                // The static element uses width for both sides, so it is square and anchored at
                // the top.
                it.setBounds(0, 0, width, width)
                it.draw(canvas)
            }
        }
    }

    private fun drawForeground(canvas: Canvas) {
        foregroundDrawable?.also {
            it.alpha = foregroundAlpha
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
    }

    fun initAnim(animMode: AnimMode, drawables: List<Drawable>? = null) {
        when (animMode) {
            // The foreground drops to fully transparent so that startAnim can fade it back to 255.
            AnimMode.FOREGROUND -> { foregroundAlpha = 0 }
            AnimMode.ELEMENT -> {
                // This needs both a current elementDrawable and a non-empty list; otherwise the
                // call changes nothing.
                elementDrawable?.also { drawable ->
                    drawables?.also {
                        if (it.isNotEmpty()) {
                            animatingElements = true
                            elementTranslationY = 0f
                            elementScale = 0.6f
                            elements.clear()
                            // The current element is inserted at position 1: [a, b, c] becomes [a,
                            // current, b, c], but a one-item list [a] stays [a] without it.
                            it.forEachIndexed { index, d ->
                                if (index == 1) { elements.add(drawable) }
                                elements.add(d)
                            }
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    fun bind(cellInfo: CellInfo, background: Drawable?, foreground: Drawable?, element: Drawable?) {
        this.cellInfo = cellInfo
        backgroundDrawable = background
        foregroundDrawable = foreground
        elementDrawable = element
        invalidate()
    }

    fun startAnim(animMode: AnimMode, width: Int = 0) {
        when (animMode) {
            AnimMode.FOREGROUND -> {
                ObjectAnimator.ofInt(this, "foregroundAlpha", 255).apply {
                    duration = 450
                    start()
                }
            }
            AnimMode.ELEMENT -> {
                // The width argument is used only when the view has not been measured yet.
                val w = if (this.width > 0) this.width else width
                AnimatorSet().apply {
                    // The scroll distance is elements.size * w. For example, 4 elements on a 100
                    // px cell scroll 400 px over 650 ms, then the scale grows from 0.6 to 1 over
                    // 300 ms.
                    play(ObjectAnimator.ofFloat(this@BaseCellView, "elementTranslationY", (elements.size * w).toFloat()).apply { duration = 650 })
                        .before(ObjectAnimator.ofFloat(this@BaseCellView, "elementScale", 1f).apply { duration = 300 })
                    addListener(object: AnimatorListenerAdapter() {
                        // Android also calls onAnimationEnd after a cancel, so the strip is
                        // cleared and static drawing resumes in either case.
                        override fun onAnimationEnd(animation: Animator) {
                            animatingElements = false
                            elements.clear()
                            invalidate()
                        }
                    })
                    start()
                }
            }
        }
    }

    fun updateElement(type: Int, drawable: Drawable?) {
        // This changes the bound CellInfo object itself, so any other holder of that instance sees
        // the new type.
        cellInfo?.also { it.type = type }
        elementDrawable = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        cellInfo?.also { info ->
            drawBackground(canvas)
            drawElements(canvas)
            if (info.highlighted) { drawForeground(canvas) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This uses integer math: width 90 gives clipHeight 86 and offset 2, so the clip is (2, 2,
        // 88, 88), and the height is also derived from width.
        val clipHeight = width * 43 / 45
        val offset = (width - clipHeight) / 2
        clipBounds.set(offset, offset, width - offset, clipHeight + offset)
    }
}
