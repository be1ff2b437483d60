/*
 * Shows a transparent, undimmed frame with a close button while it asks the in-app review API for
 * a review flow. The caller must set manager and reviewInfo before the fragment reaches initView.
 * If either of them, or the host activity, is missing, the dialog dismisses at once. When the flow
 * request succeeds, the review is launched with the stored reviewInfo. Its success or failure is
 * then logged on the main thread, and success is also saved as a preference flag.
 */
package com.ralrilor.game.pbn.modules.setting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.play.core.review.ReviewInfo
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.db.KeyValueStore as AppPreferences
import app.sync.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.TaskExecutors
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class GoogleRateDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog

    var manager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    override fun createDialog(): Dialog {
        val dialog =
            MaterialDialog(requireContext(), GoogleRateDialogConfig())
                .customView(
                    R.layout.layout_google_rate,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
        dialog.view.setBackgroundResource(2131100484)
        dialog.window?.setBackgroundDrawableResource(2131100484)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.window?.setDimAmount(0f)
        dialog.lifecycleOwner(this)
        dialog.show()
        materialDialog = dialog
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val rateManager = manager
        val rateReviewInfo = reviewInfo
        val rateActivity = activity
        // The inputs are copied into locals and checked once, so a single missing input ends setup
        // before any listener is bound.
        if (rateManager == null || rateReviewInfo == null || rateActivity == null) {
            dismiss()
            return
        }

        materialDialog.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        Logger.tag("谷歌评价").debug("弹出评价")

        manager?.requestReviewFlow()?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            // The activity may already be gone when this async callback runs, so it is checked
            // again before requireActivity is called.
            if (activity == null) {
                dismiss()
                return@addOnSuccessListener
            }
            val task = manager!!.launchReviewFlow(requireActivity(), reviewInfo!!)
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onRateSuccess(it) }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onRateFailure(it) }
        }
    }

    companion object {
        private fun onRateSuccess(unused: Void?) {
            Logger.tag("谷歌评价").debug("弹出评价成功")
            // Records that the review flow completed, under the key has_show_rating_dialog.
            AppPreferences.putBoolean("has_show_rating_dialog", true)
        }

        private fun onRateFailure(e: Exception) {
            Logger.tag("谷歌评价").error(e)
        }
    }
}
