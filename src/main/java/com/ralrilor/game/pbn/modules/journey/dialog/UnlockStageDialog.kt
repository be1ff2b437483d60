/*
 * Shows a dialog, which does not close on an outside touch, with progress on two unlock conditions
 * for a journey stage: a star count and a stamp. The caller sets the public fields first, because
 * initView reads them to choose icons, the progress drawable and which action groups stay visible.
 * createDialog must run before initView, since it creates the binding that initView uses. Each
 * button click records ClickStats and reports a result code through mOnCallBack.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyUnlockStageBinding
import util.ClickStats
import util.JourneyDialog
import app.sync.ResourceStringProvider as ResourceText
import util.durationOf
import util.jump
import app.sync.loadImgIntoTarget
import util.pulse

class UnlockStageDialog : BaseDialogFragment() {

    private lateinit var binding: DialogJourneyUnlockStageBinding
    private lateinit var journeyDialog: JourneyDialog
    /**
     * The star condition counts as met once starCurrent reaches starMax: 3/3 hides gpGetStar and
     * shows the selected icon, while 2/3 keeps it visible.
     */
    var starCurrent = 0
    var starMax = 1
    var stampComplete = false
    var stampName = ""
    var stampCornerUrl = ""

    override fun createDialog(): Dialog {
        journeyDialog = JourneyDialog(requireContext()) { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            // The binding is also stored in viewBinding, and it has to exist before initView runs.
            binding = DialogJourneyUnlockStageBinding.inflate(dialog.layoutInflater).also { viewBinding = it }
        }
        return journeyDialog
    }

    override fun initView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        with(binding) {
            rtvTitle.setText(ResourceText.getString(R.string.jm_unlock_stage_title, 10))
            tvStar.setText(getString(R.string.jm_unlock_stage_get_star_title) + "(${starCurrent}/${starMax})")
            ivStarState.setImageResource(if (starMax<=starCurrent) {
                R.drawable.res_jm_icon_common_btn_star_selected
            } else {
                R.drawable.res_jm_ic_star_native
            })
            progressStarBar.apply {
                // The finished or unfinished drawable follows the same starMax <= starCurrent test
                // as the icon and gpGetStar.
                progressDrawable = if (starMax <= starCurrent) {
                    this@UnlockStageDialog.resources.getDrawable(R.drawable.res_jm_dialog_progress_star_finished, null)
                } else {
                    this@UnlockStageDialog.resources.getDrawable(R.drawable.res_jm_dialog_progress_star_unfinished, null)
                }
                // max is set before progress so the new progress is not clamped to the bar's
                // previous max.
                max = starMax
                progress = starCurrent
            }
            gpGetStar.visibility = if (starMax<=starCurrent) View.GONE else View.VISIBLE

            // A remote corner image is loaded only for a non-empty URL; otherwise ivStamp keeps
            // its layout image.
            if (!TextUtils.isEmpty(stampCornerUrl)) {
                ivStamp.loadImgIntoTarget(load = {
                    url = stampCornerUrl
                    skipMemoryCache = true
                }, success = {
                    ivStamp.setImageDrawable(it)
                })
            }
            tvStampName.setText(stampName)

            ivStampState.setImageResource(if(!stampComplete) {
                R.drawable.res_jm_ic_star_native
            } else {
                R.drawable.res_jm_icon_common_btn_star_selected
            })
            gpCollectStamp.visibility = if(stampComplete) View.GONE else View.VISIBLE

            // post defers the jump animations until the buttons have been laid out.
            btnGetStar.post {
                animateGetStar()
            }
            btnCollectStamp.post {
                animateCollectStamp()
            }
            ivClose.pulse()

            // result codes: 1 = get star, 2 = collect stamp, 0 = closed
            btnGetStar.setOnClickListener {
                ClickStats.record(2)
                mOnCallBack?.onResult(1, "")
            }
            btnCollectStamp.setOnClickListener {
                ClickStats.record(2)
                mOnCallBack?.onResult(2, "")
            }
            ivClose.setOnClickListener {
                ClickStats.record(2)
                // The dialog is dismissed before the close result is reported.
                dismiss()
                mOnCallBack?.onResult(0, "")
            }
        }
    }

    private fun animateGetStar() {
        // The posted runnable can run later, so it animates only while isAlive() returns true.
        if (isAlive()) {
            binding.btnGetStar.jump(delay = durationOf(binding.tvGetStar))
        }
    }

    private fun animateCollectStamp() {
        if (isAlive()) {
            binding.btnCollectStamp.jump(delay = durationOf(binding.tvCollectStamp))
        }
    }
}
