/*
 * Asks for confirmation before the cache or the painting progress is cleared. Each public entry
 * point picks the message resource, show passes it in the fragment arguments, and the nested
 * dialog builds an AlertDialog from those arguments and reports the tapped button to the listener.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.R

/**
 * The question asked before the cache or the pictures' progress is cleared. OK answers 1 and
 * Cancel 0 through the result listener.
 */
object ClearConfirmDialog {
    fun showClearCache(fm: FragmentManager, tag: String, resultListener: BaseDialogFragment.ResultListener) =
        show(fm, tag, R.string.clear_cache_confirm, resultListener)

    fun showClearPaint(fm: FragmentManager, tag: String, resultListener: BaseDialogFragment.ResultListener) =
        show(fm, tag, R.string.clear_paint_confirm, resultListener)

    private fun show(fm: FragmentManager, tag: String, message: Int, listener: BaseDialogFragment.ResultListener) {
        ConfirmDialog().apply {
            // The message id goes in the arguments, which the fragment keeps across recreation;
            // the listener is a plain property.
            arguments = bundleOf("message" to message)
            resultListener = listener
        }.show(fm, tag)
    }

    class ConfirmDialog : BaseDialogFragment() {
        override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = Unit

        /**
         * requireArguments throws when no arguments were set, so this dialog is opened through
         * show. Listener calls are null-safe, so without a listener a tap only closes the dialog.
         */
        override fun buildDialog(): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt("message"))
            .setPositiveButton(android.R.string.ok) { _, _ -> resultListener?.onResult(1, "") }
            .setNegativeButton(android.R.string.cancel) { _, _ -> resultListener?.onResult(0, "") }
            .create()
    }
}
