/*
 * Shows the end-of-stage dialog. It fills in the stage text, completion time and finished picture,
 * lights up to three stars one after another, pulses the continue label without end, and sprinkles
 * confetti over the top of the screen. createDialog must run first, because it inflates the
 * binding that initView and dismiss use. Callers set stageName, doneFileUrl, doneDrawable, stars
 * and completeTime before the view is built, since initView reads them only once. Tapping anywhere
 * dismisses the dialog, which stops every animation and reports result 0 to the callback.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyWelldoneBinding

import nl.dionsegijn.konfetti.core.Position
import lib.ColorRes
import lib.DrawableRes
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
import lib.JourneyDialog
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import lib.StatsTracker
import lib.StringRes
import lib.Utils
import app.sync.CrashReporter as CrashLogger
import app.sync.loadImgIntoTarget

import java.util.concurrent.TimeUnit

class WelldoneDialog : BaseDialogFragment() {

    private var journeyDialog: JourneyDialog? = null

    /**
     * Set only when createParty actually starts the confetti; while it is still null,
     * clearFlowersAnim has nothing to stop.
     */
    private var party: Party? = null

    /**
     * Assigned inside the JourneyDialog builder block in createDialog; touching it in initView or
     * dismiss before that block has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogJourneyWelldoneBinding

    /**
     * 关卡名称
     */
    var stageName: String = ""

    /**
     * 关卡完成图片 url
     */
    var doneFileUrl: String = ""

    /**
     * 关卡完成图片 drawable
     */
    var doneDrawable: Drawable? = null

    /**
     * Values of 0 or less light no star, 1 lights only the first, 2 the first two, and 3 or more
     * light all three.
     */
    var stars: Int = 0

    /**
     * 完成时间
     */
    var completeTime = 0L

    /**
     * Kept so that dismiss can cancel the endless pulse; it stays null until startContinueAnim
     * runs.
     */
    private var continueAnim: AnimatorSet? = null

    var hasClearAnim = false//是否关闭了动画


    /**
     * Runs its teardown at most once. The flag is set before the try block, so a stop that throws
     * is logged to the crash reporter and never retried.
     */
    private fun clearFlowersAnim() {
        if (!hasClearAnim) {
            hasClearAnim = true
            try {
                party?.let {
                    binding.konfettiView.stop(it)
                    binding.konfettiView.activeSystems.clear()
                }
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
            }
        }
    }

    /**
     * Grows to 1.1x about the centre over 300 ms, then from 300 ms shrinks by 0.91 over 200 ms.
     * The set multiplies both scales, so the total runs 500 ms and fillAfter holds the end scale
     * of 1.1 × 0.91 = 1.001.
     */
    private fun getStarScaleAnim(): AnimationSet {
        val animationSet = AnimationSet(true)
        val animation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300
        val animation1 = ScaleAnimation(1f, 0.91f, 1f, 0.91f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation1.startOffset = 300//300ms
        animation1.duration = 200
        animationSet.addAnimation(animation)
        animationSet.addAnimation(animation1)
        animationSet.fillAfter = true
        return animationSet
    }


    /**
     * Chains the stars through listeners: each star swaps its image as it starts, and when it ends
     * it starts the next one if starCount allows. With 3 stars they start at about 1100, 1600 and
     * 2100 ms.
     */
    private fun setStar(starCount: Int) {
        if (starCount > 0) {
            StatsTracker.logStep(3)
            // 三颗星缩放动画
            val star1ScaleAnim = getStarScaleAnim()
            val star2ScaleAnim = getStarScaleAnim()
            val star3ScaleAnim = getStarScaleAnim()
            star1ScaleAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    StatsTracker.logStep(4)
                    binding.ivStar1.setTransitionRes()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The next star starts only while isAlive() holds, so a late callback does not
                    // animate a dialog that has gone.
                    if (isAlive()) {
                        if (starCount > 1) {
                            binding.ivStar2.startAnimation(star2ScaleAnim)
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })
            star2ScaleAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    StatsTracker.logStep(4)
                    binding.ivStar2.setTransitionRes()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (isAlive()) {
                        if (starCount > 2) {
                            binding.ivStar3.startAnimation(star3ScaleAnim)
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}

            })
            star3ScaleAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    StatsTracker.logStep(4)
                    binding.ivStar3.setTransitionRes()
                }

                // The last star has nothing left to chain.
                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

            })

            // 开始缩放
            // 第一颗星
            binding.ivStar1.postDelayed({
                if (isAlive()) {
                    binding.ivStar1.startAnimation(star1ScaleAnim)
                }
            }, 1100)
        }
    }

    /**
     * Cross-fades the star from the first drawable to the second over 300 ms; with cross-fade on,
     * the first layer fades out while the second fades in.
     */
    private fun ImageView.setTransitionRes() {
        val colors = arrayOf(this.resources.getDrawable(2131689693),
            this.resources.getDrawable(2131689686))
        val drawable = TransitionDrawable(colors)
        //crossFadeEnabled 为true 渐变，为false叠加
        drawable.isCrossFadeEnabled = true
        this.setImageDrawable(drawable)
        drawable.startTransition(300)
    }

    /**
     * Makes the confetti view visible, then posts createParty to the view's queue so the party
     * starts after this visibility change.
     */
    private fun sprinkleFlowers(delayMillis: Long) {
        binding.konfettiView.visibility = View.VISIBLE

        binding.konfettiView.post { createParty(delayMillis) }
    }

    /**
     * Dismisses first, then hands code 0 and an empty string to the callback if one is set.
     */
    private fun onCloseClick() {
        dismiss()
        mOnCallBack?.onResult(0, "")
    }

    /**
     * The builder block inflates the binding with the dialog's own layoutInflater and gives it to
     * viewBinding; the built dialog is also kept in journeyDialog.
     */
    override fun createDialog(): Dialog {
        return JourneyDialog(requireContext()) {
            isCancelable = true

            binding = DialogJourneyWelldoneBinding.inflate(it.layoutInflater)
            viewBinding = binding
        }.also { journeyDialog = it }
    }

    /**
     * After the base dismiss, this stops any running star scale, the continue pulse and the
     * confetti.
     */
    override fun dismiss() {
        super.dismiss()

        binding.ivStar1.clearAnimation()
        binding.ivStar2.clearAnimation()
        binding.ivStar3.clearAnimation()

        continueAnim?.cancel()
        clearFlowersAnim()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.tvText.setText(StringRes.formatString(2131952500, stageName))

        binding.tvDesc.setText(StringRes.getString(2131951765))
        binding.tvTime.setText(Utils.formatDuration(completeTime))

        // The is-check also rejects null; anything that is not a BitmapDrawable is loaded from
        // doneFileUrl with a fade-in and set when it arrives.
        if (doneDrawable != null && doneDrawable is BitmapDrawable) {
            binding.ivPic.setImageDrawable(doneDrawable)
        } else {
            binding.ivPic.loadImgIntoTarget({
                url = doneFileUrl
                fadeIn = true
            }) {
                binding.ivPic.setImageDrawable(it)
            }
        }

        binding.root.setOnClickListener { onCloseClick() }
        setStar(stars)
        startContinueAnim()
        // Posted on ivStar2 and then passed 2000 ms, which sets both how long particles are
        // emitted and how long each one lives.
        binding.ivStar2.post {
            if (isAlive()) {
                sprinkleFlowers(2000L)
            }
        }

    }

    /**
     * Scales the continue label 1 → 1.1 → 1 on both axes. The set's 1500 ms duration overrides
     * that of each child, and repeatCount -1 makes it loop until dismiss cancels it.
     */
    private fun startContinueAnim() {
        continueAnim = kotlin.run {
            val scaleAnimatorSet = AnimatorSet()
            val scaleXAnim = ObjectAnimator.ofFloat(binding.tvContinue, "scaleX", 1f, 1.1f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(binding.tvContinue, "scaleY", 1f, 1.1f, 1f)
            scaleXAnim.repeatCount = -1
            scaleYAnim.repeatCount = -1
            scaleAnimatorSet.duration = 1500
            scaleAnimatorSet.play(scaleXAnim).with(scaleYAnim)
            scaleAnimatorSet.start()
            scaleAnimatorSet
        }
    }


    private fun createParty(delayMillis: Long) {
        if (!isAlive()) {
            return
        }
        // Particles of size 15 with mass 1.0.
        val emitter = Size(15, 1.0f)
        // Spin is kept in the screen plane only, because the 3D multiplier of 0 rules out
        // flipping.
        val emitterSpread = Rotation(
            enabled = true,
            multiplier2D = 2F,
            multiplier3D = 0F
        )
        val resColors = listOf(
            ColorRes.get(2131099735),
            ColorRes.get(2131099790),
            ColorRes.get(2131099751),
            ColorRes.get(2131099770),
            ColorRes.get(2131099777)
        )
        // green particle image
        val resImages = listOf(
            Shape.DrawableShape(
                DrawableRes.get(2131689640), true
            )
        )
        // Emits for delayMillis at one particle every 30 ms; for 2000 ms that is about 66
        // particles.
        val spawn = Emitter(delayMillis, TimeUnit.MILLISECONDS)
        val rate = EmitterConfig(spawn)
        rate.amountPerMs = 1f / 30
        // Spawn points fall anywhere across the full width and the top 45% of the height.
        val curve = Position.Relative(0.0, 0.0).between(
            Position.Relative(1.0, 0.45)
        )
        // Particles head straight down (angle 90, spread 0) with speeds from 0 to 10, damping 0.9,
        // and fade out. The party is stored so that clearFlowersAnim can stop it.
        party = Party(
            angle = 90,
            spread = 0,
            speed = 0f,
            maxSpeed = 10f,
            damping = 0.9f,
            size = listOf(emitter),
            colors = resColors,
            shapes = resImages,
            timeToLive = delayMillis,
            fadeOutEnabled = true,
            position = curve,
            rotation = emitterSpread,
            emitter = rate
        ).also {
            binding.konfettiView.start(it)
        }
    }


}
