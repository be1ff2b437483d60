/*
 * Decides whether a coloring entity opens without payment, after a rewarded ad, or after paying
 * gems, and runs the dialogs, ads and gem deductions for each route. A tap enters through
 * unlockWithClickGuard, which filters fast repeat taps and passes checkUnlockState an
 * UnlockCallbackImpl. checkUnlockState then calls onSkip or onPayChoice, and onPayChoice branches
 * to the subscription guide and rewarded ad, or to the gem dialog. Each successful route ends in
 * openFillColorActivity. Gem deductions run in viewModelScope on the IO dispatcher and switch to
 * Main for UI work, while albums use a separate gem path that reports through a
 * StoneChangeCallback.
 */
package app.sync

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinDialog
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class UnlockViewModel : ViewModel(){

    /**
     * Time in milliseconds of the most recent tap seen by unlockWithClickGuard, including taps it
     * rejected.
     */
    var lastClickTime = 0L

    /**
     * Routes an entity to exactly one callback method: onSkip when no unlock applies or a VIP
     * opens an incentive entity, otherwise onPayChoice with the incentive and coin flags.
     */
    fun checkUnlockState(
        coloringEntity: ColoringEntity,
        unLockCallback: UnlockCallback?,
        uid: String?,
        source: String,
        printCate: String,
    ) {
        // A null uid is passed as an empty string, so canUnlock always receives a non-null id.
        val canUnlock = UnLockHelper.canUnlock(coloringEntity, uid.orEmpty())
        val isIncentive = UnLockHelper.isIncentiveUnlock(coloringEntity)
        val isCoin = UnLockHelper.isCoinUnlock(coloringEntity)
        //不需要解锁
        if (!canUnlock) {
            unLockCallback?.onSkip()
            return
        }
        //vip
        if (VipManager.isVip && isIncentive) {
            unLockCallback?.onSkip()
            // The premium unlock event is tracked only for stamp and gallery sources, and only
            // when the entity has no color records yet, so reopening a painting already in
            // progress logs nothing.
            if (source == "stamp" || source == "gallery") {
                val recordList = coloringEntity.colorRecord?.recordList
                if (recordList.isNullOrEmpty()) {
                    EventTracker.instance.trackClickView(
                        "gallery", "paint_unlock_success", mapOf(
                            "paint_id" to coloringEntity.coloringId,
                            "paint_cate" to printCate,
                            "paint_price" to coloringEntity.getUnlockType(),
                            "stamp_paint" to coloringEntity.hasTitle(),
                            "unlock_type" to "premium"
                        )
                    )
                }
            }
            return
        }
        //选择付费方式
        unLockCallback?.onPayChoice(isIncentive,isCoin)
    }

    /**
     * Reports the same free, ad or gem classification as checkUnlockState without opening
     * anything. isIncentive is checked first, so an entity flagged both ways reports "ad", and one
     * with neither flag triggers no callback.
     */
    fun sendUnlockPosition(coloringEntity: ColoringEntity, sendPositionListener: PositionListener, userId: String) {
        val canUnlock = UnLockHelper.canUnlock(coloringEntity, userId)
        val isIncentive = UnLockHelper.isIncentiveUnlock(coloringEntity)
        val isCoin = UnLockHelper.isCoinUnlock(coloringEntity)
        if (!canUnlock || (VipManager.isVip && isIncentive)) {
            sendPositionListener.onPositionSelected("free")
            return
        }
        if (isIncentive) {
            sendPositionListener.onPositionSelected("ad")
        } else if (isCoin) {
            sendPositionListener.onPositionSelected("gem")
        }
    }

    /**
     * isSubs is true only on the skip route; it suppresses the ColoringSelection event and is
     * forwarded as noNeedUnLock.
     */
    private fun openFillColorActivity(
        activity: FragmentActivity,
        coloringEntity: ColoringEntity,
        isDailyTask: Boolean,
        isSubs: Boolean,
        source:String
    ) {
        if (!isSubs) {
            EventBus2.instance.post(
                ColoringSelection(
                    coloringEntity
                )
            )
        }
        // A failure to start the activity is sent to Crashlytics and otherwise swallowed, so the
        // unlock flow never crashes here.
        try {
            FillColorActivity.run { activity.startChecked(
                coloringEntity, source
                , dailyCheck = isDailyTask, showAd = false, noNeedUnLock = isSubs
            ) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }



    /**
     * noAdFun is the fallback when no cached ad is ready and the device is online; an ad watched
     * to the end writes the unlock record and calls unlockCallback.onSuccess instead.
     */
    private fun loadAdThenUnlock(coloringEntity: ColoringEntity,unlockCallback: UnlockCallback?,noAdFun : ()-> Unit) {
        val rewardedVideoCallback: AdCallback = object : AdCallback() {

            override fun onAdReady(isCache: Boolean) {
                super.onAdReady(isCache)
                AdTracker.logRewardClick(isCache,"scene_unlock")
                // With no cached ad, the network error toast is shown when NetworkUtils.isConnected() is false;
                // otherwise noAdFun runs through ThreadUtils.runOnUiThread.
                if (!isCache) {
                    if (!NetworkUtils.isConnected()) {
                        val message = ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", "")
                        ToastUtils.showShort(message)
                    } else {
                        ThreadUtils.runOnUiThread { noAdFun() }
                    }
                }
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("scene_unlock")
                EventTracker.instance.trackAdView("openpainting", "incentive")
            }

            // The playvideo event is tracked on every close, with result fail when isVia is false;
            // only a true isVia unlocks the entity.
            override fun onAdClosed(isVia: Boolean) {
                super.onAdClosed(isVia)
                Logger.log("onRewardedVideoClosed:" + isVia)
                if (isVia) {
                    unlockAfterAd(UserSession.uid)
                    AdTracker.logRewardComplete("scene_unlock")
                    EventTracker.instance.trackAdFinished("openpainting", "incentive")
                }
                EventTracker.instance.trackClickView(
                    "gallery_paygem",
                    "playvideo",
                    mapOf("result" to if (isVia) "success" else "fail")
                )
            }
            private fun unlockAfterAd(userId: String) {
                UnLockHelper.updateUnlockRecord(coloringEntity.coloringId, 1, userId)
                unlockCallback?.onSuccess()
            }
        }
        AdManager.getInstance().showRewardAd(rewardedVideoCallback)
    }

    /**
     * The balance is checked before any dialog appears: with a credit of 30 and a price of 50, the
     * not-enough-gems screen opens with both numbers and no dialog is shown.
     */
    private fun showGemPayDialog(
        coloringEntity: ColoringEntity,
        activity: FragmentActivity,
        isDailyTask: Boolean,
        price: Int,
        unlockSuccessFun: () -> Unit,
        source: String
    ) {
        // 显示付费弹窗，初始金额
        val master = UserSession.credit
        if (master < price) {
            NotEnoughGemsActivity.run { activity.start(false, price, master) }
            return
        }
        val gemPayDialog = UnlockByCoinDialog()
        gemPayDialog.price = price
        gemPayDialog.currentStoneSum = master
        gemPayDialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(resultCode: Int, state: String) {
                // 1: 确认支付
                if (resultCode == 1) {
                    // The dialog is dismissed right after the deduction coroutine is launched,
                    // without waiting for it to finish; result codes other than 1 are ignored
                    // here.
                    unlockByCoin(price, coloringEntity, activity, unlockSuccessFun, isDailyTask,source)
                    gemPayDialog.dismiss()
                    EventTracker.instance.trackClickView(
                        pageName = "gallery_paygem",
                        clickName = "paygem",
                        eventProperty = mapOf("result" to "success")
                    )
                }
            }

        })
        gemPayDialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Implemented by UnlockCallbackImpl; checkUnlockState calls one of onSkip or onPayChoice, and
     * onSuccess follows a completed rewarded ad.
     */
    interface UnlockCallback {
        fun onSuccess()
        fun onPayChoice(isIncentive: Boolean, isCoin:Boolean)
        fun onSkip()
    }

    /**
     * The gap is taken with abs, so a clock that moves backwards is still compared by size.
     * Because every tap updates lastClickTime, taps at 1000, 1500 and 2000 ms are all ignored
     * after the first one that passed, since each gap of 500 ms is within 600.
     */
    fun unlockWithClickGuard(
        context: FragmentActivity,
        coloringEntity: ColoringEntity,
        dailyTask: Boolean,
        unlockSucFun: () -> Unit,
        userId: String,
        source: String = "",
        printCate: String = "",
    ) {
        val now = System.currentTimeMillis()
        //防止重复点击触发
        if (abs(now - lastClickTime) <= 600) {
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        checkUnlockState(
            coloringEntity,
            UnlockCallbackImpl(context,dailyTask,coloringEntity,unlockSucFun,source),
            userId,
            source,
            printCate,
        )
    }

    /**
     * Steps run in order on IO: deduct gems, record the unlock, call unlockSuccessFun, then switch
     * to Main to open the painting and start StopwatchTimer. The activity therefore opens only
     * after the unlock record is written.
     */
    private fun unlockByCoin(
        price: Int, coloringEntity: ColoringEntity, activity: FragmentActivity, unlockSuccessFun: () -> Unit, isDailyTask: Boolean
        , source:String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            GemRewardManager.deductColoringRecordGems(UserSession.uid, price, coloringEntity.coloringId)
            UnLockHelper.updateUnlockRecord(coloringEntity.coloringId, 3, UserSession.uid)
            unlockSuccessFun()
            withContext(Dispatchers.Main) {
                openFillColorActivity(activity, coloringEntity, isDailyTask, false,source)
                StopwatchTimer.start()
            }
        }
    }


    /**
     * An inner class, so it can call the enclosing view model's private unlock helpers;
     * isAutoUnlock is forwarded wherever an isDailyTask flag is expected.
     */
    inner class UnlockCallbackImpl(val context: FragmentActivity,val isAutoUnlock:Boolean,val coloringEntity: ColoringEntity,val unlockSucFun:()->Unit,val source: String) : UnlockCallback {
        override fun onSuccess() {
            unlockSucFun()
            openFillColorActivity(
                context, coloringEntity, isAutoUnlock, false,source
            )
        }

        /**
         * Only incentive entities that are not also coin entities take the ad route; any coin
         * entity, including one flagged both ways, goes to the gem dialog, and an entity with
         * neither flag does nothing.
         */
        override fun onPayChoice(isIncentive: Boolean, isCoin: Boolean) {
            //激励
            if (isIncentive && !isCoin) {
                // The lambda runs when the ad route has no cached ad or the guide dialog is closed
                // with code 3, and charges rewardUnlockGems from remote config instead; with a
                // credit of 20 and a cost of 30 it opens the not-enough-gems screen and returns
                // from the lambda only.
                showSubscriptionGuide(coloringEntity,context,this@UnlockCallbackImpl){
                    //通过激励解锁图纸
                    val master = UserSession.credit
                    val icentiveCost =
                        RemoteConfigManager.instance.rewardUnlockGems.toInt()
                    if (master<icentiveCost){
                        NotEnoughGemsActivity.run { context.start(false, icentiveCost, master) }
                        return@showSubscriptionGuide
                    }
                    unlockByCoin(
                        icentiveCost,
                        coloringEntity,
                        context,unlockSucFun, isAutoUnlock, source
                    )
                }
            } else if (isCoin) {
                //金币
                showGemPayDialog(
                    coloringEntity,
                    context,
                    isAutoUnlock,
                    coloringEntity.price,unlockSucFun,source
                )
                EventTracker.instance.trackPageView("gallery_paygem", eventProperty = mapOf(
                    "pay_method" to "gem",
                    "pay_price" to coloringEntity.price)
                )
            }
        }

        /**
         * No payment is needed on this route, so openFillColorActivity receives isSubs true and
         * skips the selection event.
         */
        override fun onSkip() {
            openFillColorActivity(context, coloringEntity, isAutoUnlock, true,source)
        }
    }

    /**
     * The guide dialog appears when it has never been shown before or when the user is not
     * subscribed; a subscriber who has already seen it goes straight to the rewarded ad.
     */
    fun showSubscriptionGuide(
        coloringEntity: ColoringEntity,
        context: FragmentActivity,
        unlockCallback: UnlockCallback?,
        noAdFun: () -> Unit
    ) {
        val isVip = SubscriptionManager.getInstance().isSubscribed
        val keyValueStore = KeyValueStore
        val hasShowDialog = keyValueStore.getBoolean("has_show_unlock_ad_dialog", false)
        val isFirst = hasShowDialog.not()
        //vip 且弹过窗 不再弹窗
        if (isFirst || !isVip){
            keyValueStore.putBoolean("has_show_unlock_ad_dialog", true)
            val fragment = UnlockDrawingDialog()
            // Example: a non-subscriber who has already seen the dialog gets adPending true, while
            // a first-time viewer gets false whether subscribed or not.
            fragment.adPending = !isVip && hasShowDialog   // 非Vip 且弹过窗
            fragment.setResultListener { code, _ ->
                // 0: 看激励广告 2: 打开订阅页 3: 关闭弹窗后继续
                when (code) {
                    0 -> {
                        // The fallback both closes the guide and runs noAdFun, so the gem charge
                        // replaces the ad while the dialog is still open.
                        loadAdThenUnlock(coloringEntity,unlockCallback){
                            fragment.dismiss()
                            noAdFun()
                        }
                    }

                    2 -> SubsActivity.run { context.start(true) }

                    3 -> {
                        fragment.dismiss()
                        noAdFun()
                    }
                }
            }
            fragment.show(context.supportFragmentManager, "SubGuideDialog")
        }else{
            loadAdThenUnlock(coloringEntity,unlockCallback) {
                noAdFun()
            }
        }
    }


    /**
     * Receives one of the strings "free", "ad" or "gem" from sendUnlockPosition.
     */
    interface PositionListener {
        fun onPositionSelected(position: String)
    }
    /**
     * The page view is tracked before the balance check, so a user who is short of gems is tracked
     * too. Unlike showGemPayDialog, the dialog stays open until the deduction finishes, and the
     * callback then receives a new default StoneChangeResponse rather than a server result.
     */
    fun unlockAlbumByCoin(
        activity: FragmentActivity,
        albumUid: String,
        price: Int,
        unlockCallback: StoneChangeCallback?
    ) {
        EventTracker.instance.trackPageView("album_paygem", eventProperty = mapOf("pay_price" to price))
        // 显示付费弹窗，初始金额
        val master = UserSession.credit
        if (master < price) {
            NotEnoughGemsActivity.run { activity.start(false, price, master) }
            return
        }
        val gemPayDialog = UnlockByCoinDialog()
        gemPayDialog.price = price
        gemPayDialog.currentStoneSum = master
        gemPayDialog.descStr = (
            ResourceStringProvider.getString(
                R.string.ablum_unlock_desc,
                price
            )
        )
        gemPayDialog.setResultListener(object : BaseDialogFragment.DialogCallback {
            override fun onResult(resultCode: Int, state: String) {
                // 1: 确认支付
                if (resultCode == 1) {
                    EventTracker.instance.trackClickView("album_paygem", "paygem")

                    viewModelScope.launch(Dispatchers.IO) {
                        GemRewardManager.deductAlbumGems(
                            UserSession.uid, price, albumUid
                        )
                        withContext(Dispatchers.Main) {
                            gemPayDialog.dismiss()
                            unlockCallback?.onStoneChanged(StoneChangeResponse())
                        }
                    }
                }
            }

        })
        gemPayDialog.show(activity.supportFragmentManager, "")
    }

}
