/*
 * A dialog fragment that asks a match-game player whether to quit or keep playing. Its binding is
 * inflated when the dialog is built and filled in when the content is created. Every choice plays
 * the click sound, dismisses the dialog and reports a code to resultListener.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogMatchgameGiveupBinding

/**
 * Asks before leaving a match game. resultListener codes: 0 give up, 1 keep playing. With a revive
 * still to be had the message says so.
 */
class GiveUpDialog : BaseDialogFragment() {
    /**
     * Assigned in buildDialog; createContentView reads it, so it must run after buildDialog has
     * set it.
     */
    private lateinit var binding: DialogMatchgameGiveupBinding
    /**
     * Chooses between the revive tip and the plain tip; it has to be set before createContentView
     * reads it.
     */
    private var win = false

    fun setWin(win: Boolean) {
        this.win = win
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.textView2.text = ResourceStringProvider.getString(
            if (win) R.string.match_giveup_revive_tip else R.string.match_giveup_tip
        )
        binding.cancelText.text = ResourceStringProvider.getString(R.string.match_giveup_quit)
        binding.confirmText.text = ResourceStringProvider.getString(R.string.game_continue)
        binding.cancelText.setOnClickListener { onResult(0) }
        binding.confirmText.setOnClickListener { onResult(1) }
        // The close button counts as keep playing, the same as confirm.
        binding.giveupDialogClose.setOnClickListener { onResult(1) }
    }

    private fun onResult(result: Int) {
        AudioSettings.playClickEffect()
        // Dismisses first, then reports the code with an empty string; nothing is reported when no
        // listener is set.
        dismiss()
        resultListener?.onResult(result, "")
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dlg ->
            config.fullScreen = true
            // A tap outside the dialog does not dismiss it, so a result comes from the buttons.
            dlg.setCanceledOnTouchOutside(false)
            binding = DialogMatchgameGiveupBinding.inflate(dlg.layoutInflater)
            config.binding = binding
        }
    }
}
