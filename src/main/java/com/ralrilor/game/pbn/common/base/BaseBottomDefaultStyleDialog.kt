/*
 * Builds the dialog of a DialogFragment as a MaterialDialog bottom sheet. The subclass's layout id
 * goes into a DialogStyleContainer that becomes the sheet's custom view. The dialog is shown and
 * stored in materialDialog inside createDialog, so materialDialog is set only once the fragment
 * framework has asked for the dialog.
 */
package com.ralrilor.game.pbn.common.base

import android.app.Dialog
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.afollestad.materialdialogs.LayoutMode
import com.ralrilor.game.pbn.common.R
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import app.sync.DimenResolver as Dimens
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight

/**
 * 此类主要用于集成 MaterialDialog 的默认样式
 * 可以使用 materialDialog 做进一步自定义
 */
abstract class BaseBottomDefaultStyleDialog : BaseDialogFragment() {

    lateinit var materialDialog : MaterialDialog

    abstract fun getContentView() : Int

    override fun createDialog(): Dialog {
        // Width matches the sheet and height wraps, so the sheet's height follows the content
        // layout.
        var container = DialogStyleContainer(requireContext(), getContentView())
        container.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT,WRAP_CONTENT)
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            .apply {
                customView(null, container, false, true, false)
            }
            .cornerRadius(null, R.dimen.dp_40)
            .setPeekHeight(Dimens.getScreenHeight())
        // Binding to this fragment lets the dialog follow the fragment's lifecycle; subclasses can
        // turn it off through bindLifecycle.
        if (bindLifecycle()) {
            dialog.lifecycleOwner(this@BaseBottomDefaultStyleDialog)
        }
        dialog.show()
        materialDialog = dialog

        return materialDialog
    }

    /**
     * Turning this off keeps BaseDialogFragment from putting its dialog_animation style on this
     * sheet's window.
     */
    override fun containAnim() = false

    open fun bindLifecycle() = true
}
