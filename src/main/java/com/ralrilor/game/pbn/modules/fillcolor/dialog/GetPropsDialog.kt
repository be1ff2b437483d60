/*
 * Shows a centred dialog with three actions and reports which one was tapped to mOnCallBack before
 * closing. createDialog builds and shows the MaterialDialog and stores it in materialDialog.
 * initView then reads its custom view, sends clicks on the three views to onClick, and replaces
 * the image and texts when isMagic is false. Each click reports a code (0 for watch ad, 1 for
 * close, 2 for the bottom text) and dismisses the dialog. Codes 0 and 2 also log a click event.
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
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DimenResolver as DimensionUtil
import app.sync.EventTracker
import app.sync.NoParams
import com.afollestad.materialdialogs.MaterialDialog

class GetPropsDialog(val isMagic: Boolean) : BaseDialogFragment(), View.OnClickListener {
    /**
     * This is assigned only in createDialog. initView reads it, so running initView first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog: MaterialDialog
    private var typeMagic = false
    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
            requireContext(),
            GetPropsDialogSize(DimensionUtil.dpToPx(40f))
        )
        // The layout resource is inflated as the dialog content, without scrolling and with the
        // library's vertical padding removed.
        materialDialog.customView(2131558517, null, false, true, false)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = materialDialog.getCustomView()
        rootView.findViewById<BLLinearLayout>(R.id.ll_watch_ad)
            .setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_bottom)
            .setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(this)
        // When isMagic is true the layout's own image and texts stay. Otherwise the image and all
        // three texts are replaced.
        if (!isMagic) {
            rootView.findViewById<ImageView>(R.id.image_view).setImageResource(2131689878)
            rootView.findViewById<TextView>(R.id.tv_give_up_the_pro_gift).text =
                getString(2131951877)
            rootView.findViewById<TextView>(R.id.tv_get_pro).text =
                getString(2131951878)
            rootView.findViewById<TextView>(R.id.tv_bottom).text =
                getString(2131951879)
        }
        dialog?.apply {
            window?.apply {
                attributes?.gravity = Gravity.CENTER
            }
        }
        materialDialog.cornerRadius(null, 2131165702)
        // The page-show event is logged on every initView call, whatever the value of isMagic.
        EventTracker.trackPageShow("page_advertisingmagic_subscribe", NoParams)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_watch_ad -> {
                // The result is reported before dismissing. The safe call means nothing is
                // reported when mOnCallBack is null.
                mOnCallBack?.onResult(0, "")
                dismiss()
                EventTracker.trackClick("page_Advertisingmagic_subscribe", "pos_ad", NoParams)
            }
            R.id.iv_close -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            R.id.tv_bottom -> {
                mOnCallBack?.onResult(2, "")
                dismiss()
                EventTracker.trackClick("page_Advertisingmagic_subscribe", "pos_subscribe", NoParams)
            }
        }
    }

    fun setImage(typeMagic: Boolean) {
        this.typeMagic = typeMagic
    }

}
