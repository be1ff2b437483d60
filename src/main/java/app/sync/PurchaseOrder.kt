/*
 * Shows a non-cancellable, transparent progress dialog while a purchase is verified, then reports
 * the outcome and closes itself. The caller sets skuId, token, orderId, purchaseType and autoRenew
 * before the view is created. createContentView reads the spinner image from materialDialog, which
 * buildDialog assigns. It then observes the view model's result, starts the subscription or in-app
 * verification, and starts the spinner. The spinner's pause, resume and cancel follow the fragment
 * lifecycle.
 */
package app.sync

import app.sync.EventTracker as Analytics
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.UserSession as UserManager

/**
 * 订单状态处理弹窗
 */
class PurchaseOrder : BaseDialogFragment() {

    /**
     * Receives the sku, a success flag and a number from the verification result; when it is
     * unset, the result goes to analytics instead.
     */
    var resultListener2: ResultCallback? = null

    var skuId = ""
    var token = ""
    var orderId = ""

    /**
     * Only "subs" and "inApp" start a verification in createContentView; other values send no
     * request.
     */
    var purchaseType = "subs" //内购商品类型：subs/inApp
        set(value) {
            field = value
        }

    //内购自动订阅续期参数
    var autoRenew = false

    private lateinit var materialDialog: MaterialDialog

    private lateinit var loadingImage: ImageView

    private val viewModel by viewModels<VerifySubsModel>()


    /**
     * 异步转圈动画
     */
    private val spinnerAnimator by lazy {
        // Eight integer steps over 800 ms, about 100 ms each, repeated until cancelled in
        // onDestroyView.
        ValueAnimator.ofInt(1, 2, 3, 4, 5, 6, 7, 8).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@PurchaseOrder::rotateLoadingImage)
        }
    }

    /**
     * 转子动画帧间隔 -- 每 45° 变换一帧
     */
    private fun rotateLoadingImage(animator: ValueAnimator) {
        // For example, value 3 gives 135° and value 8 gives 360°, the same angle as 0°. The
        // comparison skips setting an unchanged rotation on repeated frames.
        if (!isDialogShowing()) return
        val frameNum = animator.animatedValue as Int
        val degrees = 45f * frameNum
        if (loadingImage.rotation != degrees) {
            loadingImage.rotation = degrees
        }
    }

    override fun buildDialog(): Dialog {
        val dialog = MaterialDialog(requireContext())
        dialog.customView(R.layout.dialog_purchase_order_progress, null, false, true, false)
        dialog.view.setBackgroundResource(R.color.transparent)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.lifecycleOwner(this@PurchaseOrder)
        dialog.show()
        materialDialog = dialog
        dialog.cancelable(false)
        // Returning true for the back key consumes it, so with cancelable(false) only the
        // verification result closes the dialog.
        materialDialog.setOnKeyListener { _, keyCode, _ ->
            // 拦截返回键
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return materialDialog
    }


    override fun createContentView(inflater: LayoutInflater,
                                   container: ViewGroup?,
                                   savedInstanceState: Bundle?) {
        loadingImage = materialDialog.getCustomView().findViewById(R.id.iv_loading)

        viewModel.liveData.observe(this) { value ->
            //通知结果
            resultListener2?.notifyResult(skuId, value?.first == true, value?.second ?: 0L)
            if (resultListener2 == null) {
                val map = mutableMapOf<String, Any>("skuId" to skuId, "token" to token, "orderId" to orderId)
                if (UserManager.hasAccessToken()) {
                    val openId = UserManager.userInfo.openID
                    map["openId"] = openId
                }
                Analytics.trackColorError(map)
            }
            dismiss()
        }

        if (purchaseType == "subs") {
            viewModel.verifySubsData(skuId, token, true, orderId, autoRenew)
        } else if (purchaseType == "inApp") {
            viewModel.verifyInAppData(skuId, token, orderId)
        }

        spinnerAnimator.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        spinnerAnimator.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (spinnerAnimator.isRunning) {
            spinnerAnimator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (spinnerAnimator.isPaused) {
            spinnerAnimator.resume()
        }
    }
}
