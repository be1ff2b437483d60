package app.sync

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

/**
 * The material-dialogs behaviour of the app's dialogs: a modal dialog whose background corners
 * are rounded by [cornerRadius] pixels (0 keeps the theme's radius) and whose width is at most
 * [maxWidth] pixels (0 keeps the theme's width).
 */
open class DialogSizeBase(
    val cornerRadius: Int = 0,
    val maxWidth: Int = 0,
) : DialogBehavior {

    override fun getThemeRes(isDark: Boolean): Int = ModalDialog.getThemeRes(isDark)

    override fun createView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup = ModalDialog.createView(creatingContext, dialogWindow, layoutInflater, dialog)

    override fun getDialogLayout(root: ViewGroup): DialogLayout = ModalDialog.getDialogLayout(root)

    override fun setWindowConstraints(context: Context, window: Window, view: DialogLayout, maxWidth: Int?) {
        ModalDialog.setWindowConstraints(context, window, view, if (this.maxWidth > 0) this.maxWidth else maxWidth)
    }

    override fun setBackgroundColor(view: DialogLayout, color: Int, cornerRadius: Float) {
        ModalDialog.setBackgroundColor(
            view, color, if (this.cornerRadius > 0) this.cornerRadius.toFloat() else cornerRadius
        )
    }

    override fun onPreShow(dialog: MaterialDialog) = ModalDialog.onPreShow(dialog)

    override fun onPostShow(dialog: MaterialDialog) = ModalDialog.onPostShow(dialog)

    override fun onDismiss(): Boolean = ModalDialog.onDismiss()
}

/** The name the app.sync dialogs give [DialogSizeBase]. */
typealias DialogStyle = DialogSizeBase
