/*
 * Shows a fixed-width dialog introducing gems, tracks its page view and confirm click, and sends
 * the confirm tap to the subscription screen. createDialog builds and shows the MaterialDialog.
 * initView then reads its custom view to fill the texts, and onLazyClick wires the close and
 * confirm views. The three must run in that order, or the lateinit fields are read before they are
 * assigned.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.noober.background.view.BLTextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity

import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.EventTracker
import app.sync.NoParams
import app.sync.ResourceStringProvider as ResFormatter
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

class AboutGemsDialog : BaseDialogFragment() {
    private lateinit var tvConfirm: BLTextView
    private lateinit var tvDesc: TextView
    private lateinit var ivClose: ImageView
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        val width = resources.getDimension(R.dimen.x657_dp).toInt()
        // The width comes from the x657_dp dimension and is handed to GemsDialogStyle.
        materialDialog = MaterialDialog(requireContext(), GemsDialogStyle(width)).apply {
            customView(R.layout.dialog_gems_layout, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(res = R.dimen.x32_dp)
            window?.setBackgroundDrawableResource(R.color.colorTransparent)
            cancelable(false)
            lifecycleOwner(this@AboutGemsDialog)
            show()
        }
        // The dialog is built and shown with cancelling off, and cancelling is turned back on only
        // after show returns.
        materialDialog.cancelable(true)
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        materialDialog.getCustomView().apply {
            tvConfirm = findViewById(R.id.tv_confirm)
            tvDesc = findViewById(R.id.tv_normal_desc)
            ivClose = findViewById(R.id.iv_close)
        }
        EventTracker.trackPage("page_gemintroduction", NoParams)
        // Both texts are filled from format resources with fixed numeric arguments.
        tvConfirm.text = ResFormatter.format(R.string.remove_ad_msg1, 210)
        tvDesc.text = ResFormatter.format(R.string.gems_store_desc1, 6)
    }


    override fun onLazyClick() {
        super.onLazyClick()
        val views = arrayOf<View>(tvConfirm, ivClose)

        ViewClickBinder.bind(views) { v ->
            when (v.id) {
                R.id.iv_close -> dismiss()
                R.id.tv_confirm -> {
                    EventTracker.trackClick("page_gemintroduction", "pos_subscribe", NoParams)
                    // The subscription screen opens only when a context is still attached, but the
                    // dialog is dismissed either way.
                    context?.let { SubsActivity.run { it.start() } }
                    dismiss()
                }
            }
        }
    }
}
