/*
 * Shows the full-screen dialog for a failed timed challenge and reports the player's choice
 * through resultListener as one of three codes. buildDialog inflates the binding and creates the
 * MaterialDialog, so it must run before createContentView and onContentReady read binding. Those
 * two methods fill in the day text, wire one shared click handler and draw the first state through
 * refreshUi. The private gemsEnough flag ties them together. The retry button first flips it and
 * redraws the paid option, unless a rewarded ad is ready. A later tap spends GEMS_PER_TIMES gems
 * or opens NotEnoughGemsActivity.
 */
package app.sync

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ResourceUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogChllengeFailBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import app.sync.DailyChallengeRepository as UserInfoProvider

class ChallengeFailDialog : BaseDialogFragment() {

    var failDialog: MaterialDialog? = null
    /**
     * lateinit, so reading it before buildDialog assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogChllengeFailBinding
    var challengeDay = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.rootView.apply {
            layoutParams.width = ScreenUtils.getScreenWidth()
            layoutParams.height = ScreenUtils.getScreenHeight()
            // Reassigning the same params object makes the view apply the changed width and
            // height.
            layoutParams = layoutParams
        }
        binding.blConstraintFirst.text = MatchGameUserManager.highlightSpan(
            ResourceStringProvider.getString(2131952879, challengeDay),
            "[", "]", Color.parseColor("#9B4FE7"))
        EventTracker.trackPageView("timelimited_fail")
        // With gemsEnough still true, this only hides the close icon.
        refreshUi()
    }
    override fun onContentReady() {
        super.onContentReady()
        // One handler serves all five views and branches on the tapped view's id.
        ViewArrayUtils.setOnClickListeners(arrayOf(binding.blViewFifth, binding.blConstraintSecond, binding.tvBack, binding.backBg, binding.ivClose)) {
            when (it.id) {
                // Both exit paths report RESULT_NO_TRY before dismissing.
                R.id.iv_close -> {
                    resultListener?.onResult(RESULT_NO_TRY, "")
                    dismiss()
                }
                R.id.back_bg, R.id.tv_back -> {
                    resultListener?.onResult(RESULT_NO_TRY, "")
                    dismiss()
                }
                R.id.bl_view_fifth, R.id.bl_constraint_second -> {
                    // With a rewarded ad ready, RESULT_OK is reported without dismissing the dialog and
                    // without touching the gems state.
                    if (SubscriptionManager.getInstance().isRewardReady()) {
                        EventTracker.trackAdView("rechallenge", "incentive")
                        EventTracker.trackClickView("timelimited_fail", "tryagain")
                        resultListener?.onResult(RESULT_OK, "")
                        return@setOnClickListeners
                    }
                    // The first tap only switches the dialog to the paid retry option
                    if (gemsEnough) {
                        // Nothing in this class sets the flag back to true, so every later tap
                        // takes the gem branch.
                        gemsEnough = false
                        refreshUi()
                    } else {
                        val gems = UserSession.credit
                        // With a credit of 50 the gems are deducted; at 49, NotEnoughGemsActivity
                        // starts with the needed 50 and the current 49.
                        if (gems >= GEMS_PER_TIMES) {
                            GemRewardManager.deductRecordGems(
                                UserSession.uid, GEMS_PER_TIMES,
                                source + ":" + UserInfoProvider.getUserInfo().id
                            )
                            dismiss()
                            resultListener?.onResult(RESULT_OK_GEMS, "")
                        } else {
                            // If the fragment has no activity, the tap does nothing and the dialog
                            // stays open.
                            activity?.let { NotEnoughGemsActivity.run { it.start(false, GEMS_PER_TIMES, gems) } }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun refreshUi() {
        if (!gemsEnough) {
            binding.tvBg2.visibility = View.VISIBLE
            binding.tvGet2.visibility = View.VISIBLE
            binding.tvBack.visibility = View.GONE
            binding.backBg.visibility = View.GONE
            binding.blConstraintSecond.text = ResourceStringProvider.getString(2131953066, GEMS_PER_TIMES)
            binding.blConstraintSecond.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131690024), null, null, null
            )
            binding.ivClose.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            binding.ivClose.visibility = View.INVISIBLE
        }
    }

    class ChallengeFailDialogConfig : DialogStyle(0, 0)

    /**
     * Joined with the user id to form the deduction record's tag.
     */
    var source: String = ""
    private var gemsEnough = true
    override fun buildDialog(): Dialog {
        binding = DialogChllengeFailBinding.inflate(layoutInflater)
        val style = ChallengeFailDialogConfig()
        val dialog = MaterialDialog(requireContext(), style)
        dialog.customView(null, binding.root, false, true, false)
        dialog.view.setBackgroundResource(2131100603)
        dialog.window?.setBackgroundDrawableResource(2131100603)
        dialog.lifecycleOwner(this)
        dialog.cancelable(false)
        // Returning true for the back key consumes it, so together with cancelable(false) only the
        // buttons close the dialog.
        dialog.setOnKeyListener { di, i, event -> i == KeyEvent.KEYCODE_BACK }

        dialog.show()
        failDialog = dialog
        return dialog
    }

    companion object {
        /**
         * Result codes are 0 for giving up, 1 for the ad retry and 2 after gems are deducted.
         */
        private const val RESULT_NO_TRY = 0
        private const val RESULT_OK = 1
        private const val RESULT_OK_GEMS = 2
        private const val GEMS_PER_TIMES = 50
    }
}
