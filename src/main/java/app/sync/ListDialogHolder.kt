package app.sync

import androidx.fragment.app.FragmentManager

/**
 * The loading dialog of a leaderboard list: one [LoadingDialog], shown while a board or a team
 * loads and closed when the list arrives or the caller dismisses it.
 */
class ListDialogHolder {

    private val dialog = LoadingDialog()

    /** Shows the dialog unless it is already showing. */
    fun show(manager: FragmentManager, tag: String) {
        if (!dialog.isAdded) {
            dialog.show(manager, tag)
        }
    }

    fun dismiss() {
        if (dialog.isAdded) {
            dialog.dismiss()
        }
    }

    /** A list that loaded closes the loading dialog. */
    fun setSuccessState(success: Boolean) {
        if (success) {
            dismiss()
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dialog.setDismissListener { listener() }
    }
}
