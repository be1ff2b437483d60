/*
 * Shows a coin reward dialog whose buttons report the user's choice through mOnCallBack, and whose
 * layout follows stone-change callbacks. createDialog builds and shows the MaterialDialog and
 * keeps it; initView then reads its custom view to bind the widgets and to display increaseCount
 * and currentStoneSum, so both fields must be set first. Each StoneChangeCallback method maps onto
 * updateViewState, which redraws only when the state changes. A success runs the coin animation,
 * which writes the server total and posts RewardFinishRunnable. Closing by the close button, the
 * back key or failure code 102 dismisses the dialog and then calls resultListener.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.content.DialogInterface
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
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse

import com.afollestad.materialdialogs.MaterialDialog
import app.sync.DimenResolver as DimenResources
import app.sync.EventTracker
import app.sync.CoinResultListener as ResultListener
import app.sync.CoinFlyAnimator as RewardAnimator
import app.sync.RewardFinishRunnable
import com.blankj.utilcode.util.ScreenUtils
import app.sync.StoneChangeCallback
import app.sync.ResourceStringProvider as StringResources
import app.sync.ViewArrayUtils as ViewClickHelper
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView

/**
 * Reward dialog driven by StoneChangeCallback callbacks. Each callback maps onto one of the STATE_*
 * view layouts through updateViewState.
 */
class ChooseCoinRewardDialog : BaseDialogFragment(), StoneChangeCallback {
    private lateinit var clChooseCoinView: BLConstraintLayout
    private lateinit var tvIncreaseCount: TextView
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvReceive: TextView
    private lateinit var tvRealReceive: TextView
    private lateinit var imageView: ImageView
    private lateinit var imageViewBg: ImageView
    private lateinit var tvTotal: TextView
    private lateinit var ivClose: ImageView
    private lateinit var llReceive: BLLinearLayout
    private lateinit var llWatchAd: BLLinearLayout
    private lateinit var materialDialog: MaterialDialog

    /**
     * Read once, in initView, to fill tvTotal; later changes to this field don't update tvTotal.
     */
    var currentStoneSum: Int = 0
    /**
     * Shown in tvIncreaseCount as "+N", so 20 is displayed as "+20".
     */
    var increaseCount: Int = 0

    /**
     * Called after the close button, the back key and a code 102 failure, and also handed to
     * RewardFinishRunnable.
     */
    var resultListener: ResultListener? = null


    val STATE_INIT = 0
    val STATE_LOADING = 1
    val STATE_FAIL = 2
    val STATE_SUC = 3
    /**
     * Starts at STATE_FAIL, so a first updateViewState(STATE_FAIL), for example from notLogin,
     * returns early and leaves the inflated layout unchanged.
     */
    var curState = STATE_FAIL

    var dialogColoringEntity : ColoringEntity? = null


    override fun createDialog(): Dialog {
        val mDialog = MaterialDialog(requireContext(), DialogConfig())
        mDialog.customView(R.layout.dialog_choose_coin_reward, null, false, true, false)
        mDialog.view.setBackgroundResource(2131100443)
        mDialog.window?.setBackgroundDrawableResource(2131100443)
        mDialog.lifecycleOwner(this)
        // show() runs here, before the dialog is returned, and the instance is kept so initView
        // can read its custom view. Calling initView before createDialog would throw on the
        // uninitialized lateinit.
        mDialog.show()
        materialDialog = mDialog
        // Outside taps don't cancel the dialog, so every exit goes through a code path that
        // notifies resultListener.
        materialDialog.cancelOnTouchOutside(false)
        // Inside this lambda, this is the fragment, which onDialogKey needs to dismiss it and to
        // reach resultListener.
        materialDialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val layoutView = materialDialog.getCustomView()
        tvIncreaseCount = layoutView.findViewById(R.id.tv_choose_coin_increase_count)
        pbLoading = layoutView.findViewById(R.id.progressBar_choose_coin)
        tvReceive = layoutView.findViewById(R.id.tv_choose_coin_receive)
        tvRealReceive = layoutView.findViewById(R.id.tv_choose_coin_real_receive)
        imageView = layoutView.findViewById(R.id.image_choose_coin)
        imageViewBg = layoutView.findViewById(R.id.image_choose_coin_bg)
        tvTotal = layoutView.findViewById(R.id.tv_choose_coin_total)
        llReceive = layoutView.findViewById(R.id.ll_choose_coin_receive)
        llWatchAd = layoutView.findViewById(R.id.ll_choose_coin_watch_ad)
        ivClose = layoutView.findViewById(R.id.iv_choose_coin_close)
        clChooseCoinView = layoutView.findViewById(R.id.cl_choose_coin_view)
        tvIncreaseCount.text = "+${increaseCount}"
        tvTotal.text = "${currentStoneSum}"
        val root = layoutView.findViewById<ConstraintLayout>(R.id.rootConstraint)
        // Stretches the root to the full screen width and height in pixels.
        root.layoutParams.width = ScreenUtils.getScreenWidth()
        root.layoutParams.height = ScreenUtils.getScreenHeight()
        EventTracker.trackShow("page_success_getreward", emptyMap())
    }


    override fun notLogin() {
        updateViewState(STATE_FAIL)
    }

    override fun changeStart() {
        updateViewState(STATE_LOADING)
    }

