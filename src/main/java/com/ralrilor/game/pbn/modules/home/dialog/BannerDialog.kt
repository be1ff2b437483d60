/*
 * Shows a centered banner image popup that does not close on outside touch, and reports the user's
 * choice through mOnCallBack: 1 when the image is tapped, and 0 when it is closed by the button or
 * the back key. Each choice is followed by dismiss. createDialog builds and shows the
 * MaterialDialog and must run before initView, which reads materialDialog to wire the clicks, load
 * imgString and log a page event.
 */
package com.ralrilor.game.pbn.modules.home.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.loadImg

class BannerDialog(private val imgString: String) : BaseDialogFragment(), View.OnClickListener {

    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), BannerDialogConfig()).apply {
            customView(
                viewRes = R.layout.home_banner_dialog,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            // The content view and window backgrounds are both made transparent so only the
            // layout's own drawing shows around the image.
            view.setBackgroundResource(R.color.transparent)
            window?.setBackgroundDrawableResource(R.color.transparent)
            lifecycleOwner(this@BannerDialog)
            show()
            cancelOnTouchOutside(false)
            // Returning true for back consumes the key, so the dialog's default cancel does not
            // run alongside the 0 result; other keys return false and keep their normal handling.
            setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        mOnCallBack?.onResult(0, "")
                        this@BannerDialog.dismiss()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?) {
        // Throws if called before createDialog, since materialDialog is lateinit and is only
        // assigned there.
        val customView = materialDialog.getCustomView()
        customView.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        customView.findViewById<ImageView>(R.id.iv_icon).setOnClickListener(this)
        customView.findViewById<ImageView>(R.id.iv_icon).loadImg {
            load = imgString
        }
        dialog?.window?.apply {
            attributes?.run {
                gravity = Gravity.CENTER
            }
        }
        EventTracker.track("page_bannerwindow", emptyMap())
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                mOnCallBack?.onResult(0, "")
                dismiss()
            }
            R.id.iv_icon -> {
                mOnCallBack?.onResult(1, "")
                dismiss()
            }
            else -> {
            }
        }
        // Runs after every click, including ids matched by neither branch, and hands the view to
        // the Sensors Data click tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
