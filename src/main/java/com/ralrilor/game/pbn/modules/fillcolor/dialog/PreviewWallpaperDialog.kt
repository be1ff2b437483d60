/*
 * Shows a bottom-anchored sheet with preview, wallpaper and cancel options, and reports 0, 1 or 2
 * to mOnCallBack before dismissing. Unlike the centred dialogs in this package, all window styling
 * happens in createDialog before show. initView only binds the three views to onClick.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog

class PreviewWallpaperDialog : BaseDialogFragment(), View.OnClickListener  {
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
            requireContext(),
            PreviewWallpaperDialogSize(DimensionUtil.dpToPx(20f))
        )
        materialDialog.customView(
            2131558530,
            null,
            false,
            true,
            false
        )
        // The same colour resource is applied to both the dialog view and its window, so both
        // layers share one background.
        materialDialog.view.setBackgroundResource(2131100484)
        materialDialog.window?.setBackgroundDrawableResource(2131100484)
        materialDialog.window?.apply {
            // Gravity is set before show, so the dialog is at the bottom when it first appears.
            attributes?.gravity = Gravity.BOTTOM
        }
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = materialDialog.getCustomView()
        rootView.findViewById<View>(R.id.tv_preview)
            .setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_wallpaper)
            .setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_preview -> {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            R.id.tv_wallpaper -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            R.id.tv_cancel -> {
                mOnCallBack?.onResult(2, "")
                dismiss()
            }
        }
    }

}
