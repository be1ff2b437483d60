/*
 * Shows a confirmation dialog for leaving a journey game, in one of two modes chosen by isQuit,
 * which the caller sets along with actionPoint before initView runs. createDialog builds the
 * dialog and assigns binding, and the other methods use binding afterwards. initView picks the
 * texts, icons and quit-button state for the mode and wires both buttons. Results go to
 * mOnCallBack as code 0 for back, 1 for quit in isQuit mode, or 2 after a heart has been spent and
 * its animation has ended.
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
import com.ralrilor.game.pbn.databinding.DialogJourneyReminderBinding
import app.sync.SoundPlayer
import app.sync.HeartCountdown
import app.sync.JourneyDialog as CommonDialog
import app.sync.absoluteLocation as locate
import app.sync.addClickScaleWithViews

class ReminderDialog : BaseDialogFragment() {

    private lateinit var binding: DialogJourneyReminderBinding
    private var journeyDialog: CommonDialog? = null

    /**
     * Shown as "actionPoint/5". Each accepted quit click in the non-isQuit mode lowers it by one,
     * and at 0 the quit button is disabled.
     */
    var actionPoint : Int = 0
    private val maxActionPoint = 5
    var isQuit = false

    private fun getAnim(onStart:(()->Unit)? = null, onEnd: (()->Unit)? = null) : Animation{
        val set = AnimationSet(true)
        val aa = AlphaAnimation(0f, 1f).apply {
            duration = 300
        }
        // Fade in while moving up past the view's own top edge
        val y = binding.tvExpendHeart.locate().second.toFloat()
        // The end offset lifts the label by its own location plus its height. If locate().second
        // is 400 and the height is 50, the label moves by -450.
        val y1 = -(y + binding.tvExpendHeart.height)
        val ta = TranslateAnimation(0f, 0f, 0f, y1).apply {
            duration = 600
        }
        set.addAnimation(aa)
        set.addAnimation(ta)
        set.setAnimationListener(AnimationCallbacks(onStart, onEnd))
        return set
    }

    private fun showQuitButton(){
        // Runs from a posted callback, so the fragment may already be gone by then.
        if (!isAlive()) return
        binding.btnQuit.addClickScaleWithViews(views = listOf(binding.clBtnQuitContent, binding.ivExpendHeart))
    }


    private fun showBackButton(){
        if (!isAlive()) return
        binding.btnBack.addClickScaleWithViews(views = listOf(binding.tvBack))
    }


    private fun onQuitClicked(view: View) {
        if (isQuit) {
            SoundPlayer.play(2)
            mOnCallBack?.onResult(1, "")
        } else {
            // The label is visible only between the animation's start and end, so this check
            // blocks a second spend while one is running. The actionPoint > 0 check keeps the
            // count from going below zero.
            if (binding.btnQuit.isEnabled && binding.tvExpendHeart.visibility != View.VISIBLE && actionPoint > 0) {
                SoundPlayer.play(2)
                // With actionPoint 3, the label reads "2/5" as soon as the animation starts.
                // Result 2 is reported only when the animation ends, and only if the dialog is
                // still alive.
                binding.tvExpendHeart.startAnimation(getAnim(onStart = {
                    binding.tvExpendHeart.visibility = View.VISIBLE
                    binding.tvActionPoint.text = "${--actionPoint}/$maxActionPoint"
                    HeartCountdown.spend()
                }, onEnd = {
                    if (!isAlive()) return@getAnim
                    binding.tvExpendHeart.visibility = View.INVISIBLE
                    mOnCallBack?.onResult(2, "")
                }))
            }
        }
    }

    private fun onBackClicked(view: View) {
        SoundPlayer.play(2)
        // The dialog is dismissed before the callback receives code 0.
        dismiss()
        mOnCallBack?.onResult(0, "")
    }

    override fun createDialog(): Dialog {
        // binding is assigned inside this builder block, and initView and the click handlers
        // depend on it being set.
        journeyDialog = CommonDialog(requireContext()) { dialog ->
            cancelable = true
            dialog.setCanceledOnTouchOutside(false)
            DialogJourneyReminderBinding.inflate(dialog.layoutInflater).also {
                binding = it
                viewBinding = it
            }
        }
        return journeyDialog!!
    }

    override fun dismiss() {
        super.dismiss()
        // Hides and stops the spend label so the next showing starts with it hidden.
        binding.tvExpendHeart.visibility = View.INVISIBLE
        binding.tvExpendHeart.clearAnimation()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, data: Bundle?) {
        if (isQuit) {
            binding.gpAction.visibility = View.GONE
            binding.ivExpendHeart.visibility = View.GONE
        } else {
            binding.tvActionPoint.text = "$actionPoint/$maxActionPoint"
            binding.gpAction.visibility = View.VISIBLE
            // With no action points left, quit is disabled and its icon and background below
            // switch to the disabled drawables.
            if (actionPoint == 0) {
                binding.btnQuit.isEnabled = false
                binding.ivExpendHeart.visibility = View.GONE
            } else {
                binding.ivExpendHeart.visibility = View.VISIBLE
            }
        }
        binding.tvDesc.text = getString(if (isQuit) R.string.journey_reminder_quit_game_win_desc else R.string.journey_reminder_quit_game_new_desc)
        binding.tvContentText.text =
            getString(if (isQuit) R.string.journey_reminder_quit_game_win_text else R.string.journey_reminder_quit_game_new_text)
        binding.tvQuit.text =
            getString(if (isQuit) R.string.journey_reminder_quit_game_win_quit else R.string.journey_reminder_quit_game_new_quit)
        binding.ivQuit.setImageResource(if (isQuit) R.drawable.journey_quit_game_win_quit_icon else if (actionPoint == 0) R.drawable.journey_quit_game_new_disabled_icon else R.drawable.journey_quit_game_new_quit_icon)
        binding.btnQuit.setBackgroundResource(if (isQuit) R.drawable.journey_quit_game_win_button_selector else if (actionPoint == 0) R.drawable.bg_journey_quit_game_new_quit_disabled_button else R.drawable.journey_quit_game_new_button_selector)

        // Posting waits for the button to be laid out before adding the click-scale effect.
        binding.btnQuit.post { showQuitButton() }

        binding.btnBack.post { showBackButton() }

        binding.btnQuit.setOnClickListener { onQuitClicked(it) }

        binding.btnBack.setOnClickListener { onBackClicked(it) }
    }
}
