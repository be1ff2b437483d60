/*
 * Builds a modal MaterialDialog from a custom layout with close, watch-ad and become-VIP buttons,
 * and routes their clicks. createDialog builds and shows the dialog and keeps it in
 * materialDialog. initView then looks up the buttons inside that dialog's custom view, so it must
 * run after createDialog or the lateinit field throws. onLazyClick binds one click handler to all
 * three views and picks the action by view id.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class RemoveWatermarkDialog : BaseDialogFragment() {

    private lateinit var ivClose: ImageView
    private lateinit var llWatchAd: LinearLayout
    private lateinit var llBecomeVip: LinearLayout
    private lateinit var materialDialog: MaterialDialog

    override fun createDialog(): Dialog {
        return MaterialDialog(requireContext(), ModalDialog).apply {
            customView(
                viewRes = R.layout.diolog_remove_watermark,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            cornerRadius(res = R.dimen.dp_280)

            // Ties the dialog to this fragment's lifecycle.
            lifecycleOwner(this@RemoveWatermarkDialog)

            show()
            // Stored only after show(); initView reads the custom view through this field.
            materialDialog = this
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        ivClose = materialDialog.getCustomView().findViewById(R.id.iv_close)

        llWatchAd = materialDialog.getCustomView().findViewById(R.id.ll_watch_ad)
        llBecomeVip = materialDialog.getCustomView().findViewById(R.id.ll_become_vip)
    }

    override fun onLazyClick() {
        ViewClickBinder.bindClick(ivClose, llWatchAd, llBecomeVip) {
            when(it.id) {
                R.id.iv_close -> dismiss()
                R.id.ll_become_vip -> {
                    // The subscription screen opens only while the fragment still has a context,
                    // but the dialog is dismissed either way.
                    context?.let { SubsActivity.run { it.start() } }
                    dismiss()
                }
                R.id.ll_watch_ad -> {
                    // Only this option notifies mOnCallBack, with code 1 and empty text; close and
                    // VIP just dismiss.
                    mOnCallBack?.onResult(1, "")
                    dismiss()
                }
            }
        }
    }
}
