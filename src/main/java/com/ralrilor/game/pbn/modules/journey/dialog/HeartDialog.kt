/*
 * Shows the player's action points out of five together with a live countdown, and offers a
 * confirm button and a close button. createDialog inflates the binding before initView reads it.
 * initView fills in the starting values and registers a callback with the shared CountdownTimer,
 * keyed by this fragment's toString(). onDismiss removes that callback again. Each new point plays
 * a rising, fading-in heart that updates the counts as it starts. Confirm opens the gallery tab
 * and reports 1 to mOnCallBack; close reports 0.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyHeartBinding
import com.ralrilor.game.pbn.modules.main.ui.MainActivity

import common.ClickFeedback
import common.CountdownTimer
import app.sync.EventTracker
import common.JourneyDialog
import common.ViewAnimUtils
import common.ViewLocator

class HeartDialog : BaseDialogFragment() {
    /**
     * Used as the denominator in the count text. onActionPoint ignores points above it, and
     * reaching it exactly disables confirm.
     */
    private val maxActionPoint = 5

    var actionPoint = 0
    lateinit var binding: DialogJourneyHeartBinding

    class AnimationCallbacks(
        private val start: (() -> Unit)?,
        private val end: (() -> Unit)?
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            start?.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            end?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    /**
     * Plays a 300 ms fade-in and a 600 ms upward move together. The rise is the second value from
     * ViewLocator.locate plus the view's own height, so 800 and 40 move it up 840 px.
     */
    private fun getAnim(start: (() -> Unit)? = null, end: (() -> Unit)? = null): Animation {
        // Passing true makes both child animations share one interpolator.
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 300
        }
        val (_, screenHeight) = ViewLocator.locate(binding.tvExpendHeart)
        val startToViewBottom = screenHeight.toFloat()
        val endToViewBottom = startToViewBottom + binding.tvExpendHeart.height
        val translateAnimation = TranslateAnimation(
            0f, 0f,
            0f, -endToViewBottom
        ).apply {
            duration = 600
        }
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.setAnimationListener(
            AnimationCallbacks(
                start,
                end
            )
        )
        return animationSet
    }

    private var journeyDialog: JourneyDialog? = null

    /**
     * Sets binding on both the JourneyDialog and this fragment, so it must run before initView.
     * Back can cancel the dialog, but outside touches cannot.
     */
    override fun createDialog(): Dialog {
        return JourneyDialog(requireContext()) {
            cancelable = true
            it.setCanceledOnTouchOutside(false)
            this.binding = DialogJourneyHeartBinding.inflate(it.layoutInflater).apply {
                this@HeartDialog.binding = this
            }
        }.also {
            journeyDialog = it
        }
    }

    companion object {
        fun showConfirmButton(dialog: HeartDialog) {
            // Runs from a posted task, so the fragment may already be gone by then.
            if (!dialog.isAlive) return
            ViewAnimUtils.animateInWithDelay(dialog.binding.btnConfirm,
                delay = ViewAnimUtils.measureDelay(dialog.binding.tvConfirmText))
        }
    }

    override fun initView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?) {
        binding.rtvTitle.text = "$actionPoint"
        binding.tvActionPoint.text = "$actionPoint/$maxActionPoint"
        binding.tvCountdown.text = formatTime(CountdownTimer.remaining)

        // Keyed by toString() so each instance holds one entry, replaced if initView runs again
        // and removed in onDismiss.
        CountdownTimer.callbacks()[toString()] = object : CountdownTimer.Callback {
            override fun onTick(millis: Long) {
                if (!isAlive) return
                binding.tvCountdown.text = formatTime(millis)
            }

            override fun onActionPoint(point: Int) {
                // Once point equals maxActionPoint, the start block disables confirm and shows
                // "--:--" in place of the timer.
                if (!isAlive || point > maxActionPoint) return
                binding.tvExpendHeart.startAnimation(getAnim(
                    start = {
                        binding.tvExpendHeart.isVisible = true
                        binding.rtvTitle.text = "$point"
                        binding.tvActionPoint.text = "$point/$maxActionPoint"

                        if (point == maxActionPoint) {
                            binding.btnConfirm.isEnabled = false
                            binding.tvDesc.setText(2131952194)
                            binding.tvCountdown.text = "--:--"
                        }
                    },
                    end = {
                        if (!isAlive) return@getAnim
                        binding.tvExpendHeart.isInvisible = true
                    }))
            }
        }

        // Posted so the confirm text is laid out before its delay is measured.
        binding.btnConfirm.post { showConfirmButton(this) }
        ViewAnimUtils.animateIn(binding.ivClose)

        binding.btnConfirm.setOnClickListener {
            // Ignores clicks after full points have disabled the button.
            if (binding.btnConfirm.isEnabled) {
                ClickFeedback.play(2)
                // Open the main screen on the gallery tab
                activity?.let {
                    val intent = Intent(it, MainActivity::class.java)
                    intent.putExtra("LocalMainTab", "gallery")
                    it.startActivity(intent)
                }
                // The activity starts first, then the dialog closes, then the caller gets code 1
                // and the event is tracked.
                dismiss()
                mOnCallBack?.onCallBack(1, "")
                EventTracker.track("click_get_more_lives", emptyMap())
            }
        }
        binding.ivClose.setOnClickListener {
            ClickFeedback.play(2)
            dismiss()
            // Code 0 tells the caller the dialog was closed without confirming.
            mOnCallBack?.onCallBack(0, "")
        }
    }

    /**
     * Drops leftover milliseconds, so 125999 gives 125 s and "02:05". Minutes are not capped at
     * 59, so 3,700,000 gives "61:40".
     */
    private fun formatTime(time: Long): String {
        val seconds = time / 1000
        val minutes = seconds / 60
        val secondsRemaining = seconds % 60
        return "${if (minutes < 10) "0" else ""}$minutes:${if (secondsRemaining < 10) "0" else ""}$secondsRemaining"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters before the view is torn down, so later ticks stop touching this binding.
        CountdownTimer.callbacks().remove(toString())

        binding.tvExpendHeart.isInvisible = true
        // Stops any heart animation that is still running, so its end callback does not fire after
        // dismissal.
        binding.tvExpendHeart.clearAnimation()
    }
}
