/*
 * Shows a bottom sheet with three choices for a picture and reports the choice through
 * resultListener as code 0, 1 or 2. buildDialog creates and shows the dialog and stores it in
 * materialDialog. createContentView then finds the three buttons in that dialog's custom view and
 * sends their clicks to onClick.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class ActionDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Only buildDialog sets this, and because it is lateinit, reading it before then throws.
     */
    lateinit var materialDialog: MaterialDialog
    /** The picture the actions apply to, set by whoever shows the sheet. */
    var coloringEntity: ColoringEntity? = null
    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) {
        // If there is no custom view, the buttons get no listener and clicks do nothing.
        val view = materialDialog.getCustomView() ?: return
        view.findViewById<View>(R.id.blue).setOnClickListener(this)
        view.findViewById<View>(R.id.green).setOnClickListener(this)
        view.findViewById<View>(R.id.gray).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each id maps to a fixed code (green 0, blue 1, gray 2) and is sent with an empty string.
        // With no resultListener the sheet just closes, and other ids are ignored.
        when (v?.id) {
            R.id.green -> {
                resultListener?.onResult(0, "")
                dismiss()
            }
            R.id.blue -> {
                resultListener?.onResult(1, "")
                dismiss()
            }
            R.id.gray -> {
                resultListener?.onResult(2, "")
                dismiss()
            }
        }
    }

    override fun buildDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(), RoundedCornerStyle(DimenResolver.toPx(20f)))
        dialog.apply {
            // Padding is turned off and both the view and window backgrounds are made transparent,
            // so only the layout's own shape shows, anchored to the bottom.
            customView(R.layout.dialog_other_theme, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.bg_dialog_transparent)
            window?.setBackgroundDrawableResource(R.color.bg_dialog_transparent)
            window?.attributes?.gravity = Gravity.BOTTOM
            // The dialog follows this fragment's lifecycle and is shown before it is returned. The
            // instance is kept for createContentView.
            lifecycleOwner(this@ActionDialog)
            show()
            this@ActionDialog.materialDialog = this
        }
        return dialog
    }
}
