/*
 * Full-screen dialog showing a stamp image with a continue button and a close button. buildDialog
 * creates the MaterialDialog with the dialog_stamp_unlock layout and stores it in materialDialog.
 * createContentView looks up views inside that dialog's custom view, so buildDialog must run
 * first. onContentReady wires the clicks. Continue reports result 0 to resultListener and logs a
 * click event before dismissing, while close just dismisses.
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
import com.ironsource.sdk.mediation.R
import com.blankj.utilcode.util.ScreenUtils

/**
 * 一个关于印章的弹窗
 */
class StampUnlockDialog : BaseDialogFragment() {
    /**
     * Assigned in buildDialog; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog: MaterialDialog
    private lateinit var tvContinue: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivStamp: ImageView

    /**
     * Passed to url() when the stamp image loads; it is read once in createContentView, so setting
     * it later does not change the shown image.
     */
    var stampPayload: Any? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        val customView = materialDialog.getCustomView()
        tvContinue = customView.findViewById(R.id.tv_continue)
        ivClose = customView.findViewById(R.id.iv_close)
        ivStamp = customView.findViewById(R.id.iv_logo)
        ivStamp.loadImg {
            url(stampPayload)
        }
        // Stretches the root frame to the screen's width and height in pixels, so the dialog fills
        // the whole screen.
        customView.findViewById<FrameLayout>(R.id.fl).apply {
            layoutParams.width = ScreenUtils.getScreenWidth()
            layoutParams.height = ScreenUtils.getScreenHeight()
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        arrayOf(
            ivClose, tvContinue
        ).setClickListeners {
            when (it) {
                ivClose -> {
                    dismiss()
                }

                tvContinue -> {
                    // Result 0 with an empty state string is the only result this dialog reports;
                    // closing with ivClose reports nothing.
                    resultListener?.onResult(0, "")
                    EventTracker.trackClick(
                        "stamp_unlocked",
                        "gocollection"
                    )
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        val context = requireContext()
        val dialog = MaterialDialog(context, StampDialogStyle()).apply {
            customView(R.layout.dialog_stamp_unlock, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.popupBgColor)
            window?.setBackgroundDrawableResource(R.color.popupBgColor)
        }

        dialog.lifecycleOwner(this)
        // The dialog is shown, then stored in materialDialog before it is returned, because
        // createContentView reads that field.
        dialog.show()
        this.materialDialog = dialog
        return dialog
    }


    // 内部类：定义 Stamp 专用样式
    internal class StampDialogStyle : DialogStyle(0, 0)
}
