package app.sync

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The loading dialog of a leaderboard list: a [ProgressDialogFragment], shown while a board or a
 * team loads and closed when the list arrives or the caller dismisses it. Each showing is a new
 * dialog; its end (however it was closed) is reported to the dismiss listener.
 */
class ListDialogHolder {

    private var dialog: ProgressDialogFragment? = null
    private var onDismiss: (() -> Unit)? = null

    /** Shows the dialog unless it is already showing. */
    fun show(manager: FragmentManager, tag: String) {
        if (dialog != null || manager.isStateSaved) {
            return
        }
        val shown = ProgressDialogFragment()
        dialog = shown
        shown.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && dialog === shown) {
                dialog = null
                onDismiss?.invoke()
            }
        })
        shown.show(manager, tag)
    }

    fun dismiss() {
        dialog?.dismissAllowingStateLoss()
    }

    /** A list that loaded closes the loading dialog. */
    fun setSuccessState(success: Boolean) {
        if (success) {
            dismiss()
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }
}
