/*
 * A full-screen dialog that shows a count, read from its arguments, in two tip texts. It then
 * plays a timed sequence: the content settles, a progress bar fills, the bar and its count fade
 * out, and the reward fades in. Meanwhile a light image spins in a loop, which the lifecycle
 * methods pause, resume and cancel. Every button dismisses the dialog and reports result 0 with an
 * empty tag, except the subscriber-only double button, which reports "double".
 */
package app.sync

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogColoringCompleteBinding

class ColoringCompleteDialog : BaseDialogFragment() {
    private var dialog: BindingDialog? = null
    private lateinit var binding: DialogColoringCompleteBinding

    /**
     * Read from the "needCompleteCount" argument in createContentView, and 0 when that argument or
     * the whole bundle is missing. It also sizes the progress bar.
     */
    private var needCompleteCount: Int = 0

    override fun buildDialog(): Dialog {
        // binding is assigned only inside this callback, so the callback must run before
        // createContentView or onContentReady reads binding. Otherwise the lateinit access throws.
        return BindingDialog(requireContext()) { config, dialog ->
            config.fullScreen = true
            config.dimAmount = 0.0f
            dialog.setCanceledOnTouchOutside(false)
            config.binding = DialogColoringCompleteBinding.inflate(dialog.layoutInflater).apply {
                this@ColoringCompleteDialog.binding = this
            }
        }.also { dialog = it }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        needCompleteCount = arguments?.getInt("needCompleteCount", 0) ?: 0
        binding.tvNeedCompleteTips.text = SpanUtils.colorUnit(
            resources.getString(R.string.coloring_complete_need_complete_tips, needCompleteCount),
            needCompleteCount.toString(), Color.parseColor("#FFBF02")
        )

        binding.tvContinueTips.text = SpanUtils.colorUnit(
            resources.getString(2131952492, needCompleteCount),
            needCompleteCount.toString(), Color.parseColor("#FFBF02")
        )

        // Subscribers get the double-reward group instead of the plain receive button, and others
        // get the reverse, so only one receive option shows.
        if (SubscriptionManager.getInstance().isSubscribed) {
            binding.gpReceiveDouble.visibility = View.VISIBLE
            binding.tvReceive.visibility = View.GONE
        } else {
            binding.gpReceiveDouble.visibility = View.GONE
            binding.tvReceive.visibility = View.VISIBLE
        }
        startSpinner()
        startProgressAnimation(needCompleteCount)
    }

    override fun onContentReady() {
        super.onContentReady()
        // Each button dismisses first and then reports code 0. Only the double-reward button
        // passes "double"; the others pass an empty string.
        arrayOf(binding.ivClose, binding.tvReceive, binding.tvContinue, binding.tvReceiveDouble).forEachView {
            when (it.id) {
                R.id.iv_close, R.id.tv_receive, R.id.tv_continue -> {
                    dismiss()
                    resultListener?.onResult(0, "")
                }
                R.id.tv_receive_double -> {
                    dismiss()
                    resultListener?.onResult(0, "double")
                }
            }
        }
    }

    /**
     * Created lazily by startSpinner and shared with onPause, onResume and onDestroyView. It is
     * null again after the view is destroyed.
     */
    private var spinAnimator: ValueAnimator? = null

    private fun startSpinner(){
        // The animator is reused, so calls from both createContentView and onResume never stack a
        // second one.
        if (spinAnimator == null) {
            // One half-turn per second, after which the angle jumps back to 0 and the loop repeats
            // forever.
            spinAnimator = ValueAnimator.ofFloat(0f, 180f).apply {
                addUpdateListener(::onSpinUpdate)
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 1000
            }
        }
        // A paused animator resumes where it stopped, a running one is left alone, and only an
        // idle one is started.
        if (spinAnimator?.isPaused == true) {
            spinAnimator?.resume()
        } else if (spinAnimator?.isRunning != true) {
            spinAnimator?.start()
        }
    }

    private fun onSpinUpdate(it: ValueAnimator) {
        // Every update listener here begins with this guard, so a tick that arrives while
        // isActivityAlive is false changes no view.
        if (!isActivityAlive()) return
        (it.animatedValue as Float).let { value ->
            binding.ivLight.rotation = value
        }
    }

    private fun startProgressAnimation(needCompleteCount: Int) {
        // Each counted item adds 25 steps. For example, a count of 4 gives a maximum and end value
        // of 100, while 0 makes the bar animate from 0 to 0.
        val total = 25 * needCompleteCount
        binding.pbProgress.max = total
        binding.tvProgress.text =
            SpanUtils.colorUnit("$needCompleteCount/$needCompleteCount", "0", Color.parseColor("#ccFFFFFF"))
        binding.ivReward.alpha = 0f
        binding.tvReward.alpha = 0f
        binding.pbProgress.alpha = 1f
        binding.tvProgress.alpha = 1f
        AnimatorSet().apply {
            // With a single target value, the animator moves clContent from its current
            // translationY to 0.
            val spinOut = ObjectAnimator.ofFloat(binding.clContent,
                "translationY", 0f).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }
            val progressAnimator = ValueAnimator.ofInt(0, total).apply {
                addUpdateListener(::onProgressUpdate)
                duration = 800
                interpolator = LinearInterpolator()
            }
            val progressAndTextFadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(::onFadeOutUpdate)
                duration = 300
                interpolator = LinearInterpolator()
            }
            val textTipFadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(::fadeInUpdate)
                duration = 300
                interpolator = LinearInterpolator()
            }
            // The four steps run in order after a 200 ms delay, taking 500 + 800 + 300 + 300 ms,
            // so the sequence ends about 2.1 s after start().
            playSequentially(spinOut, progressAnimator, progressAndTextFadeOut, textTipFadeIn)
            startDelay = 200L
            start()
        }
    }

    private fun onProgressUpdate(it: ValueAnimator) {
        if (!isActivityAlive()) return
        (it.animatedValue as Int).let { value ->
            binding.pbProgress.progress = value
        }
    }
    private fun onFadeOutUpdate(it: ValueAnimator) {
        if (!isActivityAlive()) return
        (it.animatedValue as Float).let { alpha ->
            binding.pbProgress.alpha = alpha
            binding.tvProgress.alpha = alpha
        }
    }
    private fun fadeInUpdate(it: ValueAnimator) {
        if (!isActivityAlive()) return
        (it.animatedValue as Float).let { alpha ->
            binding.ivReward.alpha = alpha
            binding.tvReward.alpha = alpha
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes a later startSpinner build a fresh animator.
        spinAnimator?.cancel()
        spinAnimator = null
    }

    override fun onPause() {
        super.onPause()
        // Only a running spinner is paused, and onResume then resumes it through the isPaused
        // branch rather than restarting it.
        if (spinAnimator?.isRunning == true) {
            spinAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        startSpinner()
    }
}
