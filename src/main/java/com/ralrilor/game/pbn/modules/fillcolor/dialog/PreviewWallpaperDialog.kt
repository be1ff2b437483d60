package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import common.DialogCustomViews
import common.DialogLifecycleBinder
import app.sync.DimenResolver as DimensionUtil
import ll1l11ll1l.uq1

/**
 * Bottom-anchored chooser that reports 0 for preview, 1 for wallpaper and 2 for cancel, each
 * followed by dismiss.
 */
class PreviewWallpaperDialog : BaseDialogFragment(), View.OnClickListener  {
    private lateinit var materialDialog: uq1

    override fun createDialog(): Dialog {
        val materialDialog = uq1(
            requireContext(),
            PreviewWallpaperDialogSize(DimensionUtil.dpToPx(20f))
        )
        DialogCustomViews.setCustomView(
            materialDialog,
            2131558530,
            null,
            false,
            true,
            false
        )
        // The same resource goes on both j and the window, and both are set before show.
        materialDialog.j.setBackgroundResource(2131100484)
        materialDialog.window?.setBackgroundDrawableResource(2131100484)
        // Gravity is set here, before show, unlike the centered dialogs that set it in initView.
        materialDialog.window?.apply {
            attributes?.gravity = Gravity.BOTTOM
        }
        DialogLifecycleBinder.bind(materialDialog, this)
        materialDialog.show()
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = DialogCustomViews.getCustomView(materialDialog)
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
