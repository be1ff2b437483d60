/*
 * Builds a MaterialDialog around the login_loading_dialog layout, ties it to this fragment's
 * lifecycle and shows it before returning it from createDialog. initView does nothing, so the
 * dialog has no listeners or dynamic content.
 */
package com.ralrilor.game.pbn.modules.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class EmptyDialog : BaseDialogFragment() {


    private var materialDialog: MaterialDialog? = null

    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), EmptyDialogConfig()).apply {
            customView(
                viewRes = R.layout.login_loading_dialog,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            lifecycleOwner(this@EmptyDialog)
            show()
        }

        // Not null here because the assignment just above always runs first.
        return materialDialog!!
    }

    override fun initView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?) {
    }

}
