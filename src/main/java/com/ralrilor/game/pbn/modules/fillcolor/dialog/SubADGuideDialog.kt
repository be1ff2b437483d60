/*
 * Shows a centered subscription prompt, using GuideDialogStyle with a radius of 40 dp converted to
 * pixels. createDialog builds, shows and stores the MaterialDialog. initView then reads it to wire
 * the close and subscribe buttons, set the top icon and record a page event. Close reports code 0
 * and subscribe reports code 1 to the callback, and both then dismiss.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DimenResolver as DimensionUtil
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.NoParams
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

class SubADGuideDialog : BaseDialogFragment(), View.OnClickListener {
    private var typeMagic = false

    /**当前dialog**/
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), GuideDialogStyle(
            DimensionUtil.dpToPx(40f)
        ))
        materialDialog.customView(R.layout.dialog_sub_ad_guide, scrollable = false, horizontalPadding = true, noVerticalPadding = false)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }

    /**
     * Relies on createDialog having assigned materialDialog, since the lateinit field throws if
     * read earlier.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        val tvClose = customView.findViewById<TextView>(R.id.tv_close)
        tvClose.setOnClickListener(this)
        val tvSubscribe = customView.findViewById<TextView>(R.id.tv_subscribe)
        tvSubscribe.setOnClickListener(this)
        // Gravity is set on the dialog's window here, after createDialog has already shown it.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        materialDialog.icon(res = R.drawable.bg_sub_ad_guide_top)
        // The page event is recorded each time initView runs.
        EventTracker.track("page_avoidad_subscribe", NoParams)
    }

    /**
     * Stores the flag in typeMagic; nothing else happens on this call.
     */
    fun setImage(typeMagic: Boolean) {
        this.typeMagic = typeMagic
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> {
                mOnCallBack?.onResult(0, "")
                dismiss()

            }

            R.id.tv_subscribe -> {
                mOnCallBack?.onResult(1, "")
                dismiss()

                // The click event is tracked after the callback and dismiss() have run, so it is
                // still sent as the dialog closes.
                EventTracker.trackClick("page_avoidad_subscribe", "pos_Removeadvertisement", NoParams)
            }
        }
    }
}
