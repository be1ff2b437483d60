/*
 * Asks whether to restart a colouring and reports to mOnCallBack: 0 for OK, 1 for the close icon
 * or the back key. createDialog builds and shows the MaterialDialog, makes it non-cancelable and
 * installs a back-key handler. initView finds the buttons, centres and rounds the window and
 * queues a delayed animation. onLazyClick binds the two buttons. When OK is tapped and
 * dialogColoringEntity is set, ColoringEntityOps.restartColoring receives that entity before the
 * dialog dismisses.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ColoringEntityOps
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DimenResolver as DimensionUtil
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.MaterialDialog

class RestartDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog

    /**
     * These are set in initView and read in onLazyClick, so onLazyClick must run after initView.
     */
    private lateinit var tvOK: TextView
    private lateinit var ivClose: ImageView

    /**
     * The caller sets this before OK is pressed. When it is null, OK still reports 0 and
     * dismisses, but nothing is restarted.
     */
    var dialogColoringEntity: ColoringEntity? = null

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
            requireContext(),
            RestartDialogSize(DimensionUtil.dpToPx(40f))
        ).apply {
            customView(2131558505, null, false, true, false)
        }
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        // Being non-cancelable stops back presses and outside taps from cancelling without a
        // result. The key listener below handles back so that a result is still reported.
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
                // Only KEYCODE_BACK is consumed, and it is treated like the close icon (code 1).
                // Returning false for other keys lets their normal handling continue.
                if (i == KeyEvent.KEYCODE_BACK) {
                    mOnCallBack?.onResult(1, "")
                    dismiss()
                    return true
                }
                return false
            }
        })
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = materialDialog.getCustomView()
        tvOK = rootView.findViewById(R.id.tv_ok)
        ivClose = rootView.findViewById(R.id.iv_close)
        val animationView = rootView.findViewById<LottieAnimationView>(R.id.animation_view)
        dialog?.apply {
            window?.apply {
                attributes?.gravity = Gravity.CENTER
            }
        }
        materialDialog.cornerRadius(null, 2131165702)

        // start the animation only if the dialog is still alive after the delay
        animationView.postDelayed({
            if (isAlive()) {
                animationView.playAnimation()
            }
        }, 700)
    }

    override fun onLazyClick() {
        super.onLazyClick()
        val clickDelayedViews: Array<View> = arrayOf(
            tvOK,
            ivClose
        )

        ViewClickBinder.bindClicks(clickDelayedViews) { view ->
            when (view.id) {
                R.id.tv_ok -> {
                    mOnCallBack?.onResult(0, "")
                    // The result is reported first, then the restart is requested with
                    // ColoringEntityCallback wrapping this dialog, and the dialog closes last.
                    dialogColoringEntity?.let {
                        ColoringEntityOps.restartColoring(it, ColoringEntityCallback(this))
                    }
                    dismiss()
                }
                R.id.iv_close -> {
                    mOnCallBack?.onResult(1, "")
                    dismiss()
                }
            }
        }
    }

}
