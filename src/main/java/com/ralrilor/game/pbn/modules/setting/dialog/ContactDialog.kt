/*
 * Shows a contact sheet anchored to the bottom of the screen and reports which of its five buttons
 * was tapped through the base fragment's callback. createDialog builds the MaterialDialog with the
 * contact layout, shows it and stores it. initView then reads the custom view from that stored
 * dialog, so it must run after createDialog. Every tap sends a code from 0 to 4 with an empty
 * string and then dismisses the dialog.
 */
package com.ralrilor.game.pbn.modules.setting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.sync.DimenResolver
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class ContactDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in createDialog. Reading it in initView before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        val dialog =
            MaterialDialog(requireContext(), ModalDialog)
                .customView(
                    R.layout.dialog_contact_us,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
        // The same resource is applied to both the content view and the window background.
        dialog.view.setBackgroundResource(2131100484)
        dialog.window?.setBackgroundDrawableResource(2131100484)
        // Binds the dialog to this fragment's lifecycle so the library can dismiss it when the
        // fragment is destroyed.
        dialog.lifecycleOwner(this)

        dialog.show()
        materialDialog = dialog
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customDialogView = materialDialog.getCustomView()
        customDialogView.findViewById<TextView>(R.id.tv_facebook).setOnClickListener(this)
        customDialogView.findViewById<TextView>(R.id.tv_twitter).setOnClickListener(this)
        customDialogView.findViewById<TextView>(R.id.tv_email).setOnClickListener(this)
        customDialogView.findViewById<TextView>(R.id.tv_discord).setOnClickListener(this)
        customDialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        // The width is the screen width minus 40dp, and the height wraps the content. For example,
        // a 1080px screen at 3x density gives 1080 minus 120, which is 960px.
        dialog?.window?.setLayout(DimenResolver.getScreenWidth() - DimensionUtil.dpToPx(40f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
    }

    override fun onClick(v: View?) {
        // Codes follow the button order: facebook 0, twitter 1, email 2, discord 3 and cancel 4.
        // Clicks from any other id are ignored.
        when (v?.id) {
            R.id.tv_facebook -> {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            R.id.tv_twitter -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            R.id.tv_email -> {
                mOnCallBack?.onResult(2, "")
                dismiss()
            }
            R.id.tv_discord -> {
                mOnCallBack?.onResult(3, "")
                dismiss()
            }
            R.id.tv_cancel -> {
                mOnCallBack?.onResult(4, "")
                dismiss()
            }
            else -> {
            }
        }
    }
}
