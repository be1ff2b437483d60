package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R

/**
 * Asks before a theme or artist subscription is dropped. Confirming reports result 1 with the
 * "pageSource" argument; cancelling only closes the dialog.
 */
class SubscribeDialog : BaseDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = Unit

    override fun buildDialog(): Dialog {
        val pageSource = arguments?.getString("pageSource") ?: ""
        return MaterialDialog(requireContext()).apply {
            message(R.string.subscribe_cancel_confirm)
            positiveButton(R.string.subscribe_cancel) {
                resultListener?.onResult(1, pageSource)
            }
            negativeButton(R.string.subscribe_keep)
            lifecycleOwner(this@SubscribeDialog)
        }
    }
}
