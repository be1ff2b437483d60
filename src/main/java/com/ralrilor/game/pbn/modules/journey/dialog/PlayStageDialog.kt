/*
 * Shows a journey stage prompt with the stage title, earned stars, a formatted time and a heart
 * counter, plus play and close buttons. Callers set stage, stars, time, reStart and actionPoint as
 * plain properties, and initView copies them into the views. Tapping play spends one heart through
 * an animation. When it starts, the label appears, the count drops and HeartCountdown is charged.
 * When it ends, mOnCallBack gets result 1. Closing dismisses the dialog and reports result 0.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyPlayStageBinding

import app.sync.ResourceStringProvider as AppStrings
import app.sync.SoundPlayer as ClickFeedback
import app.sync.HeartCountdown
import app.sync.JourneyDialog
import app.sync.addClickScale as addScaleTouchEffect
import app.sync.addClickScaleWithViews as addScaleTouchEffectWithViews
import app.sync.formatDataStringMs
import app.sync.absoluteLocation as getScreenLocation

class PlayStageDialog : BaseDialogFragment() {
    private lateinit var binding: DialogJourneyPlayStageBinding
    /**
     * Only used as the denominator of the counter label, such as "3/5", and does not cap
     * actionPoint.
     */
    private val maxActionPoint = 5
    private var journeyDialog: JourneyDialog? = null

    var stage = 1
    var stars = 0
    var time = 0L
    var reStart = false
    /**
     * Hearts available to spend. Each successful play tap lowers it by one, and a tap is ignored
     * at zero or below.
     */
    var actionPoint = 0

    /**
     * binding is inflated inside the dialog builder lambda, so it is only usable after
     * createDialog has run. Touches outside the dialog do not cancel it.
     */
    override fun createDialog(): Dialog {
        return JourneyDialog(requireContext()) { dialog ->
            useCustomView = true
            dialog.setCanceledOnTouchOutside(false)
            binding = DialogJourneyPlayStageBinding.inflate(dialog.getLayoutInflater())
            viewBinding = binding
        }.also { journeyDialog = it }
    }

    /**
     * Hides the heart label and stops its animation so a flight interrupted by closing is not left
     * on screen.
     */
    override fun dismiss() {
        super.dismiss()
        binding.tvExpendHeart.visibility = View.INVISIBLE
        binding.tvExpendHeart.clearAnimation()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.rtvTitle.setText(AppStrings.getString(R.string.stage_num, stage))
        binding.tvActionPoint.text = "$actionPoint/$maxActionPoint"
        // Only 1, 2 or 3 fill that many stars. Any other value, including 0, negatives or values
        // above 3, shows all three empty.
        when(stars) {
            1 -> {
                binding.ivStar1.setImageResource(R.drawable.ic_star_full)
                binding.ivStar2.setImageResource(R.drawable.ic_star_empty)
                binding.ivStar3.setImageResource(R.drawable.ic_star_empty)
            }
            2 -> {
                binding.ivStar1.setImageResource(R.drawable.ic_star_full)
                binding.ivStar2.setImageResource(R.drawable.ic_star_full)
                binding.ivStar3.setImageResource(R.drawable.ic_star_empty)
            }
            3 -> {
                binding.ivStar1.setImageResource(R.drawable.ic_star_full)
                binding.ivStar2.setImageResource(R.drawable.ic_star_full)
                binding.ivStar3.setImageResource(R.drawable.ic_star_full)
            }
            else -> {
                binding.ivStar1.setImageResource(R.drawable.ic_star_empty)
                binding.ivStar2.setImageResource(R.drawable.ic_star_empty)
                binding.ivStar3.setImageResource(R.drawable.ic_star_empty)
            }
        }
        binding.tvDesc.text = AppStrings.getString(if(reStart) R.string.journey_play_stage_start else R.string.journey_play_stage_continue)
        binding.tvTime.text = time.formatDataStringMs()
        // Posted so it runs after the button is attached. By then the dialog may already be gone,
        // which startPlayButtonIntro checks.
        binding.btnPlay.post { startPlayButtonIntro() }
        binding.ivClose.addScaleTouchEffect()
        binding.btnPlay.setOnClickListener { onExpendHeartClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun startPlayButtonIntro() {
        if (!isAlive()) {
            return
        }
        binding.btnPlay.addScaleTouchEffectWithViews(views = listOf(binding.tvPlayText, binding.ivExpendHeart))
    }

    // Fades the heart label in while moving it up past its own position on screen.
    private fun getAnim(start: (() -> Unit)? = null, end: (() -> Unit)? = null) : Animation {
        // The set shares one interpolator. The 300 ms fade finishes while the 600 ms move is still
        // running, and the end callback fires after the move.
        val all = AnimationSet(true)
        val anim = AlphaAnimation(0F, 1F)
        anim.duration = 300

        // Screen y plus height is the distance that carries the label's bottom edge to the screen
        // top. For example, y 800 and height 40 translate by -840, fully off the top.
        val offsetSize = binding.tvExpendHeart.getScreenLocation().second + binding.tvExpendHeart.height
        val outAnim = TranslateAnimation(0F, 0F, 0F, -offsetSize.toFloat())
        outAnim.duration = 600

        all.addAnimation(anim)
        all.addAnimation(outAnim)
        all.setAnimationListener(AnimationCallbacks(start, end))
        return all
    }

    private fun onExpendHeartClick(view: View) {
        // A visible label means a spend animation is still running, so extra taps cannot spend
        // twice.
        if (binding.tvExpendHeart.visibility == View.VISIBLE) {
            return
        }
        if (actionPoint <= 0) {
            return
        }
        ClickFeedback.play(2)
        // The pre-decrement makes the label show the new value, so 3 hearts display "2/5".
        binding.tvExpendHeart.startAnimation(getAnim(start = {
            binding.tvExpendHeart.visibility = View.VISIBLE
            binding.tvActionPoint.text = "${--actionPoint}/$maxActionPoint"
            HeartCountdown.spend()
        }, end = {
            if (isAlive()) {
                // The end step hides the label and reports 1 with an empty string, but does not
                // dismiss the dialog itself.
                binding.tvExpendHeart.visibility = View.INVISIBLE
                mOnCallBack?.onResult(1, "")
            }
        }))
    }

    private fun onCloseClick(view: View) {
        ClickFeedback.play(2)
        // Dismisses before reporting 0, so the callback runs with the dialog already closing.
        dismiss()
        mOnCallBack?.onResult(0, "")
    }
}
