/*
 * Asks the user to confirm deleting a ColoringEntity, shown as a non-cancelable MaterialDialog
 * with a custom layout and a delayed Lottie animation. Each button and the back key report through
 * mOnCallBack: 0 when confirmed, 1 when closed by the close icon or back. On confirm, the entity
 * held in dialogColoringEntity, if set, is deleted in a coroutine launched on AppScope.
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
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DialogSizeBase
import app.sync.delete
import app.sync.AppScope
import kotlinx.coroutines.launch
import app.sync.dp
import app.sync.setOnClickListeners as setOnViewClick

//删除弹窗
class DeleteDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    private lateinit var tvOK: TextView
    private lateinit var ivClose: ImageView
    /**
     * Must be set before the confirm tap; if it is null, confirming still reports 0 and dismisses
     * but deletes nothing.
     */
    var dialogColoringEntity: ColoringEntity? = null
private fun onDeleteKeyDown(dialog: DialogInterface, keyCode: Int, event: KeyEvent):Boolean{
    // Back is consumed by returning true and reported as result 1, the same as the close icon; any
    // other key returns false and is left to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        mOnCallBack?.onResult(1, "")

        dismiss()
        return true
    }
    return false
}
    private fun startLottieAnimation(view: LottieAnimationView) {
        // The delayed post can run after the dialog is gone, so the animation starts only while
        // the fragment is still alive.
        if (!isAlive()) return
        view.playAnimation()
    }

    override fun createDialog(): Dialog {
        val width = dp(40f)
        materialDialog = MaterialDialog(
            requireContext(), DeleteDialogConfig(width)
        )
        //自定义布局
        materialDialog.customView(R.layout.dialog_coloring_delete, null, false, true, false, false)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        // With cancelable off, back press and outside taps do not cancel the dialog on their own,
        // so the key listener below is what handles back.
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener(){dialog, keyCode, event ->
            onDeleteKeyDown(dialog, keyCode, event)
        }

        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customViews = materialDialog.getCustomView()
        tvOK = customViews.findViewById<TextView>(R.id.tv_ok)
        ivClose = customViews.findViewById<ImageView>(R.id.iv_close)
        val lottieAnimView = customViews.findViewById<LottieAnimationView>(R.id.lottieAnimView)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        //圆角
        materialDialog.cornerRadius(null, R.dimen.dp_12)
        lottieAnimView.postDelayed(
            {

                startLottieAnimation(lottieAnimView)
            }, 700
        )
    }

    override fun onLazyClick() {
        super.onLazyClick()
        arrayOf<View>(tvOK, ivClose).setOnViewClick {
            when (it.id) {
                R.id.iv_close -> {
                    mOnCallBack?.onResult(1, "")
                    dismiss()
                }

                R.id.tv_ok -> {
                    mOnCallBack?.onResult(0, "")
                    // The delete is launched on AppScope rather than tied to this dialog, so
                    // dismissing straight afterwards does not wait on it.
                    dialogColoringEntity?.let { AppScope.launch { it.delete(null) } }
                    dismiss()
                }


            }
        }

    }

    class DeleteDialogConfig(dp: Int) : DialogSizeBase(dp)
}
