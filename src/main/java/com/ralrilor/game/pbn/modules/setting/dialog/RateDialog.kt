/*
 * Shows a centred rate-us dialog with a confirm button and a second button, and reports the choice
 * through the base fragment's callback. createDialog builds the MaterialDialog, shows it and
 * stores it. initView then reads its custom view, wires both buttons, sizes the window and starts
 * a delayed Lottie animation. Confirm sends 0 and the other button sends 1, each with an empty
 * string, and both dismiss the dialog.
 */
package com.ralrilor.game.pbn.modules.setting.dialog

import android.app.Dialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.sync.DimenResolver
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class RateDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in createDialog and read in initView, which depends on that order.
     */
    private lateinit var materialDialog: MaterialDialog

    /** Set by the in-app review request; the dialog is shown only once both are there. */
    var reviewInfo: ReviewInfo? = null
    var manager: ReviewManager? = null

    override fun createDialog(): Dialog {
        val dialog =
            MaterialDialog(requireContext(), ModalDialog)
                .customView(
                    R.layout.dialog_rate_us,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
                .lifecycleOwner(this)
        dialog.show()
        materialDialog = dialog
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customDialogView = materialDialog.getCustomView()
        customDialogView.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
        customDialogView.findViewById<View>(2131362378).setOnClickListener(this)
        val lottieView = customDialogView.findViewById<LottieAnimationView>(R.id.smile_anim_icon)
        // The width is the screen width minus 40dp, and the height wraps the content.
        dialog?.window?.setLayout(DimenResolver.getScreenWidth() - DimensionUtil.dpToPx(40f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        materialDialog.cornerRadius(res = 2131165702)
        // The animation starts 700 ms after initView. It is posted through the view, so it runs on
        // the UI thread.
        lottieView.postDelayed({ playLottieAnimation(lottieView) }, 700)
    }

    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        when (v?.id) {
            R.id.tv_confirm -> {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            2131362378 -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Starts the Lottie view's animation as it is configured on the view.
         */
        private fun playLottieAnimation(animationView: LottieAnimationView) {
            animationView.playAnimation()
        }
    }
}
