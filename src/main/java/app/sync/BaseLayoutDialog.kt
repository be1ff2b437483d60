package app.sync

import android.app.Dialog
import androidx.annotation.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * A dialog whose content is the layout that getLayoutId names, held in a MaterialDialog that
 * getLayoutDialog returns (built before createContentView runs).
 */
abstract class BaseLayoutDialog : BaseDialogFragment() {

    private lateinit var layoutDialog: MaterialDialog

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun getLayoutDialog(): MaterialDialog = layoutDialog

    override fun buildDialog(): Dialog {
        layoutDialog = MaterialDialog(requireContext()).apply {
            customView(
                viewRes = getLayoutId(),
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            lifecycleOwner(this@BaseLayoutDialog)
        }
        return layoutDialog
    }
}
