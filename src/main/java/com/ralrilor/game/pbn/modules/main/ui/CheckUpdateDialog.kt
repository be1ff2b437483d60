/*
 * Shows an update prompt as a MaterialDialog with a custom layout, an OK button that calls
 * AppUtils2.openStore, and a close button. buildDialog creates and shows the dialog and must run
 * before createContentView, which looks up both views inside it. onContentReady then wires the
 * clicks. The caller sets updateBean, and its updateAvailable flag decides whether the dialog
 * stays open and whether closing reports result 1 to resultListener.
 */
package com.ralrilor.game.pbn.modules.main.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.http.ResponseCheckUpdate
import app.sync.AppUtils2
import app.sync.BaseDialogFragment
import app.sync.setOnClickListener

class CheckUpdateDialog : BaseDialogFragment() {

    /**
     * Assigned only in buildDialog; because it is lateinit, any read before that throws.
     */
    private lateinit var materialDialog: MaterialDialog

    /**
     * Must be set before buildDialog for the cancelable flag to apply. Every read checks
     * isInitialized, so if it is left unset, OK never dismisses and closing never reports a
     * result.
     */
    lateinit var updateBean: ResponseCheckUpdate

    private lateinit var tvOK: TextView
    private lateinit var ivClose: ImageView

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ) {
        materialDialog.getCustomView().apply {
            tvOK = findViewById(R.id.tv_ok)
            ivClose = findViewById(R.id.iv_close)
        }

    }

    override fun onContentReady() {
        super.onContentReady()
        arrayOf(tvOK, ivClose).setOnClickListener {
            when (it.id) {
                R.id.tv_ok -> {
                    AppUtils2.openStore(requireContext())
                    // Dismisses only when a bean says no update is available; with an update, or
                    // with no bean, the dialog stays up after the store call.
                    if (this::updateBean.isInitialized && !updateBean.updateAvailable) {
                        dismiss()
                    }
                }
                R.id.iv_close -> {
                    if (this::updateBean.isInitialized && updateBean.updateAvailable) {
                        resultListener?.onResult(1, "")
                    }
                    dismiss()

                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.dialog_check_update,
            scrollable = false,
            noVerticalPadding = true,
            horizontalPadding = false
        )
            .cornerRadius(res = R.dimen.qb_px_270)

        if (this::updateBean.isInitialized) {
            materialDialog.cancelable(!updateBean.updateAvailable)
        }
        materialDialog.show {
            lifecycleOwner(this@CheckUpdateDialog)
        }

        // The back key behaves like the close button
        materialDialog.setOnKeyListener { dg, keyCode, event ->
            var consume = false
            // Back acts like the close button, reporting 1 when an update is available and then
            // dismissing. Returning true only for back lets other keys reach normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this::updateBean.isInitialized && updateBean.updateAvailable) {
                    resultListener?.onResult(1, "")
                }
                dismiss()
                consume = true
            }
            consume
        }

        return materialDialog
    }
}
