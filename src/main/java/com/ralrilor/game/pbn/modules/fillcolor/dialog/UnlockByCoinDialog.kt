/*
 * Shows a full-screen exchange prompt that cannot be cancelled. The caller must set price, descStr
 * and currentStoneSum before the dialog is shown, because initView reads them once to fill the
 * description, the exchange button text and the balance. createDialog builds and stores the
 * MaterialDialog and initView finds the views. onLazyClick then wires the exchange and close
 * controls, so it depends on initView having assigned them. Exchange reports code 1 and leaves the
 * dialog open; close reports code 0 and dismisses.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ResourceStringProvider
import com.blankj.utilcode.util.ScreenUtils
import app.sync.ViewArrayUtils
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

class UnlockByCoinDialog : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivClose: ImageView
    private lateinit var tvExchange: TextView
    private lateinit var llExchange: BLLinearLayout
    private lateinit var pgbLoading: ProgressBar
    private lateinit var ivStoneMark: ImageView
    /**
     * A price of zero or less leaves the price text empty in both formatted strings.
     */
    var price = 0
    /**
     * When empty, the description falls back to exchange_desc formatted with the price text.
     */
    var descStr = ""
    var currentStoneSum = 0
    override fun createDialog(): Dialog {
        // The local val shadows the materialDialog field until it is copied into the field below.
        val materialDialog = MaterialDialog(requireContext(), CoinDialogStyle())
        materialDialog.customView(
            viewRes = R.layout.dialog_unlock_by_coin,
            scrollable = false,
            horizontalPadding = true,
            noVerticalPadding = false
        )
        materialDialog.view.setBackgroundResource(R.color.rb_round)
        materialDialog.window?.setBackgroundDrawableResource(R.color.rb_round)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        // With cancelable set to false, back presses and outside taps do not close the dialog, so
        // the iv_close handler holds the only dismiss call in this class.
        materialDialog.cancelable(false)
        return this.materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()
        // For example, a price of 50 gives "50" and a price of 0 gives "", and that text is
        // formatted into both strings.
        val color = if (price > 0) {
            price.toString()
        } else {
            ""
        }
        val tvDesc = customView.findViewById<TextView>(R.id.tv_desc)
        pgbLoading = customView.findViewById(R.id.progressBar_loading)
        ivStoneMark = customView.findViewById(R.id.iv_stone_mark)
        ivClose = customView.findViewById(R.id.iv_close)
        tvExchange = customView.findViewById(R.id.tv_exchange)
        llExchange = customView.findViewById(R.id.ll_exchange)
        if (descStr.isEmpty()) {
            tvDesc.text = ResourceStringProvider.getString(R.string.exchange_desc, color)
        } else {
            tvDesc.text = descStr
        }
        tvExchange.text = ResourceStringProvider.getString(R.string.exchange_desc1, color)
        val tvStoneSum = customView.findViewById<TextView>(R.id.tv_stone_sum)
        tvStoneSum.text = currentStoneSum.toString()
        val clRoot = customView.findViewById<ConstraintLayout>(R.id.cl_root)
        // Sets the root layout params to the full screen width and height so the content covers
        // the whole screen.
        clRoot.layoutParams.width = ScreenUtils.getScreenWidth()
        clRoot.layoutParams.height = ScreenUtils.getScreenHeight()
    }

    /**
     * Needs initView to have run first, since llExchange and ivClose are lateinit and would throw
     * if still unassigned.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        ViewArrayUtils.setOnClickListeners(llExchange, ivClose) {
            when (it.id) {
                R.id.ll_exchange -> {
                    // Exchange reports code 1 but keeps the dialog open, leaving the caller to
                    // dismiss it.
                    mOnCallBack?.onResult(1, "")
                }

                R.id.iv_close -> {
                    mOnCallBack?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

}
