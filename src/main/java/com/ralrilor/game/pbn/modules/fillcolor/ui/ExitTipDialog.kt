/*
 * A message dialog built as a MaterialDialog. The companion's show creates it, sets whether back
 * or outside taps may cancel it, and adds it to the given manager. Its single button dismisses it,
 * and setting up its view reports a show event.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

/** Tells the user, on leaving a picture, that its progress is kept. */
class ExitTipDialog : BaseDialogFragment() {

    override fun createDialog(): Dialog {
        val dialog = MaterialDialog(requireContext())
        dialog.message(R.string.success_saved)
        dialog.positiveButton(R.string.alr_got_it) { dismiss() }
        // The dialog follows this fragment's lifecycle, so it is dismissed when the fragment is
        // destroyed rather than outliving it.
        dialog.lifecycleOwner(this)
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        EventTracker.trackShow("page_painting_saved")
    }

    companion object {
        fun show(manager: FragmentManager, cancelable: Boolean) {
            val dialog = ExitTipDialog()
            dialog.isCancelable = cancelable
            dialog.show(manager, "ExitTipDialog")
        }
    }
}
