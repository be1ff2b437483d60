/*
 * Shows a transparent material dialog with a custom layout, and both of its controls dismiss it.
 * buildDialog creates and shows the dialog and stores it in materialDialog. createContentView then
 * reads views from that dialog's custom view, so it must run after buildDialog. onContentReady
 * attaches click handling to the views found there.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DialogSizeBase as BaseStyle

class ContinueDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only in buildDialog; as lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog: MaterialDialog

    private lateinit var tvContinue: TextView
    private lateinit var ivClose: ImageView

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view = materialDialog.getCustomView()
        view.run {
            tvContinue = findViewById(R.id.tv_continue)
            ivClose = findViewById(R.id.iv_close)
        }
        val rootView = view.findViewById<FrameLayout>(R.id.ceil_content)
        // Changes the existing layout params object in place, replacing the layout's own size with
        // DimenResolver's width and height.
        rootView.layoutParams.width = DimenResolver.width()
        rootView.layoutParams.height = DimenResolver.height()
    }

    override fun onContentReady() {
        // Both branches call dismiss(), so tapping either the continue text or the close icon only
        // closes the dialog.
        ViewArrayUtils.setOnClickListeners(tvContinue,ivClose) {
            when (it.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                R.id.tv_continue -> {
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        return MaterialDialog(requireContext(), DialogConfig()).apply {
            customView(
                R.layout.layout_exit_game, null,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            // Both the view and the window backgrounds are cleared, so only the custom layout's
            // own drawing shows.
            view.setBackgroundResource(R.color.transparent)
            window?.setBackgroundDrawableResource(R.color.transparent)
            lifecycleOwner(this@ContinueDialogFragment)
        }.apply {
            show()
            // Assigned after show(); createContentView relies on this field to reach the custom
            // view.
            materialDialog = this
        }
    }

    /**
     * Style configuration passed to the MaterialDialog constructor in buildDialog.
     */
    class DialogConfig : BaseStyle(0, 0) {}
}
