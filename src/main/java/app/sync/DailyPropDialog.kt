/*
 * Shows a full-screen daily-challenge dialog offering one prop, magic when propType is 0 and
 * reminder otherwise, for a reward ad or for 50 gems. The caller sets propType, adReady, source
 * and message first. buildDialog inflates the binding, createContentView fills and animates the
 * views, and onContentReady wires the clicks. resultListener gets 0 when the dialog is closed, 1
 * for magic and 2 for reminder. An ad closed without reward sets adReady to false and redraws the
 * buttons as the gem-payment layout.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ThreadUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogDailyPropBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity

class DailyPropDialog : BaseDialogFragment() {
    /**
     * Assigned only inside the configuration lambda in buildDialog; reading it before that lambda
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDailyPropBinding
    /**
     * Every value other than 0 takes the reminder branch, including result code 2.
     */
    var propType: Int = 0 //0:魔法  1:提醒
    /**
     * Picks the starting button layout and decides whether the ad entry reacts to clicks.
     */
    var adReady: Boolean = false
    /**
     * Becomes the prefix of the gem-deduction reason, joined to the challenge user id with a
     * colon.
     */
    var source = ""
    var message: String = ""
    private var dialog: BindingDialog? = null

    override fun onContentReady() {
        super.onContentReady()

        // The close control, the ad entry and the gem-payment views share one click handler,
        // dispatched on view id.
        val views = arrayOf<View>(binding.dividerTwo, binding.labelTwo, binding.propImageOne, binding.tvUnlock,
                binding.unlockBg)
        ViewArrayUtils.forEachView(*views) { view: View ->
            when (view.id) {
                R.id.divider_two -> {
                    resultListener?.onResult(0, "")
                    dismiss()
                }
                R.id.label_two, R.id.prop_image_one -> {
                    // When no ad is ready these clicks do nothing, so payment goes only through
                    // tv_unlock or unlock_bg.
                    if (adReady) {
                        if (propType == 0) {
                            EventTracker.trackAdView("challengemagic", "incentive")
                            EventTracker.trackClickWithSource("timelimited_getmagic", "ad")
                        } else {
                            EventTracker.trackAdView("challengereminder", "incentive")
                            EventTracker.trackClickWithSource("timelimited_getreminder", "ad")
                        }
                        requestAd()
                    }
                }
                R.id.tv_unlock, R.id.unlock_bg -> {
                    if (propType == 0) {
                        EventTracker.trackClickWithSource("getmagic_adnotready", "paygem")
                    } else {
                        EventTracker.trackClickWithSource("getreminder_adnotready", "paygem")
                    }
                    val currentGems = UserSession.credit
                    // The 50-gem price matches the amount shown on tvUnlock and the one passed to
                    // NotEnoughGemsActivity; exactly 50 gems is enough.
                    if (currentGems >= 50) {
                        GemRewardManager.deductRecordGems(UserSession.uid, 50, "$source:${DailyChallengeRepository.getUserInfo().id}")

                        dismiss()
                        if (propType == 0) {
                            resultListener?.onResult(1, "")
                        } else {
                            resultListener?.onResult(2, "")
                        }
                    } else {
                        // With too few gems nothing is deducted and the dialog stays open; with a
                        // balance of 30 the activity gets 50 and 30.
                        activity?.let { activity ->
                            // 跳转至不足弹框 NotEnoughGemsActivity
                            NotEnoughGemsActivity.run { activity.start(false, 50, currentGems) }
                        }
                    }

                }
            }
        }
    }

    /**
     * Reads binding, so buildDialog must already have run.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        binding.labelFive.text = message

        if (propType == 0) {
            binding.labelThree.setText(getString(R.string.daily_mystery_magic))
            binding.propImageTwo.setImageResource(R.drawable.img_prop_magic)
            EventTracker.trackView("timelimited_getmagic")
        } else {
            binding.labelThree.setText(getString(R.string.reminder))
            binding.propImageTwo.setImageResource(R.drawable.img_prop_reminder)
            EventTracker.trackView("timelimited_getreminder")
        }
        val msg = getString(R.string.text_x2)
        binding.labelOne.text = MatchGameUserManager.highlightSpan(msg, "[", "]", Color.parseColor("#9B4FE7"))

        updateButtonState()
        startAnimations()
    }

    /**
     * dividerOne fades in over 500 ms while labelFive blinks: 1 to 0 to 1 in 1600 ms, played once
     * more backwards by repeatCount 1 in REVERSE mode, so 3200 ms in all. One second after that,
     * dividerOne, labelFive and labelFour fade out together over 500 ms.
     */
    private fun startAnimations() {
        //fade in the divider
        val divider1Show = ValueAnimator.ofFloat(0f, 1f)
        divider1Show.duration = 500
        divider1Show.addUpdateListener { animation -> binding.dividerOne.alpha = animation.animatedValue as Float }
        divider1Show.start()

        //shining...
        val labelFiveFadeIn = ValueAnimator.ofFloat(1f, 0f, 1f)
        labelFiveFadeIn.duration = 800 * 2
        labelFiveFadeIn.repeatCount = 1
        labelFiveFadeIn.repeatMode = ValueAnimator.REVERSE
        labelFiveFadeIn.addUpdateListener { animation -> binding.labelFive.alpha = animation.animatedValue as Float }
        labelFiveFadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.labelFive.visibility = View.VISIBLE
                binding.dividerOne.postDelayed({
                    // The delayed callback can fire after the host has gone, so the fade is
                    // skipped unless the activity is still alive.
                    if (isActivityAlive()) {
                        val fadeOut1VS2 = ValueAnimator.ofFloat(1f, 0f)
                        fadeOut1VS2.duration = 500
                        fadeOut1VS2.addUpdateListener { anim ->
                            binding.dividerOne.alpha = anim.animatedValue as Float
                            binding.labelFive.alpha = anim.animatedValue as Float
                            binding.labelFour.alpha = anim.animatedValue as Float
                        }
                        fadeOut1VS2.start()
                    }
                }, 1000)
            }
        })
        labelFiveFadeIn.start()
    }

    /**
     * With an ad ready, only the payment views are hidden. Otherwise the close control is made
     * INVISIBLE, keeping its space, the 50-gem payment views are shown and labelTwo becomes a
     * payment label with a gem icon.
     */
    private fun updateButtonState() {
        if (adReady) {
            binding.tvUnlock.visibility = View.GONE
            binding.unlockBg.visibility = View.GONE
        } else {
            if (propType == 0) {
                EventTracker.trackView("getmagic_adnotready")
            } else {
                EventTracker.trackView("getreminder_adnotready")
            }
            binding.dividerTwo.visibility = View.INVISIBLE
            binding.tvBg2.visibility = View.VISIBLE
            binding.tvUnlock.visibility = View.VISIBLE
            binding.tvUnlock.text = getString(R.string.try_again_for_x, 50)
            binding.unlockBg.visibility = View.VISIBLE
            binding.labelTwo.text = getString(R.string.pay_to_go)
            binding.labelTwo.setTextColor(resources.getColor(R.color.text_color_yellow, null))
            binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.img_gem_small, null), null, null, null)
        }
    }

    private fun requestAd() {
        AdManager.getInstance().showRewardAd(object : AdCallback() {
            override fun onAdShown() {
                super.onAdShown()
                if (propType == 0) {
                    AdTracker.logRewardShow("scene_daily_challenge_magic")
                } else {
                    AdTracker.logRewardShow("scene_daily_challenge_reminder")
                }
            }

            override fun onAdReady(isVideo: Boolean) {
                super.onAdReady(isVideo)
                if (propType == 0) {
                    AdTracker.logRewardClick(isVideo, "scene_daily_challenge_magic")
                } else {
                    AdTracker.logRewardClick(isVideo, "scene_daily_challenge_reminder")
                }
            }

            override fun onAdClosed(result: Boolean) {
                super.onAdClosed(result)
                // Dismissal, listener calls and view changes run on the UI thread, whichever
                // thread delivers the close callback.
                ThreadUtils.runOnUiThread {
                    // A rewarded close grants the prop with the same result codes as the gem path.
                    if (result) {
                        dismiss()
                        if (propType == 0) {
                            AdTracker.logRewardComplete("scene_daily_challenge_magic")
                            EventTracker.trackAdFinished("challengemagic", "incentive")
                            resultListener?.onResult(1, "")
                        } else {
                            AdTracker.logRewardComplete("scene_daily_challenge_reminder")
                            EventTracker.trackAdFinished("challengereminder", "incentive")
                            resultListener?.onResult(2, "")
                        }
                    } else {
                        // Without a reward the dialog stays open in the gem-payment layout; views
                        // are left alone if the activity is gone.
                        if (isActivityAlive()) {
                            adReady = false
                            updateButtonState()
                        }
                    }
                }
            }
        })
    }

    /**
     * Outside touches are ignored and the back key is consumed, so within this class the dialog
     * closes only through the close control, a gem purchase or a rewarded ad.
     */
    override fun buildDialog(): Dialog {
        val context = requireContext()
        val bindingDialog = BindingDialog(context) { config, it ->
            config.fullScreen = true
            it.setCanceledOnTouchOutside(false)
            binding = DialogDailyPropBinding.inflate(it.layoutInflater)
            config.binding = binding
            it.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        dialog = bindingDialog
        return bindingDialog
    }
}
