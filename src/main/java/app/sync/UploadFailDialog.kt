/*
 * Full-screen dialog shown after an upload failure, offering close and retry. buildDialog inflates
 * the binding and stores it, and createContentView then wires button b to close and c to retry, so
 * it depends on buildDialog having run first or the lateinit binding throws. Both handlers play a
 * click sound and dismiss. Each reports to resultListener with code 0 for close or 1 for retry and
 * an empty string, and retry also sends an analytics event.
 */
package app.sync

import app.sync.EventTracker as Analytics
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.DialogMatchgameUploadFailBinding

class UploadFailDialog: BaseDialogFragment() {
    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, it ->
            config.fullScreen = true
            // An outside touch cannot dismiss the dialog, so leaving it that way never skips the
            // result callback.
            it.setCanceledOnTouchOutside(false)
            config.binding = DialogMatchgameUploadFailBinding.inflate(it.layoutInflater).also { bind ->
                this@UploadFailDialog.binding = bind
            }
        }.also { dialogBuilder = it }
    }

    private lateinit var binding: DialogMatchgameUploadFailBinding
    private lateinit var dialogBuilder: BindingDialog

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.b.setOnClickListener { onCloseClicked(it) }
        binding.c.setOnClickListener { onRetryClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        AudioSettings.playClickEffect()
        dismiss()
        // resultListener may be null, in which case the close choice is not reported anywhere.
        resultListener?.onResult(0, "")
    }

    private fun onRetryClicked(view: View) {
        AudioSettings.playClickEffect()
        dismiss()
        Analytics.trackEvent("eliminate_uploadfail", "tryagain")
        resultListener?.onResult(1, "")
    }
}
