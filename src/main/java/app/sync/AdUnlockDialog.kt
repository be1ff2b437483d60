/*
 * Shows a full-screen dialog that can't be cancelled and asks the user to unlock a puzzle by
 * watching an ad. buildDialog inflates binding and shows the dialog, and onContentReady reads
 * binding to attach one shared click handler. The close id only dismisses, while the watch-ad id
 * reports code 1 with an empty string and then dismisses.
 */
package app.sync

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.databinding.DialogAdUnlockPuzzleBinding
import com.ralrilor.game.pbn.modules.fillcolor.dialog.DefaultDialogStyle

class AdUnlockDialog : BaseDialogFragment() {
    /**
     * Inflated in buildDialog. The click setup in onContentReady reads it.
     */
    lateinit var binding: DialogAdUnlockPuzzleBinding
    lateinit var materialDialog: MaterialDialog


    override fun onContentReady() {
        super.onContentReady()
        // Ids that match no branch below do nothing.
        ViewArrayUtils.setClickListener(arrayOf(binding.iconImage, binding.overlayView)) {
            when (it.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                R.id.watch_ad -> {
                    resultListener?.onResult(1, "")
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        binding = DialogAdUnlockPuzzleBinding.inflate(layoutInflater)
        val dialog = MaterialDialog(requireContext(), DefaultDialogStyle())
        dialog.apply {
            customView(view = binding.root, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundColor(Color.TRANSPARENT)
            // Setting the minimum height to the screen height makes the content fill the screen.
            view.minimumHeight = DimenResolver.screenHeight()
            cancelable(false)
            lifecycleOwner(this@AdUnlockDialog)
            show()
            cancelable(false)
            materialDialog = dialog
        }
        return materialDialog

    }


    /**
     * Does nothing, because the content comes from binding in buildDialog.
     */
    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) {

    }

}
