/*
 * Shows a rechallenge dialog whose message includes a count, and reports the player's choice.
 * buildDialog inflates the binding and shows a transparent MaterialDialog, and createContentView
 * then fills in the message and wires the taps. A body tap reports 1 and the close button reports
 * 0, each through resultListener, before the dialog is dismissed.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogDailyChallengeRestartNoAdBinding

class RechallengeDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only in buildDialog, so createContentView must run after it or the lateinit access
     * throws.
     */
    private lateinit var binding: DialogDailyChallengeRestartNoAdBinding
    private var dialog: MaterialDialog? = null
    /**
     * Set before the dialog shows; createContentView formats it into the message text.
     */
    var rechallengeCount = 0

    private fun onWatchAdClick(view: View) {
        EventTracker.instance.trackEvent("rechallenge_adnotready", "paygem")
        // If resultListener is null, the tap only dismisses the dialog.
        resultListener?.onResult(1, "")
        dismiss()
    }

    private fun onCancelClick(view: View) {
        resultListener?.onResult(0, "")
        dismiss()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        binding.messageText.text = getString(R.string.removeAd_title, rechallengeCount)
        binding.bodyLayout.setOnClickListener(this::onWatchAdClick)
        binding.closeButton.setOnClickListener(this::onCancelClick)
        EventTracker.instance.trackShow("rechallenge_adnotready")
    }

    override fun buildDialog(): Dialog {
        binding = DialogDailyChallengeRestartNoAdBinding.inflate(layoutInflater)
        val builder = MaterialDialog(requireContext(), RechallengeDialogInset(resources.getDimension(R.dimen.dp_66).toInt()))
        builder.customView(null, binding.root, false, true, false)
        // Both the custom view and the window are cleared, so only the inflated layout's own
        // background shows.
        builder.view.setBackgroundResource(R.color.transparent)
        builder.window?.setBackgroundDrawableResource(R.color.transparent)
        builder.lifecycleOwner(this)
        builder.show()
        dialog = builder
        return builder
    }

    class RechallengeDialogInset(radius: Int) : DialogStyle(radius, 0)
}
