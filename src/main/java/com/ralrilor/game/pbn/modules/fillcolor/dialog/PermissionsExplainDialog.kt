/*
 * Shows a centred explanation dialog with two answer buttons and a close icon. Each one reports a
 * code to mOnCallBack and then dismisses. createDialog builds and shows the MaterialDialog and
 * keeps it. initView takes its custom view, routes the three views to onClick, centres the window
 * and rounds the corners.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog

class PermissionsExplainDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * This is set only in createDialog, which must run before initView reads it.
     */
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
            requireContext(),
            PermissionsExplainDialogSize(DimensionUtil.dpToPx(40f))
        )
        // The layout resource is inflated without scrolling and with the library's vertical
        // padding removed.
        materialDialog.customView(
            2131558529,
            null,
            false,
            true,
            false
        )
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = materialDialog.getCustomView()
        rootView.findViewById<TextView>(R.id.tv_ok)
            .setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_agree)
            .setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(this)
        dialog?.apply {
            window?.apply {
                attributes?.gravity = Gravity.CENTER
            }
        }
        materialDialog.cornerRadius(null, 2131165702)
    }

    override fun onClick(v: View?) {
        // The codes do not follow the layout order: tv_ok sends 0, tv_agree sends 1 and iv_close
        // sends 2. Callers must match these numbers, not button positions.
        when (v?.id) {
            R.id.tv_ok -> {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            R.id.iv_close -> {
                mOnCallBack?.onResult(2, "")
                dismiss()
            }
            R.id.tv_agree -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
        }
    }

}
