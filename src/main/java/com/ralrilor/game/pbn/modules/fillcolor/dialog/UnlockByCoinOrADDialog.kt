/*
 * Offers two ways to unlock a coloring, watching an ad or paying coins, and shows the coin price
 * from dialogColoringEntity and the balance from currentStoneSum. Callers set these public fields
 * before the view is built, because initView reads them only once. createDialog has to run first,
 * since initView takes the custom view from materialDialog. Taps go to mOnCallBack as code 1 for
 * the ad, 2 for coins and 0 for close.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.DialogSizeBase
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ResourceStringProvider as ResUtils
import app.sync.DimenResolver
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * 用金币解锁 or 看广告解锁
 */
class UnlockByCoinOrADDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog

    private lateinit var ivClose: ImageView
    private lateinit var tvUnlockByCoin: TextView
    private lateinit var llWatchAd: BLLinearLayout
    private lateinit var llUnlockByCoin: BLLinearLayout

    var price = 0
    /**
     * Read only once in initView and written into tv_coin_balance as plain digits.
     */
    var currentStoneSum = 0
    var dialogColoringEntity: ColoringEntity? = null


    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), DialogSize()).apply {
            customView(R.layout.dialog_unlock_by_coin, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.colorTransparent)
            window?.setBackgroundDrawableResource(R.color.colorTransparent)
            lifecycleOwner(this@UnlockByCoinOrADDialog)
            show()
        }
        // Back press and outside taps cannot close the dialog. In this class only iv_close
        // dismisses it.
        materialDialog.cancelable(false)
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val contentView = materialDialog.getCustomView()
        // The price label is empty when there is no entity or price is not positive. For
        // example, price 30 shows "30".
        val coin = if (dialogColoringEntity != null && dialogColoringEntity!!.price > 0) {
            dialogColoringEntity?.price.toString()
        } else ""
        ivClose = contentView.findViewById(R.id.iv_close)
        tvUnlockByCoin = contentView.findViewById(R.id.tv_unlock_by_coin)
        llWatchAd = contentView.findViewById(R.id.ll_watch_ad)
        llUnlockByCoin = contentView.findViewById(R.id.ll_unlock_by_coin)
        // The coin text fills the format argument of the string, so with an empty price that slot
        // stays blank.
        tvUnlockByCoin.text = ResUtils.getString(R.string.string_use_coin_unlock, coin)
        contentView.findViewById<TextView>(R.id.tv_coin_balance).text = currentStoneSum.toString()
        val fragmentContainer = contentView.findViewById<ConstraintLayout>(R.id.cl_container)
        fragmentContainer.layoutParams.width = DimenResolver.screenWidth()
        fragmentContainer.layoutParams.height = DimenResolver.screenHeight()
    }

    override fun onLazyClick() {
        super.onLazyClick()
        ViewClickBinder.bind(llWatchAd, llUnlockByCoin, ivClose) {
            when (it.id) {
                // The ad and coin taps report without dismissing, so the dialog stays open and the
                // caller decides when to close it. Each repeated tap reports again.
                R.id.ll_watch_ad -> {
                    //看广告
                    mOnCallBack?.onResult(1, "")
                }

                R.id.ll_unlock_by_coin -> {
                    //购买
                    mOnCallBack?.onResult(2, "")
                }

                R.id.iv_close -> {
                    mOnCallBack?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

    private class DialogSize : DialogSizeBase(0, 0)
}
