/*
 * Shows the daily check-in reward dialog. The caller sets the stone totals, prop counts and
 * sign-in days before it is shown, and initView copies them into the views. From the sixth sign-in
 * day on, initView also picks one bonus prop at random. Tapping receive passes this dialog to
 * DailyViewModel as the StoneChangeHelper.Callback, and those callbacks move the button through
 * loading, failure or success via updateViewState. On success the picked prop is added, the fly
 * animations run, the view model's signed-in flag is set, and the coin animator's callback
 * dismisses the dialog.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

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
import androidx.fragment.app.activityViewModels

import com.blankj.utilcode.util.ToastUtils
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.daily.viewmodel.DailyViewModel
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.StoneChangeSource
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse

import common.CoinFlyAnimator
import app.sync.DimenResolver as DimenHelper
import app.sync.EventTracker
import common.PropsManager
import com.blankj.utilcode.util.ScreenUtils as ScreenHelper
import common.StoneChangeHelper
import app.sync.ResourceStringProvider as StringHelper
import common.setOnLazyClickListener

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog

class DailyBonusReceiveDialog : BaseDialogFragment(), StoneChangeHelper.Callback {

    /**
     * These public counters are read only in initView, so they must be assigned before the dialog
     * view is built; later changes do not refresh the labels.
     */
    var currentStoneSum = 0
    var increaseCount = 0
    var magicPropsCount = 0
    var bulbPropsCount = 0
    var signInDays = 0
    private lateinit var materialDialog: MaterialDialog
    private lateinit var clCoinView: BLConstraintLayout

    private lateinit var imageViewBg: ImageView
    private lateinit var imageView: ImageView
    private lateinit var pbLoading: ProgressBar
    private lateinit var tvReceive: TextView
    private lateinit var tvIncreaseCount: TextView
    private lateinit var tvTotal: TextView
    private lateinit var ivClose: ImageView
    private lateinit var llReceive: BLLinearLayout
    private lateinit var imageProps: ImageView
    private lateinit var tvPropsCount: TextView

    /**
     * State codes for updateViewState. curState starts as stateFail, so a first
     * updateViewState(stateFail) returns early without touching the views.
     */
    private var stateInit = 0
    /**
     * -1 means no bonus prop, 0 a bulb prop and 1 a magic prop; changeSuc and showRewardAnim
     * branch on it.
     */
    private var isBulb = -1
    private val stateLoading = 1
    private val stateFail = 2
    private val stateSuc = 3
    var curState = stateFail

    private val dailyViewModel: DailyViewModel by activityViewModels()
    var dialogColoringEntity: ColoringEntity? = null

    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(),DialogCallback())
        // The dialog content is inflated from the layout resource, and initView later finds its
        // views through getCustomView.
        materialDialog.customView(R.layout.dialog_daily_bonus_receive, null, false, true, false)
        materialDialog.view.setBackgroundResource(R.color.transparent)
        materialDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        // Cancelable(false) stops outside taps and the default cancel; the key listener below
        // still dismisses on back and consumes that key.
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The pick is reset on each view setup so an earlier random choice does not carry over.
        isBulb = -1
        val view = materialDialog.getCustomView()
        tvIncreaseCount = view.findViewById(R.id.tv_coin_increase_count)
        pbLoading = view.findViewById(R.id.progressBar_coin)
        tvReceive = view.findViewById(R.id.tv_coin_receive)
        imageView = view.findViewById(R.id.image_coin)
        imageViewBg = view.findViewById(R.id.image_coin_bg)
        tvTotal = view.findViewById(R.id.tv_coin_total)
        llReceive = view.findViewById(R.id.ll_coin_receive)
        ivClose = view.findViewById(R.id.iv_coin_close)
        clCoinView = view.findViewById(R.id.cl_coin_view)
        imageProps = view.findViewById(R.id.image_props)
        tvPropsCount = view.findViewById(R.id.tv_props_count)
        val clROOT = view.findViewById<ConstraintLayout>(R.id.cl_root)
        // The root is sized to the full screen, which also gives the coin animations the whole
        // screen to cross.
        clROOT.layoutParams.width = ScreenHelper.getScreenWidth()
        clROOT.layoutParams.height = ScreenHelper.getScreenHeight()
        tvIncreaseCount.text = "+$increaseCount"
        tvTotal.text = "$currentStoneSum"
        // For example, signInDays 6 is reported below as checkin_days 7, so the bonus prop starts
        // on the seventh check-in.
        if (signInDays >= 6) {
            // 0 gives bulb props, 1 gives magic props
            isBulb = (0..1).random()
            if (isBulb == 0) {
                tvPropsCount.text = "+$bulbPropsCount"
                imageProps.setImageResource(R.drawable.icon_props_bulb)
            } else {
                tvPropsCount.text = "+$magicPropsCount"
                imageProps.setImageResource(R.drawable.icon_props_magic)
            }
            tvPropsCount.visibility = View.VISIBLE
            imageProps.visibility = View.VISIBLE
        } else {
            tvPropsCount.visibility = View.GONE
            imageProps.visibility = View.GONE
        }
        // This runs on every dismissal, including the automatic one after success and the one
        // after error code 102, so it logs a close click in all those cases.
        setOnDismissListener {
           EventTracker.trackClick("page_checkin_getreward","pos_close",emptyMap())
        }
        EventTracker.trackPageView("page_checkin_getreward",mapOf(
                "checkin_days" to signInDays+1
        ))
    }

    private fun showRewardAnim(rewardSum: Int) {
        val coinAnimator = CoinFlyAnimator()

        // The coin flies from the coin image toward the total label. Its loadSrc callback writes
        // the server's new total and schedules dismiss 500 ms later.
        coinAnimator.start(
                srcView = imageView,
                addView = tvIncreaseCount,
                targetView = tvTotal,
                coinSize = DimenHelper.getDimension(R.dimen.dp_30),
                isAlive = { isAlive() },
                loadSrc = loadSrc@{
                    tvTotal.text = "$rewardSum"
                    tvTotal.postDelayed({ dismiss() }, 500)
                },
                parentView = clCoinView
        )
        // The prop animation runs only when a prop was picked. It has no loadSrc, so only the coin
        // animation closes the dialog.
        if (isBulb!=-1) {
            val propsAnimator = CoinFlyAnimator()
            propsAnimator.start(
                    srcView = imageProps,
                    addView = tvIncreaseCount,
                    targetView = tvTotal,
                    coinSize = DimenHelper.getDimension(R.dimen.dp_30),
                    isAlive = { isAlive() },
                    loadSrc = null,
                    parentView = clCoinView
            )
        }
    }

    /**
     * This does nothing once the fragment is no longer alive or when the state is unchanged.
     * Otherwise each branch sets the spinner, the button label and whether the receive button is
     * clickable.
     */
    private fun updateViewState(state: Int) {
        if (!isAlive()) return
        if (curState == state) return
        curState = state
        if (state == stateInit) {
            pbLoading.visibility = View.GONE
            tvReceive.text = StringHelper.getString(R.string.daily_bonus_receive)
            llReceive.isEnabled = true
        } else if (state == stateLoading) {
            pbLoading.visibility = View.VISIBLE
            tvReceive.text = StringHelper.getString(R.string.str_loading)
            llReceive.isEnabled = false
        } else if (state == stateFail) {
            pbLoading.visibility = View.GONE
            tvReceive.text = StringHelper.getString(R.string.str_failed)
            llReceive.isEnabled = true
        } else if (state == stateSuc) {
            // On success the coin background is hidden but still takes up its space in the layout.
            imageViewBg.visibility = View.INVISIBLE
            pbLoading.visibility = View.GONE
            tvReceive.text = StringHelper.getString(R.string.str_success)
            llReceive.isEnabled = false
        }
    }

    /**
     * Not being logged in is shown as an ordinary failure, and the button stays enabled.
     */
    override fun notLogin() {
        updateViewState(stateFail)
    }

    override fun changeStart() {
        updateViewState(stateLoading)
    }

    /**
     * The prop is granted locally only after the server confirms the stone change. The response's
     * totalStone becomes the final value shown in the total label.
     */
    override fun changeSuc(response: StoneChangeResponse) {
        val source = StoneChangeSource.DailyBonus
        if (isAlive()) {
            updateViewState(stateSuc)
            when(isBulb) {
                0 -> PropsManager.addBulbProps(bulbPropsCount, source, "")
                1 -> PropsManager.addMagicProps(magicPropsCount, source, "")
            }
            showRewardAnim(response.totalStone)
            // Setting this flag tells observers of the shared activity view model that today's
            // bonus has been claimed.
            dailyViewModel.dailyBonusSignedIn.value = true
            EventTracker.trackSuccess("page_checkin_getreward","pos_getreward")
        }
    }

    /**
     * For code 102 a toast is shown and the dialog closes. For any other code it stays open with
     * the button enabled so the user can retry.
     */
    override fun changeFail(code: Int) {
        if (isAlive()) {
            updateViewState(stateFail)
            if (code == 102) {
                ToastUtils.showShort(StringHelper.getString(R.string.daily_bonus_reward_not_available))
                dismiss()
            }
        }
    }

    /**
     * The lazy click listener is attached to both the receive button and the close icon and is
     * handled by view id.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        val views = arrayOf(llReceive, ivClose)
        views.setOnLazyClickListener {
            when (it.id) {
                R.id.ll_coin_receive -> {
                    // This dialog is passed as the callback, so changeStart, changeSuc, changeFail
                    // or notLogin report the result.
                    dailyViewModel.receiveDailyBonusStone(this)
                    EventTracker.trackClick("page_checkin_getreward","pos_getreward",emptyMap())
                }
                R.id.iv_coin_close -> {
                    dismiss()
                }
            }
        }
    }
}
