/*
 * Shows an unlock choice with a new-area option, a paid prime option and a close icon. Each one
 * reports a code through mOnCallBack and then dismisses the dialog. createDialog builds the
 * MaterialDialog with 40dp, converted to pixels, as the horizontal value for its size. initView
 * then sets this class as the click listener, centers the window, rounds the corners and logs the
 * page view with pay_method "ad".
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DialogSizeBase
import app.sync.DimenResolver as DimensionUtil
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class UnlockDrawingDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var materialDialog: MaterialDialog

    private var typeMagic = false

    override fun createDialog(): Dialog {
        // dp2px gives a float, and toInt truncates it before DrawingDialogSize receives it.
        materialDialog = MaterialDialog(requireContext(), DrawingDialogSize(DimensionUtil.dp2px(40f).toInt())).apply {
            customView(R.layout.dialog_color_unlock_drawing, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            lifecycleOwner(this@UnlockDrawingDialog)
            show()
        }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        customView.findViewById<BLLinearLayout>(R.id.ll_new_area).setOnClickListener(this)
        customView.findViewById<BLLinearLayout>(R.id.tv_pay_prime).setOnClickListener(this)
        customView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        materialDialog.cornerRadius(res = R.dimen.dialog_corner_radius)
        EventTracker.trackPageView("page_gallery_paygem", eventProperty = mapOf("pay_method" to "ad"))
    }

    fun setImage(typeMagic: Boolean) {
        this.typeMagic = typeMagic
    }

    private class DrawingDialogSize(horizontal: Int) : DialogSizeBase(horizontal)

    /**
     * Codes are 0 for new area, 2 for prime and 1 for close, and only the prime tap logs a click
     * event. Any other id, or a null view, does nothing and leaves the dialog open.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_new_area ->  {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }

            R.id.tv_pay_prime -> {
                EventTracker.click("page_gallery_paygem", "pos_subscribe", emptyMap())
                mOnCallBack?.onResult(2, "")
                dismiss()
            }

            R.id.iv_close -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
        }
    }
}
