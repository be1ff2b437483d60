/*
 * Shows a confirm-before-leaving dialog for a painting in progress, as a MaterialDialog with a
 * custom layout hosted in a BaseDialogFragment. createDialog builds and shows the dialog. initView
 * then finds its views and fills in the message. onLazyClick wires the two buttons. The three must
 * run in that order, because each reads lateinit fields that the previous step sets. Choosing exit
 * reports result code 0 through mOnCallBack, while cancel only closes the dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DialogSizeBase
import app.sync.EventTracker
import app.sync.dp
import app.sync.setOnClickListeners as setOnViewClick

//续画退出弹窗
class ColoringExitDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    /**
     * Read only once, in initView, as the format argument of the message string, so it must be set
     * before the views are initialised; changing it later does not update the shown text.
     */
    var processStr = ""
    private lateinit var tvCancel: TextView
    private lateinit var tvExit: TextView
    private lateinit var tvContent: TextView
    private lateinit var ivThumb: ImageView
     var thumb: Any? = null


    override fun createDialog(): Dialog {
        val width = dp(40f)
        materialDialog = MaterialDialog(
            requireContext(), ExitDialogConfig(width)
        )
        //自定义布局
        materialDialog.customView(R.layout.dialog_coloring_exit, null, false, true, false, false)
        //圆角
        materialDialog.cornerRadius(null, R.dimen.dp_12)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customViews = materialDialog.getCustomView()
        tvCancel = customViews.findViewById<TextView>(R.id.tv_cancel)
        tvExit = customViews.findViewById<TextView>(R.id.tv_exit)
        tvContent = customViews.findViewById<TextView>(R.id.tv_content)
        ivThumb = customViews.findViewById<ImageView>(R.id.iv_thumb)
        tvContent.text = getString(R.string.text_painting_exit_title, processStr)
        EventTracker.trackShow("page_painting_leave", emptyMap())
    }

    override fun onLazyClick() {
        super.onLazyClick()
        arrayOf<View>(tvCancel, tvExit).setOnViewClick {
            when (it.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
                R.id.tv_exit -> {
                    // Result 0 is reported first, then the click is tracked and the dialog
                    // dismissed, so the caller hears about the exit before the dialog goes away.
                    mOnCallBack?.onResult(0, "")
                    EventTracker.trackClick("page_painting_leave", "pos_leave", emptyMap())
                    dismiss()
                }


            }
        }

    }

    class ExitDialogConfig(dp: Int) : DialogSizeBase(dp)
}
