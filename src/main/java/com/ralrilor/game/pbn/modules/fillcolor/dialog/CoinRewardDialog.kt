/*
 * Shows a coin-reward popup on a MaterialDialog where the user can request a doubled reward, and
 * reflects the request's progress on the receive button. createDialog must run before initView,
 * because initView reads every view from the dialog's custom view. Tapping receive only reports
 * code 1 to mOnCallBack. The outcome comes back through the StoneChangeCallback methods, which
 * drive updateViewState and, on success, a coin-flight animation that ends by posting
 * DelayedCallback. Close, the back key and failure code 102 each dismiss the dialog and then call
 * resultListener.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.CoinViewModel
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse

import app.sync.CoinFlyAnimator as CoinAnimator
import app.sync.RewardFinishRunnable as DelayedCallback
import app.sync.DimenResolver as DimensUtils
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ResourceStringProvider as ResUtils
import app.sync.CoinResultListener as ResultListener
import app.sync.DimenResolver
import app.sync.StoneChangeCallback
import app.sync.EventTracker as Statistics
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.setOnClickListeners

class CoinRewardDialog : BaseDialogFragment(), StoneChangeCallback {
    private lateinit var clCoinView: BLConstraintLayout

    private lateinit var pbLoading: ProgressBar
    private lateinit var llReceive: BLLinearLayout
    private lateinit var ivClose: ImageView
    private lateinit var tvReceive: TextView
    private lateinit var tvIncreaseCount: TextView
    private lateinit var imageView: ImageView

    private lateinit var imageViewBg: ImageView
    private lateinit var tvTotal: TextView
    private lateinit var materialDialog: MaterialDialog

    var dialogColoringEntity: ColoringEntity? = null

    /**
     * Starting total shown in tvTotal; after a successful change the display is replaced by the
     * server's total, but this field is not updated.
     */
    var currentStoneSum = 0

    /**
     * Chooses the daily title text and which tracking page names are used; it is compared by
     * identity (===) below.
     */
    var actionCode = CoinViewModel.RewardAction.action_stone_add_draw

    /**
     * Doubled in place by initView when isDouble is set, so 50 is displayed as "+100".
     */
    var increaseCount = 0

    var isDouble = false

    var resultListener: ResultListener? = null
    val STATE_INIT = 0
    val STATE_LOADING = 1
    val STATE_FAIL = 2
    val STATE_SUC = 3

    /**
     * Starting at STATE_FAIL means an early updateViewState(STATE_FAIL), for example from
     * notLogin, changes nothing, and the button keeps the text from the layout.
     */
    var curState = STATE_FAIL


    override fun createDialog(): Dialog {
        // Both the content view and the window get a transparent background. show() is already
        // called here, inside createDialog.
        materialDialog = MaterialDialog(requireContext(), DialogAdapter()).apply {
            customView(R.layout.dialog_coin_reward, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.bg_transparment)
            window?.setBackgroundDrawableResource(R.color.bg_transparment)
            lifecycleOwner(this@CoinRewardDialog)
            show()
        }
        // Taps outside the dialog do not close it; the back key is handled by the key listener
        // below.
        materialDialog.cancelable(false)


        // Back key closes the dialog and notifies the listener
        materialDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                resultListener?.onResult()
                // Returning true consumes the back key, so the dialog's own back handling does not
                // run.
                true
            } else {
                false
            }
        }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        val customView = materialDialog.getCustomView()

        tvIncreaseCount = customView.findViewById(R.id.tv_coin_increase_count)
        pbLoading = customView.findViewById(R.id.progressBar_coin)
        tvReceive = customView.findViewById(R.id.tv_coin_receive)
        imageView = customView.findViewById(R.id.image_coin)
        imageViewBg = customView.findViewById(R.id.image_coin_bg)
        tvTotal = customView.findViewById(R.id.tv_coin_total)
        llReceive = customView.findViewById(R.id.ll_coin_receive)
        ivClose = customView.findViewById(R.id.iv_coin_close)
        clCoinView = customView.findViewById(R.id.cl_coin_view)
        // Only the daily action swaps in its own title; other actions keep the layout's title.
        if (actionCode === CoinViewModel.RewardAction.action_stone_add_daily) {
            (customView.findViewById<View>(R.id.tv_identify) as TextView).setText(ResUtils.getString(R.string.daily_reward_title))
        }

        if (isDouble) {
            increaseCount *= 2
        }
        tvIncreaseCount.text = "+" + increaseCount
        tvTotal.text = currentStoneSum.toString()
        val constraint: ConstraintLayout = customView.findViewById(R.id.constraint)
        // The root constraint layout is sized explicitly from DimenResolver instead of by the
        // layout's own params.
        constraint.layoutParams.width = DimenResolver.getWidth()
        constraint.layoutParams.height = DimenResolver.getHeight()


        // Records a page view under a name tied to the action; any other action code records
        // nothing.
        if (actionCode === CoinViewModel.RewardAction.action_stone_add_draw) {
            Statistics.trackPageView("page_success_doublereward")
        } else if (actionCode === CoinViewModel.RewardAction.action_stone_add_daily) {
            Statistics.trackPageView("page_doublereward")
        }
    }


    override fun onLazyClick() {
        super.onLazyClick()
        // Receive sends callback code 1 and leaves the dialog open for the StoneChangeCallback
        // callbacks; close sends 0, dismisses and notifies.
        setOnClickListeners(arrayOf(llReceive, ivClose)) { view ->
            view.takeIf { it.id == R.id.ll_coin_receive }?.let {
                mOnCallBack?.onResult(1, "")

                if (actionCode === CoinViewModel.RewardAction.action_stone_add_draw) {
                    Statistics.trackClick("page_success_doublereward", "pos_getreward")
                } else if (actionCode === CoinViewModel.RewardAction.action_stone_add_daily) {
                    Statistics.trackClick("page_doublereward", "pos_getreward")
                }
                // Leaves the lambda so the close branch below is not tested for the receive view.
                return@setOnClickListeners
            }


            view.takeIf { it.id == R.id.iv_coin_close }?.let {
                mOnCallBack?.onResult(0, "")

                if (actionCode === CoinViewModel.RewardAction.action_stone_add_draw) {
                    Statistics.trackClick("page_success_doublereward", "pos_close")
                } else if (actionCode === CoinViewModel.RewardAction.action_stone_add_daily) {
                    Statistics.trackClick("page_doublereward", "pos_close")
                }
                // The dialog is dismissed before resultListener is notified.
                dismiss()

                resultListener?.onResult()

            }
        }
    }


    /**
     * Does nothing once the dialog is no longer alive or when the state is unchanged, so repeated
     * changeStart calls do not redo the UI work. An unknown value is still stored in curState but
     * changes no views.
     */
    fun updateViewState(state: Int) {
        if (!isAlive()) return
        if (curState != state) {
            curState = state
            when (state) {
                STATE_INIT -> {
                    pbLoading.visibility = View.GONE
                    tvReceive.setText(ResUtils.getString(R.string.daily_reward_double))
                    llReceive.setEnabled(true)
                }


                STATE_LOADING -> {
                    pbLoading.visibility = View.VISIBLE
                    tvReceive.setText(ResUtils.getString(R.string.common_loading))
                    llReceive.setEnabled(false)
                }


                // Re-enables the button with retry text, so the user can send code 1 again.
                STATE_FAIL -> {
                    pbLoading.visibility = View.GONE
                    tvReceive.setText(ResUtils.getString(R.string.retry))
                    llReceive.setEnabled(true)
                }


                // The button stays disabled with the spinner showing while the coin animation
                // runs; the coin background image is hidden but keeps its space.
                STATE_SUC -> {
                    imageViewBg.visibility = View.INVISIBLE
                    pbLoading.visibility = View.VISIBLE
                    tvReceive.setText(ResUtils.getString(R.string.common_loading))
                    llReceive.setEnabled(false)
                }
            }
        }
    }

    /**
     * CoinAnimator receives a liveness check and an end action. At the end, tvTotal shows the
     * server total, and 500 ms later DelayedCallback, holding this dialog and resultListener, runs
     * through tvTotal's message queue.
     */
    private fun showRewardAnim(newTotalGold: Int) {
        CoinAnimator().start(imageView, tvIncreaseCount, tvTotal, DimensUtils.getDimension(R.dimen.common_blank_size_100), { isAlive() },
            {
                tvTotal.text = newTotalGold.toString()

                tvTotal.postDelayed(DelayedCallback(this, resultListener), 500)
            }, clCoinView)
    }

    override fun notLogin() {
        updateViewState(STATE_FAIL)
    }

    override fun changeStart() {
        updateViewState(STATE_LOADING)
    }

    /**
     * The UI changes only while the dialog is alive, but the tracking event below is sent either
     * way.
     */
    override fun onStoneChanged(stoneChangeResponse: StoneChangeResponse) {
        if (isAlive()) {
            updateViewState(STATE_SUC)
            showRewardAnim(stoneChangeResponse.currentStoneSum)
        }
        if (actionCode === CoinViewModel.RewardAction.action_stone_add_draw) {
            Statistics.trackEvent("page_success_doublereward", "pos_getreward")
        } else if (actionCode === CoinViewModel.RewardAction.action_stone_add_daily) {
            Statistics.trackEvent("page_doublereward", "pos_getreward")
        }
    }

    override fun changeFail(code: Int) {
        if (isAlive()) {
            updateViewState(STATE_FAIL)
            // Code 102 shows a toast, closes the dialog and notifies the listener. Any other code
            // leaves the dialog open in the retry state.
            if (code == 102) {
                ToastUtils.showShort(ResUtils.getString(R.string.evaluation_not_passed_toast))
                dismiss()

                resultListener?.onResult()

            }
        }
    }
}
