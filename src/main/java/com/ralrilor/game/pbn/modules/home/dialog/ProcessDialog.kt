/*
 * A bottom-sheet dialog for a coloring work in progress: it shows the work's thumbnail and lets
 * the user restart, delete or continue it. The caller sets coloringEntity before the view is
 * built, because initView reads it for the thumbnail and the frame size. Restart and delete go
 * back to the caller through mOnCallBack and clear isAutoClose. Continue opens FillColorActivity
 * itself.
 */
package com.ralrilor.game.pbn.modules.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBottomDefaultStyleDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.EventTracker
import app.sync.NoParams
import app.sync.bindClicks
import com.afollestad.materialdialogs.customview.getCustomView
import app.sync.isCompleted as isFinished
import app.sync.loadImg
import app.sync.getThumbFile
import app.sync.getThumbnailUri

class ProcessDialog : BaseBottomDefaultStyleDialog() {

    override fun getContentView(): Int {
        return 2131558531
    }

    /**
     * Starts true, and only the restart and delete branches clear it. After dismissal it therefore
     * shows whether one of those two actions closed the dialog.
     */
    var isAutoClose: Boolean = true

    lateinit var ivRestart: ImageView
    lateinit var ivDelete: ImageView
    lateinit var tvRestart: TextView
    lateinit var tvDelete: TextView
    lateinit var tvContinue: TextView
    lateinit var ivThumb: ImageView
    lateinit var ivColoringBg: ImageView

    /**
     * Read when the view is built, so later assignments change neither the thumbnail nor the
     * frame. When null, the URL is empty, there is no fallback file, and continue only dismisses.
     */
    var coloringEntity: ColoringEntity? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        ivRestart = customView.findViewById(R.id.iv_restart)
        ivDelete = customView.findViewById(R.id.iv_delete)
        tvRestart = customView.findViewById(R.id.tv_restart)
        tvDelete = customView.findViewById(R.id.tv_delete)
        tvContinue = customView.findViewById(R.id.tv_continue)
        ivThumb = customView.findViewById(R.id.iv_thumb)
        ivColoringBg = customView.findViewById(R.id.iv_coloring_bg)


        ivThumb.loadImg {
            useCache = true
            val url = coloringEntity?.getThumbnailUri() ?: ""
            setUrl(url)
            // The entity's thumbnail file is the fallback for the cached URI load.
            fallback = coloringEntity?.getThumbFile()
            placeholder = 2131689610
            error = 2131689609
        }

        // A square piece gets a square frame (one dimension for both sides); otherwise width and
        // height come from separate dimensions. Without a context, both sides become 0.
        if (coloringEntity?.isFinished() == true) {
            // Reassigning layoutParams after changing its fields makes the view request a new
            // layout. Changing the fields alone would not.
            ivColoringBg.apply {
                layoutParams = layoutParams.apply {
                    width = this@ProcessDialog.context?.resources?.getDimension(2131165585)?.toInt() ?: 0
                    height = this@ProcessDialog.context?.resources?.getDimension(2131165585)?.toInt() ?: 0
                }
            }
        } else {
            // A null entity compares as not finished and lands here.
            ivColoringBg.apply {
                layoutParams = layoutParams.apply {
                    width = this@ProcessDialog.context?.resources?.getDimension(2131165498)?.toInt() ?: 0
                    height = this@ProcessDialog.context?.resources?.getDimension(2131165618)?.toInt() ?: 0
                }
            }
        }
    }

    override fun onLazyClick() {
        bindClicks(arrayOf(ivRestart, tvRestart, tvDelete, ivDelete, tvContinue)) { view ->
            when (view.id) {
                R.id.iv_restart, R.id.tv_restart -> {
                    // Restart reports result code 0 and delete reports 1, each with an empty
                    // payload, and the callback runs before dismiss.
                    mOnCallBack?.onResult(0, "")
                    isAutoClose = false
                    dismiss()
                }
                R.id.iv_delete, R.id.tv_delete -> {
                    mOnCallBack?.onResult(1, "")
                    isAutoClose = false
                    dismiss()
                }
                R.id.tv_continue -> {
                    // The click is tracked whenever an entity exists, even when no context is left
                    // to start the activity. The dialog is dismissed in every case.
                    coloringEntity?.let {
                        context?.let { context ->
                            FillColorActivity.run { context.startChecked(it, "") }
                        }
                        //进入填色页
                        EventTracker.trackClick("page_mywork", "pos_doing_continue", NoParams)
                    }
                    dismiss()
                }
            }
        }
    }
}
