package app.sync

import androidx.fragment.app.DialogFragment

/** Closes a reward dialog after its coin animation and tells the dialog's listener that it is done. */
class RewardFinishRunnable(
    private val dialog: DialogFragment,
    private val resultListener: CoinResultListener?
) : Runnable {
    override fun run() {
        dialog.dismiss()
        resultListener?.onResult()
    }
}
