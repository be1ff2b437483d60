/*
 * Builds a MaterialDialog around the privilege gift layout, then takes the receive and close views
 * out of that custom view and wires both to one click handler. createContentView reads
 * materialDialog, which only buildDialog assigns, so buildDialog must have run first.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R

/**
 * Tells the user that the gems and magic of their privileges are waiting; receive reports code 1
 * to the result listener and closes, the close button only closes.
 */
class PrivilegeGiftDialog : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog
    private lateinit var tvReceive: TextView
    private lateinit var ivClose: ImageView

    override fun buildDialog(): Dialog {
        // Tying the dialog to this fragment's lifecycle lets the library dismiss it when the
        // fragment goes away.
        materialDialog = MaterialDialog(requireContext()).apply {
            customView(R.layout.dialog_privilege_gift, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            lifecycleOwner(this@PrivilegeGiftDialog)
        }
        return materialDialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The custom view is the layout set in buildDialog; reading materialDialog before that
        // assignment throws, as the property is lateinit.
        val contentView = materialDialog.getCustomView()
        tvReceive = contentView.findViewById(R.id.tv_receive)
        ivClose = contentView.findViewById(R.id.iv_close)
    }

    override fun onContentReady() {
        // One listener serves both views: only the receive text reports result 1 (with an empty
        // payload), then either tap dismisses.
        ViewArrayUtils.setOnClickListeners(tvReceive, ivClose) {
            if (it == tvReceive) {
                resultListener?.onResult(1, "")
            }
            dismiss()
        }
    }
}
