/*
 * Shows a modal discount-expiry notice built from a custom layout and closes it from either of its
 * two controls. createDialog builds and stores the dialog, initView looks up views inside it, and
 * onLazyClick wires their clicks, so the three must run in that order.
 */
package com.ralrilor.game.pbn.modules.billing.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class DiscountExpireDialog : BaseDialogFragment() {

    /**
     * Set only in createDialog and read by initView to reach the inflated layout.
     */
    private lateinit var materialDialog: MaterialDialog

    private lateinit var tvContinue: TextView

    private lateinit var ivClose: ImageView

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(requireContext(), ModalDialog)
        // Inflates the custom layout into the dialog; getCustomView later returns this same view.
        materialDialog.customView(R.layout.dialog_discount_expire, null, false, true, false)
        materialDialog.cornerRadius(null, R.dimen.dim_32px)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        // Stored before returning so initView reads the same instance; reading this lateinit field
        // earlier would throw.
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        tvContinue = customView.findViewById(R.id.tv_continue)
        ivClose = customView.findViewById(R.id.iv_close)
    }

    override fun onLazyClick() {
        // Both controls lead to the same branch, so continue and close behave identically and
        // dismiss the fragment.
        ViewClickBinder.setOnClickListeners(tvContinue, ivClose) { clickView ->
            when (clickView.id) {
                R.id.tv_continue, R.id.iv_close -> {
                    this@DiscountExpireDialog.dismiss()
                }
            }
        }
    }


}
