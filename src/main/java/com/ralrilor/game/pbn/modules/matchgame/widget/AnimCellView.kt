/*
 * Extends the base cell drawing with a collect effect: the cell shrinks away, then six copies of a
 * given drawable burst out from the centre while fading, spinning and shrinking. startCollectAnim
 * seeds random particle offsets and runs two property animations one after the other. Their
 * setters invalidate the view, so onDraw reads goneScale and starAnimParam again on each frame.
 * Setting animViewAvailable clears the animating flag and the collect translations, which returns
 * drawing to the plain base path.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.Keep
import java.util.Random

/**
 * View for animating a cell as it is collected.
 */
class AnimCellView : BaseCellView {
    /**
     * While true, onDraw applies the shrink and draws the particles. startCollectAnim sets it, and
     * the animViewAvailable setter clears it.
     */
    var animating = false
    var animViewAvailable = true
        set(value) {
            field = value
            animating = false
            collectTransX = 0f
            collectTransY = 0f
        }

    private val random = Random()

    /**
     * Each entry holds an x offset, a y offset and an alpha fraction in the range 0 to 1.
     */
    private val particles = arrayListOf<FloatArray>()

    var collectTransX = 0f
    var collectTransY = 0f

    var goneScale: Float = 1f
        @Keep
        set(value) {
            field = value
            invalidate()
        }

    var starAnimParam: Float = 1f
        @Keep
        set(value) {
            field = value
            invalidate()
        }

    private var drawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun drawParticles(canvas: Canvas) {
        // starAnimParam stays at 1 through the whole shrink phase, so particles appear only once
        // the second animation starts.
        if (starAnimParam < 1f) {
            particles.forEach { para ->
                drawable?.also {
                    val count = canvas.save()
                    try {
                        canvas.translate(canvas.width / 2f, canvas.height / 2f)
                        // The offset grows as the progress value falls. At starAnimParam 0.25, a
                        // particle with x = 40 sits 30 px right of centre, is rotated 67.5 degrees
                        // and is scaled to 0.25.
                        canvas.translate(para[0] * (1 - starAnimParam), para[1] * (1 - starAnimParam))
                        canvas.rotate((1 - starAnimParam) * 90f)
                        canvas.scale(starAnimParam, starAnimParam)
                        it.alpha = (para[2] * 255).toInt()
                        // This uses integer math: a width of 90 gives a size of 64, so the bounds
                        // run from -32 to 32 around the translated origin.
                        val size = canvas.width * 32 / 45
                        it.setBounds(-size / 2, -size / 2, size / 2, size / 2)
                        it.draw(canvas)
                    } finally {
                        canvas.restoreToCount(count)
                    }
                }
            }
        }
    }

    fun startCollectAnim(drawable: Drawable?, offsetX: Float, offsetY: Float, animEnd: (Animator) -> Unit) {
        this.drawable = drawable
        animating = true
        goneScale = 1f
        starAnimParam = 1f
        particles.clear()
        for (i in 0 until 6) {
            // The sign is random and the size is at most half the offset, so with offsetX = 100
            // each x falls within ±50.
            val signX = if (random.nextFloat() > 0.5) -1 else 1
            val x = signX * random.nextFloat() * offsetX / 2
            val signY = if (random.nextFloat() > 0.5) -1 else 1
            val y = signY * random.nextFloat() * offsetY / 2
            particles.add(
                floatArrayOf(
                    x,
                    y,
                    random.nextFloat()
                )
            )
        }
        AnimatorSet().apply {
            // goneScale runs from 1 to 0 over 200 ms, then starAnimParam runs from 1 to 0 over 500
            // ms. Both start from the 1 set above, so each call restarts the sequence from the
            // beginning.
            play(ObjectAnimator.ofFloat(this@AnimCellView, "goneScale", 0f).apply { duration = 200 })
                .before(ObjectAnimator.ofFloat(this@AnimCellView, "starAnimParam", 0f).apply { duration = 500 })
            // animEnd is called on cancel as well as on normal completion.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animEnd(animation)
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (animating) {
            val count = canvas.save()
            try {
                // Translating before scaling keeps the shrunk cell centred: with width 100 and
                // goneScale 0.5, the origin moves 25 px and the content draws at half size.
                canvas.translate((canvas.width - goneScale * canvas.width) / 2, (canvas.height - goneScale * canvas.height) / 2)
                canvas.scale(goneScale, goneScale)
                super.onDraw(canvas)
            } finally {
                canvas.restoreToCount(count)
            }
            // This runs after the restore, so the particles are not affected by the goneScale
            // shrink.
            drawParticles(canvas)
        } else {
            super.onDraw(canvas)
        }
    }
}