    override fun changeFail(code: Int) {
        // Returns before touching any views once the dialog is no longer alive.
        if(!isAlive())
            return
        updateViewState(STATE_FAIL)
        // Code 102 also shows a toast, closes the dialog and notifies resultListener. Any other
        // code leaves the dialog open in the failure state.
        if (code == 102)  {
            ToastUtils.showShort(StringResources.getString(2131952034))
            this.dismiss()
            resultListener?.onResult()
        }
    }

    override fun onStoneChanged(stoneChangeResponse: StoneChangeResponse) {
        if(isAlive()) {
            updateViewState(STATE_SUC)

            // The final total comes from the response's currentStoneSum, not this dialog's
            // currentStoneSum + increaseCount.
            showRewardAnim(stoneChangeResponse.currentStoneSum)
        }
        // Tracked even when the dialog is no longer alive, unlike the animation above.
        EventTracker.success("page_success_getreward", "pos_getreward")
    }

    fun updateViewState(state: Int) {
        if(!isAlive())
            return
        // Repeating the current state does nothing, so repeated callbacks don't reset the views.
        if (curState == state) {
            return
        }
        curState = state
        if (state == STATE_INIT) {
            tvReceive.visibility = View.VISIBLE
            llReceive.visibility = View.GONE
            pbLoading.visibility = View.GONE
            llReceive.isEnabled = true
            tvReceive.isEnabled = true
            tvRealReceive.text = StringResources.getString(2131952033)
            llWatchAd.visibility = View.VISIBLE
        } else if (state == STATE_LOADING) {
            pbLoading.visibility = View.VISIBLE
            tvReceive.visibility = View.GONE
            llReceive.visibility = View.VISIBLE
            llReceive.isEnabled = false
            tvReceive.isEnabled = false
            tvRealReceive.text = StringResources.getString(2131952036)
            llWatchAd.visibility = View.INVISIBLE
        } else if (state == STATE_FAIL) {
            tvReceive.visibility = View.GONE
            llReceive.visibility = View.VISIBLE
            pbLoading.visibility = View.GONE
            llReceive.isEnabled = true
            tvReceive.isEnabled = true
            tvRealReceive.text = StringResources.getString(2131952044)
            llWatchAd.visibility = View.INVISIBLE
        } else if (state == STATE_SUC) {
            imageViewBg.visibility = View.INVISIBLE
            pbLoading.visibility = View.VISIBLE
            tvReceive.visibility = View.GONE
            llReceive.visibility = View.VISIBLE
            llReceive.isEnabled = false
            tvReceive.isEnabled = false
            tvRealReceive.text = StringResources.getString(2131952036)
            llWatchAd.visibility = View.INVISIBLE
        }
    }

    override fun onLazyClick() {
        super.onLazyClick()
        // The receive text or row, watch ad and close each send their own code to mOnCallBack: 2,
        // 1 and 0. Only close dismisses the dialog here.
        ViewClickHelper.setOnClick(
            tvReceive,
            llReceive,
            llWatchAd,
            ivClose
        ) {
            when (it.id) {
                R.id.tv_choose_coin_receive, R.id.ll_choose_coin_receive -> {
                    mOnCallBack?.onResult(2, "")
                    EventTracker.trackClick("page_success_getreward", "pos_getreward", emptyMap())
                }
                R.id.ll_choose_coin_watch_ad -> {
                    mOnCallBack?.onResult(1, "")
                    EventTracker.trackClick("page_success_getreward", "pos_playvideo", emptyMap())
                }
                R.id.iv_choose_coin_close -> {
                    mOnCallBack?.onResult(0, "")
                    EventTracker.trackClick("page_success_getreward", "pos_close", emptyMap())
                    this.dismiss()
                    resultListener?.onResult()
                }
            }
        }
    }

    companion object {
        // The back key closes the dialog and notifies the result listener
        private fun onDialogKey(
            dialogFragment: ChooseCoinRewardDialog,
            di: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            // Returns true for back to consume the key; any other key returns false and passes
            // through.
            if(keyCode == KeyEvent.KEYCODE_BACK){
                dialogFragment.dismiss()
                dialogFragment.resultListener?.onResult()
                return true
            }
            return false
        }
    }

    /**
     * coinSum is the total from the server response. The last lambda writes it to tvTotal and
     * posts RewardFinishRunnable 500 ms later, with this dialog and resultListener.
     */
    private fun showRewardAnim(coinSum : Int) {
        val animator = RewardAnimator()
        animator.start(
            imageView,
            tvIncreaseCount,
            tvTotal,
            DimenResources.getDimension(2131165702),
            {
                // Passed to the animator as a check that calls isAlive() each time it is invoked.
                isAlive()
            },
            {
                tvTotal.text = coinSum.toString()
                tvTotal.postDelayed(
                    RewardFinishRunnable(this, resultListener), 500)
            },
            clChooseCoinView)
    }

    fun startWatchAd() {
        // Locks all three actions while an ad plays; curState is not changed.
        llWatchAd.isEnabled = false
        llReceive.isEnabled = false
        tvReceive.isEnabled = false
    }

    fun watchAdFail() {
        // Undoes startWatchAd by re-enabling the same three views, whatever the current state is.
        llWatchAd.isEnabled = true
        llReceive.isEnabled = true
        tvReceive.isEnabled = true
    }
}
