package app.sync

import android.app.Dialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * A dialog whose content is the layout that getLayoutId names, shown in a MaterialDialog;
 * subclasses find their views in getLayoutDialog().getCustomView().
 */
abstract class BaseLayoutDialog : BaseDialogFragment() {
    private lateinit var layoutDialog: MaterialDialog

    abstract fun getLayoutId(): Int

    fun getLayoutDialog(): MaterialDialog = layoutDialog

    override fun buildDialog(): Dialog {
        layoutDialog = MaterialDialog(requireContext()).apply {
            customView(getLayoutId(), scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            lifecycleOwner(this@BaseLayoutDialog)
        }
        return layoutDialog
    }
}
