/*
 * Shows a full-screen match-game fail dialog with the level in the message and the retry count on
 * the confirm text. Either button plays a click sound, dismisses the dialog and reports a code to
 * resultListener: 1 for try again and 0 for close. createContentView reads binding, which is
 * assigned only inside the BindingDialog callback set up in buildDialog, so that callback must
 * have run first.
 */
package app.sync

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogMatchgameFailBinding

class MatchFailDialog : BaseDialogFragment() {
    private var dialog: BindingDialog? = null
    private lateinit var binding: DialogMatchgameFailBinding
    private val viewModel: MatchGameViewModel by viewModels()
    var level = 0
    var count = 0
    var gameId = ""
    var source = ""

    private fun onTryAgainClick() {
        AudioSettings.playClickEffect()
        dismiss()
        EventTracker.logClick(
            "eliminate_fail",
            "tryagain"
        )
        resultListener?.onResult(1, "")
    }

    private fun onCloseClick() {
        AudioSettings.playClickEffect()
        dismiss()
        resultListener?.onResult(0, "")
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        val text = ResourceStringProvider.getFormattedString(R.string.gem_failed_message, level)
        binding.messageText.text =
            MatchGameUserManager.highlightSpan(text, "[", "]", Color.parseColor("#F72973"))
        binding.confirmText.text = ResourceStringProvider.getFormattedString(R.string.gem_retry, count)
        // The listeners do not match the view names: cancelText triggers try again and titleText
        // triggers close.
        binding.cancelText.setOnClickListener { onTryAgainClick() }
        binding.titleText.setOnClickListener { onCloseClick() }
        viewModel.reportFailShown(gameId, source)
        AudioSettings.playErrorEffect()
    }

    override fun buildDialog(): Dialog {
        dialog = BindingDialog(requireContext()) { config, dlg ->
            config.fullScreen = true
            // Touches outside the dialog do not cancel it.
            dlg.setCanceledOnTouchOutside(false)
            binding = DialogMatchgameFailBinding.inflate(dlg.getLayoutInflater())
            config.binding = binding
        }
        return dialog!!
    }
}
