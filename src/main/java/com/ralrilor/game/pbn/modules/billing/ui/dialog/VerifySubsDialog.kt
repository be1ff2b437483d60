/*
 * Shows a loading dialog that cannot be cancelled while a subscription purchase is verified, then
 * reports the result and closes itself. The SKU, purchase token, confirm flag and an optional
 * listener come in through the constructor. createDialog builds the blocking dialog, and initView
 * subscribes to the view model's result, sends the verification request and starts the spinner.
 * When a result arrives, the listener, if any, receives it with the SKU and the dialog dismisses,
 * while the lifecycle callbacks pause, resume and cancel the animator.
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
import androidx.fragment.app.viewModels
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.billing.viewmodel.VerifySubsModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.sync.VerifySubsListener
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class VerifySubsDialog(private val skuId: String, private val purchaseToken: String, private val needConfirm: Boolean, private val verifySubsListener: VerifySubsListener? = null) : BaseDialogFragment() {


    private lateinit var materialDialog: MaterialDialog
    lateinit var ivLoading: ImageView
    /**
     * Scoped to this fragment through viewModels, so it is created on first access and kept for
     * the fragment's lifetime.
     */
    private val verifySubsModel: VerifySubsModel by viewModels()

    private val rotationAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(1, 2, 3, 4, 5, 6, 7, 8).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // Steps the loading icon through eight positions per cycle
            addUpdateListener {
                // The value is multiplied by 45 degrees, so 1 gives 45 and 8 gives 360, and the
                // icon jumps between eight angles.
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
        // Consume the back key so the dialog stays open while verifying
        materialDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        ivLoading = customView.findViewById(R.id.iv_loading)
        // The observer is registered before the request below is sent, and each emitted value is
        // split into its first two components, the verify flag and the verify time.
        verifySubsModel.verifySubsData.observe(this) { (isVerify, verifyTime) ->
            verifySubsListener?.onVerifyResult(skuId, isVerify, verifyTime)
            // Every emitted result dismisses the dialog, whatever its outcome. With no listener,
            // the result is dropped.
            dismiss()
        }
        // The SKU, token and confirm flag from the constructor are passed through unchanged.
        verifySubsModel.verifySubsData(skuId, purchaseToken, needConfirm)
        rotationAnimator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the infinite animator so it does not outlive the view it rotates.
        rotationAnimator.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (rotationAnimator.isRunning) {
            // Paused so the spinner can resume from the same angle after onResume.
            rotationAnimator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (rotationAnimator.isPaused) {
            rotationAnimator.resume()
        }
    }
}
