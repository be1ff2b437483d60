package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.DialogMatchgameRestartBinding

/**
 * The match game's new-round rules, opened from the lobby's restart countdown: when the countdown
 * ends a new match starts. OK and close both only dismiss.
 */
class RestartDialog : BaseDialogFragment() {
    private lateinit var binding: DialogMatchgameRestartBinding

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.ivClose.setOnClickListener { close() }
        binding.tvOk.setOnClickListener { close() }
    }

    private fun close() {
        AudioSettings.playClickEffect()
        dismiss()
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dialog ->
            binding = DialogMatchgameRestartBinding.inflate(dialog.layoutInflater)
            config.binding = binding
        }
    }
}
