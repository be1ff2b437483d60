/*
 * Shows a full-screen MaterialDialog built from a custom layout, with a title and message taken
 * from the fragment arguments and with close and continue actions. buildDialog creates and shows
 * the dialog and stores it in materialDialog. createContentView then looks up views inside that
 * dialog's custom view, so it needs buildDialog to have run first. onContentReady wires both
 * buttons: close only dismisses, while continue reports to resultListener and then dismisses.
 */
package app.sync

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.blankj.utilcode.util.ScreenUtils

/**
 * Dialog with a title, a message, a close button and a continue button.
 */
class ContinueDialog : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivClose: ImageView
    private lateinit var tvContinue: TextView
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        tvContinue = customView.findViewById(R.id.tv_continue)
        ivClose = customView.findViewById(R.id.iv_close)
        val tvTitle = customView.findViewById<TextView>(R.id.tv_title)
        val tvContent = customView.findViewById<TextView>(R.id.tv_content)
        // With no arguments the layout's own text stays; an absent key sets null, which shows as
        // empty text.
        arguments?.run {
            tvTitle.text = getString("title")
            tvContent.text = getString("content")
        }
        // Stretches the container to the full screen width and height so the content covers the
        // whole display.
        customView.findViewById<FrameLayout>(R.id.fl_container)
                .also {
                    it.layoutParams.width = ScreenUtils.getScreenWidth()
                    it.layoutParams.height = ScreenUtils.getScreenHeight()
                }

    }

    override fun onContentReady() {
        super.onContentReady()
        ViewArrayUtils.setOnClickListener(ivClose, tvContinue) {
            when (it) {
                ivClose -> {
                    dismiss()
                }
                tvContinue -> {
                    // Continue is the only path that notifies the listener, always with code 0 and
                    // an empty string.
                    resultListener?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), ContinueDialogParams()).apply {
            customView(R.layout.view_days_continue_dialog, null, false, true, dialogWrapContent = false)
            view.setBackgroundResource(R.color.background_continue_dialog)
            window?.setBackgroundDrawableResource(R.color.background_continue_dialog)
            lifecycleOwner(this@ContinueDialog)
            show()
        }
        return materialDialog
    }

    /**
     * Inside ContinueDialog, the ContinueDialogParams() call in buildDialog resolves to this
     * nested class.
     */
    class ContinueDialogParams : DialogSizeBase(0, 0)
}
