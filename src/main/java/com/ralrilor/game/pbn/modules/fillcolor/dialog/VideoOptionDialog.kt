/*
 * Shows a dialog anchored to the bottom of the screen with share, save and later actions, and
 * reports each choice to the base class callback as a number. createDialog builds and shows a
 * MaterialDialog with a custom layout and stores it. initView then takes that custom view and
 * makes this class its click listener. initView must run after createDialog, because reading the
 * lateinit materialDialog before it is set throws.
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
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class VideoOptionDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        // The corner radius is 20 dp, passed through DimensionUtil.dp.
        val mDialog = MaterialDialog(
            requireContext(),
            CornerRadiusStyle(DimensionUtil.dp(20f))
        ).apply {
            customView(
                viewRes = R.layout.dialog_video_option_lay,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            view.setBackgroundResource(R.color.shape_dialog_corner_bg)
            window?.setBackgroundDrawableResource(R.color.shape_dialog_corner_bg)
            // Anchors the window to the bottom of the screen.
            window?.attributes?.gravity = Gravity.BOTTOM
            lifecycleOwner(this@VideoOptionDialog)
            show()
        }
        materialDialog = mDialog
        return mDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // All three ids must exist in the custom layout, or the call on a null view throws.
        val inflate = materialDialog.getCustomView()
        inflate.findViewById<View>(R.id.tv_share).setOnClickListener(this)
        inflate.findViewById<View>(R.id.tv_save).setOnClickListener(this)
        inflate.findViewById<View>(R.id.ll_later).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.tv_share -> {
                // The codes are 0 for share, 1 for save and 2 for later, each sent with an empty
                // string; if no callback is set, a click still dismisses the dialog.
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            R.id.tv_save -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            R.id.ll_later -> {
                mOnCallBack?.onResult(2, "")
                dismiss()
            }
        }
    }
}
