/*
 * Shows a received stamp over a spinning backdrop and, when it is claimed, flies the stamp into a
 * target box passed in by the launching intent, then closes with RESULT_OK. initView reads the
 * extras, starts the endless rotation and logs a view event. The first tap on titleText starts the
 * flight sequence and also schedules a finish two seconds later as a fallback. The sequence fades
 * the surrounding views, then moves the stamp while shrinking it to zero, then grows it to the
 * target scale, and finishing the activity when the set ends. Each animator checks isActivityAlive
 * before touching binding.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.Logger
import app.sync.absoluteLocation
import app.sync.loadImg
import app.sync.setClickListeners as setOnViewsClickListener
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityReceiveStampBinding

class ReceiveStampActivity : BaseBindingActivity<ActivityReceiveStampBinding>(
    ActivityReceiveStampBinding::inflate) {
    /**
     * Filled from intent extras in initView; endX, endY and endWidth describe the target box that
     * the move and final scale aim at.
     */
    private var stampThumbUrl = ""
    private var stampName = ""
    private var endWidth = 0
    private var endX = 0
    private var endY = 0
    private var eventId = ""
    /**
     * Set on the first claim tap so that later taps do nothing and the animation and delayed
     * finish are started only once.
     */
    private var claimStarted = false

    override fun finish() {
        super.finish()
        // No enter animation (0), and the layout_down_to_up resource for the exit.
        overridePendingTransition(0, R.anim.layout_down_to_up)
    }

    /**
     * Turns leftImage at 180 degrees per second without end; its own listener can refer to it
     * because updates only arrive after the lazy value exists.
     */
    private val showRotateAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 180f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                if (!isActivityAlive()) {
                    showRotateAnimator.cancel()
                    return@addUpdateListener
                }
                binding.leftImage.rotation = (it.animatedValue as Float)
            }
            duration = 1000
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
        // Zero dim keeps the screen behind this window from being darkened.
        window?.setDimAmount(0f)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras fall back to empty strings and 0.
        this.stampThumbUrl = intent.getStringExtra("stampThumbUrl") ?: ""
        this.stampName = intent.getStringExtra("stampName") ?: ""
        this.endWidth = intent.getIntExtra("endWidth", 0)
        this.endX = intent.getIntExtra("endX", 0)
        this.endY = intent.getIntExtra("endY", 0)
        this.eventId = intent.getStringExtra("eventId") ?: ""
        binding.apply {
            ivStampThumb.loadImg {
                url(stampThumbUrl)
            }
            countText.text = stampName
            showRotateAnimator.start()
            EventTracker.trackEvent("stamp_success",
                eventProperty = mapOf("stamp_id" to eventId)
            )
        }

    }

    override fun onViewReady() {
        super.onViewReady()
        // One listener serves both views and dispatches on the view id.
        setOnViewsClickListener(binding.ivBack, binding.titleText) {
            when (it.id) {
                R.id.iv_back -> {
                    setResult(RESULT_OK)
                    finish()
                }
                R.id.titleText -> {
                    if (claimStarted) return@setOnViewsClickListener
                    claimStarted = true
                    // The 2000 ms delay is longer than the 1500 ms sequence (500 fade, 500 move,
                    // 500 grow), so this only closes the screen if the set has not already done
                    // so.
                    binding.titleText.postDelayed({
                        if (!isActivityAlive()) return@postDelayed
                        showRotateAnimator.cancel()
                        setResult(RESULT_OK)
                        finish()
                    }, 2000)
                    playStampAnimation()
                    EventTracker.trackClickView("stamp_success",
                        "claim",
                        mapOf("stamp_id" to eventId))
                }
            }
        }

    }

    private fun playStampAnimation() {
        val set = AnimatorSet()
        val alphaAnimator = createAlphaAnimator()
        set.play(alphaAnimator)
        // The start point is read at tap time, after layout, so the view has real coordinates.
        val (startX, startY) = binding.ivStampThumb.absoluteLocation()
        Logger.tag("图章").apply {
            d("startX " + startX + "  startY " + startY)
        }
        // Final scale that makes rightImage as wide as the target box: endWidth 60 and width 120
        // give 0.5, so scaleAnimator2 runs 0, 0.6, 0.5 with a slight overshoot.
        val ratio = endWidth.toFloat() / binding.rightImage.width
        val moveAnimator1 = createMoveAnimator(startX, startY, endX, endY)
        val scaleAnimator1 = createScaleAnimator(floatArrayOf(1f, 0f), 500)
        val scaleAnimator2 = createScaleAnimator(
            floatArrayOf(
                0f,
                1.2f * ratio,
                ratio
            ), 500
        )
        // Move and shrink start together once the fade ends.
        set.play(moveAnimator1)
            .with(scaleAnimator1)
            .after(alphaAnimator)
        // The grow starts only after the move has ended.
        set.play(scaleAnimator2).after(moveAnimator1)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Ending the whole set closes the screen with RESULT_OK.
            override fun onAnimationEnd(animation: Animator) {
                Logger.tag("图章动画结束").apply {
                    d("ivStampThumb.x " + binding.ivStampThumb.x + " ivStampThumb.y " + binding.ivStampThumb.y)
                }
                setResult(RESULT_OK)
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    /**
     * Applies each value in fs as both scaleX and scaleY of ivStampThumb and rightImage,
     * accelerating toward the end of millis.
     */
    private fun createScaleAnimator(fs: FloatArray, millis: Long): ValueAnimator {
        val scaleAnimator = ValueAnimator.ofFloat(*fs)
        scaleAnimator.interpolator = AccelerateInterpolator()
        scaleAnimator.addUpdateListener {
            if (!isActivityAlive()) return@addUpdateListener
            binding.ivStampThumb.scaleX = it.animatedValue as Float
            binding.ivStampThumb.scaleY = it.animatedValue as Float
            binding.rightImage.scaleX = it.animatedValue as Float
            binding.rightImage.scaleY = it.animatedValue as Float
        }
        scaleAnimator.duration = millis
        return scaleAnimator
    }

    // Moves the stamp and its surrounding images toward the centre of the end area.
    private fun createMoveAnimator(startX: Int, startY: Int, endX: Int, endY: Int): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearInterpolator()
        // Widths are read once here, not per frame, so they must be laid out before the animator
        // is created.
        val stampWidth = binding.ivStampThumb.width
        val rightWidth = binding.rightImage.width
        val leftWidth = binding.leftImage.width
        animator.addUpdateListener {
            if (!isActivityAlive()) {
                showRotateAnimator.cancel()
                return@addUpdateListener
            }
            val rate = it.animatedValue as Float
            val startLeftX = startX.toFloat()
            val endLeftX = endX.toFloat()
            val dx = stampWidth / 2f
            val startLeftY = startY.toFloat()
            val endLeftY = endY.toFloat()
            // The thumb's left edge goes from startX to endX + endWidth/2 - stampWidth/2, which
            // centres it in the target: startX 100, endX 300, endWidth 60, stampWidth 80 gives 290
            // at rate 1 and 195 at rate 0.5.
            binding.ivStampThumb.x = startLeftX + rate * (endLeftX + endWidth / 2f - startLeftX - dx)
            binding.ivStampThumb.y = startLeftY + rate * (endLeftY + endWidth / 2f - startLeftY - dx)
            // At rate 0 rightImage is offset by half the width difference so it sits centred over
            // the thumb; at rate 1 it is centred on the target box.
            binding.rightImage.x = startLeftX - (rightWidth - stampWidth) / 2 * (1 - rate) + rate * (endX + endWidth / 2f - startX - rightWidth / 2f)
            binding.rightImage.y = startLeftY - (rightWidth - stampWidth) / 2 * (1 - rate) + rate * (endY + endWidth / 2f - startLeftY - rightWidth / 2f)
            // Same path as rightImage, using leftImage's width.
            binding.leftImage.x = startLeftX - (leftWidth - stampWidth) / 2 * (1 - rate) + rate * (endX + endWidth / 2f - startX - leftWidth / 2f)
            binding.leftImage.y = startLeftY - (leftWidth - stampWidth) / 2 * (1 - rate) + rate * (endY + endWidth / 2f - startLeftY - leftWidth / 2f)
        }
        animator.duration = 500
        return animator
    }

    /**
     * Fades every view except the stamp and rightImage from 1 to 0 over 500 ms.
     */
    private fun createAlphaAnimator(): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.addUpdateListener {
            if (!isActivityAlive()) {
                showRotateAnimator.cancel()
                return@addUpdateListener
            }
            binding.avatarFilterView.alpha = it.animatedValue as Float
            binding.leftImage.alpha = it.animatedValue as Float
            binding.frameFilterView.alpha = it.animatedValue as Float
            binding.ivBack.alpha = it.animatedValue as Float
            binding.messageText.alpha = it.animatedValue as Float
            binding.countText.alpha = it.animatedValue as Float
            binding.titleText.alpha = it.animatedValue as Float
        }
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // leftImage is invisible by now, so its rotation is stopped and the back button is
                // also taken out of layout hit testing.
                showRotateAnimator.cancel()
                binding.ivBack.isVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        alphaAnimator.duration = 500
        return alphaAnimator
    }

    // Back is ignored while the stamp is shown.
    override fun onBackPressed() {
    }

    companion object

}
