/*
 * Shows a full-screen loading dialog with a stepping spinner icon and a fixed loading message,
 * which cannot be cancelled or closed with back. createDialog builds the dialog over a translucent
 * backdrop and blocks cancel and back. initView fills the views and starts the animator, and the
 * lifecycle callbacks pause, resume and finally cancel it. The animator is lazy, so its first use
 * in initView is what builds it, after ivLoading has been assigned.
 */
package com.ralrilor.game.pbn.modules.billing.ui.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class LoadingDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    lateinit var ivLoading: ImageView
    private lateinit var tvContent: TextView

    private val rotationAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(1, 2, 3, 4, 5, 6, 7, 8).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // Steps the loading icon through eight positions per cycle
            addUpdateListener {
                // Each value is multiplied by 45, so 1 gives 45 degrees and 8 gives 360, which
                // looks the same as 0. Because the values are integers, the icon jumps between
                // angles instead of turning smoothly.
                ivLoading.rotation = (it.animatedValue as Int) * 45f
            }
        }
    }


    override fun createDialog(): Dialog {
        val mDialog = MaterialDialog(requireContext(), ModalDialog)
        mDialog.customView(R.layout.dialog_loading, null, false, true, false)
        mDialog.view.setBackgroundResource(R.color.black_30)
        mDialog.window?.setBackgroundDrawableResource(R.color.black_30)
        mDialog.lifecycleOwner(this)
        mDialog.show()
        materialDialog = mDialog
        materialDialog.cancelable(false)
        // Consume the back key so the dialog stays open
        materialDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        ivLoading = customView.findViewById(R.id.iv_loading)
        tvContent = customView.findViewById(R.id.tv_content)
        // The message is fixed here and is never changed by this class.
        tvContent.setText(resources.getString(R.string.loading_private_group))
        rotationAnimator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator repeats forever, so without this cancel it would keep writing rotations to
        // an icon whose view is gone.
        rotationAnimator.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (rotationAnimator.isRunning) {
            // Paused rather than cancelled so onResume can continue from the same angle.
            rotationAnimator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isPaused check skips an animator that was never paused, such as one already
        // cancelled.
        if (rotationAnimator.isPaused) {
            rotationAnimator.resume()
        }
    }
}
