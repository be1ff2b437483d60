/*
 * Shows a stage-progress dialog. The caller sets current, total, message, stamped and imageUrl
 * before the view is created; buildDialog inflates the binding, and createContentView then fills
 * it from those fields. Each button reports a level event and passes a code to resultListener: 0
 * for close, which also dismisses, 1 for get star and 2 for collect stamp.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogJourneyUnlockStageBinding
import app.sync.ResourceStringProvider as AppStrings

/**
 * 旅程解锁阶段弹窗
 */
class JourneyUnlockStageDialog : BaseDialogFragment() {
    var current: Int = 0
    /**
     * Serves as the progress bar maximum. Once current reaches it, as in 3/3, the finished badge
     * and drawable show and the get-star button hides.
     */
    var total: Int = 1
    var message: String = ""
    /**
     * Picks the stage image and hides the collect-stamp button once set.
     */
    var stamped: Boolean = false
    /**
     * Left empty, no stamp image is loaded and ivStamp keeps its layout default.
     */
    var imageUrl: String = ""
    private lateinit var binding: DialogJourneyUnlockStageBinding
    /**
     * Kept so buildDialog can return the same instance it just created.
     */
    private var dialog: BindingDialog? = null

    override fun buildDialog(): Dialog {
        dialog = BindingDialog(requireContext()) { config, it ->
            it.setCanceledOnTouchOutside(false)
            val binding = DialogJourneyUnlockStageBinding.inflate(it.layoutInflater)
            // Stored for createContentView, which must run after buildDialog or the lateinit read
            // throws.
            this@JourneyUnlockStageDialog.binding = binding
            config.binding = binding
        }
        return dialog!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.titleRibbon.text = AppStrings.getString(R.string.pbn_level_cycle_ticket, 10)
        binding.stageText.text = "${getString(R.string.pbn_journey01_stage_text)}($current/$total)"
        // Also true when current overshoots total, so 5/3 still shows as finished.
        val isFinish = total <= current
        binding.badgeImage.setImageResource(if (isFinish) R.drawable.ic_level_reward else R.drawable.ic_cup)
        binding.progressBar.progressDrawable = if (isFinish) {
            resources.getDrawable(R.drawable.pbn_shape_team_reward_progress, null)
        } else {
            resources.getDrawable(R.drawable.pbn_bg_progress_bar_time_multiple, null)
        }
        binding.progressBar.max = total
        binding.progressBar.progress = current
        // The exact inverse of isFinish, so 2/3 shows the button and 3/3 hides it.
        binding.tvGetStar.isVisible = total > current
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.ivStamp.loadImgIntoTarget({
                load(imageUrl)
                skipMemoryCache(true)
            }) { binding.ivStamp.setImageDrawable(it) }
        }

        binding.descriptionText.text = message
        binding.stageImage.setImageResource(
                if (stamped) R.drawable.ic_level_reward else R.drawable.ic_cup
        )

        binding.tvCollectStamp.isVisible = !stamped
        // Posted so the click-scale hints attach after the current frame; each handler first
        // rechecks that the activity is alive before touching the binding.
        binding.tvGetStar.post { animateStarHint() }
        binding.tvCollectStamp.post { animateStampHint() }

        binding.ivClose.addClickScale()
        binding.tvGetStar.setOnClickListener { onGetStarClick(it) }
        binding.tvCollectStamp.setOnClickListener { onCollectStampClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        ReportHelper.reportLevel2()

        dismiss()

        // The result is sent after dismiss is called, so the listener runs while the dialog is
        // already closing.
        resultListener?.onResult(0, "")
    }

    private fun onCollectStampClick(view: View) {
        ReportHelper.reportLevel2()

        // Unlike close, this does not dismiss; the dialog stays open after reporting 2.
        resultListener?.onResult(2, "")
    }

    private fun onGetStarClick(view: View) {
        ReportHelper.reportLevel2()

        resultListener?.onResult(1, "")
    }

    private fun animateStampHint() {
        if (!isActivityAlive()) return

        binding.tvCollectStamp.addClickScale()
    }

    private fun animateStarHint() {
        if (!isActivityAlive()) return

        binding.tvGetStar.addClickScale()
    }

}
