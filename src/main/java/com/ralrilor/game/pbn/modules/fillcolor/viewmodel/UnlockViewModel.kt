/*
 * Decides how a coloring item or an album may be opened and runs the matching unlock flow. Free
 * items open FillColorActivity directly, ad-gated items go through a reward-video dialog, and
 * gem-priced items go through a purchase dialog that spends gems. toFillColorActivity filters
 * repeat taps and calls the private checkUnlock, which classifies the item with UnlockHelper and
 * SubscriptionManager. UnlockResultHandler then turns the outcome into a dialog or a screen jump.
 * A gem purchase runs in viewModelScope on the IO dispatcher: it stores a GemEntity record, posts
 * a spent event and records the unlock, then switches to the main dispatcher to navigate and
 * dismiss the dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import app.sync.DailySignInDialog
import com.ralrilor.game.pbn.modules.daily.ui.DailyActivity
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinDialog
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinFailDialog
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinOrADDialog
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockDrawingDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.LoginDialogViewModel
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse
import core.AdTracker
import core.AlbumStoneSpentEvent
import core.AppDispatchers
import app.sync.Logger as AppLog
import app.sync.BoxStoreHolder
import app.sync.CrashReporter as ErrorReporter
import app.sync.EventTracker
import app.sync.FillColorEnterEvent
import core.GemExtraFiller
import core.GemRecordFiller
import core.MainDispatchers
import core.RewardAdCallback
import core.RewardAdManager
import core.StoneChangeCallback
import core.StoneManager
import core.StoneSpentEvent
import core.StringRes
import core.SubscriptionManager
import app.sync.Clock as TimeProvider
import core.UnlockHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class UnlockViewModel : LoginDialogViewModel() {
    /**
     * Epoch millis of the last tap seen by toFillColorActivity, shared by every call on this view
     * model; the initial 0 lets the first tap through.
     */
    var lastClickTime: Long = 0L

    fun toFillColorActivity(
        context: FragmentActivity,
        coloringEntity: ColoringEntity,
        fromMine: Boolean,
        unlockSucFun: () -> Unit,
        userId: String
    ) {
        //过滤重复点击
        if (abs(System.currentTimeMillis() - lastClickTime) <= 600) {
            // A rejected tap also restamps the time, so steady tapping stays blocked: a tap at
            // 1000 passes, one at 1500 is rejected and stamps 1500, and one at 2000 is rejected
            // again. abs keeps the check working if the clock moves backwards.
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        // The handler is built with a null dialog because no unlock dialog is open yet when the
        // user taps an item in the list.
        checkUnlock(
            coloringEntity,
            context,
            UnlockResultHandler(context, fromMine, coloringEntity, null, unlockSucFun),
            userId
        )
    }


    /**
     * Branch order matters. A false result from UnlockHelper.canUse is handled first as free
     * access. Next, subscribers skip only ad gating. An item gated by ads alone goes straight to
     * the reward dialog. Everything else goes to onPaymentRequired: for example, adUnlock true and
     * gemUnlock true for a non-subscriber gives onPaymentRequired(true, true).
     */
    private fun checkUnlock(
        entity: ColoringEntity,
        activity: FragmentActivity,
        listener: UnlockResultListener?,
        userId: String
    ) {
        val canUse = UnlockHelper.canUse(entity, userId)
        val adUnlock = UnlockHelper.isAdUnlock(entity)
        val gemUnlock = UnlockHelper.isGemUnlock(entity)

        when {
            !canUse -> {
                listener?.onFreeAccess()
            }

            // Subscribed AND AD unlock required
            SubscriptionManager.isSubscribed() && adUnlock -> {
                listener?.onFreeAccess()
            }

            // AD unlock only
            adUnlock && !gemUnlock -> {
                unlockByIncentive(entity, activity, listener)
            }

            // Let the listener decide on payment
            else -> {
                listener?.onPaymentRequired(adUnlock, gemUnlock)
            }
        }
    }

    /**
     * Outcome callbacks for the unlock check; UnlockResultHandler is the implementation used in
     * this class.
     */
    interface UnlockResultListener {
        fun onAccessGranted()  // 允许访问
        fun onPaymentRequired(adUnlock: Boolean, needCoin: Boolean)  // 需要付费
        fun onFreeAccess()  // 免费访问
    }

    /**
     * Inner class, so it can reach showLoginDialog and the view model's dialog helpers. dialog is
     * the unlock dialog to close once access is settled; it is null when no dialog is open.
     */
    inner class UnlockResultHandler(
        val activity: FragmentActivity,
        val fromMine: Boolean,
        val entity: ColoringEntity,
        val dialog: BaseDialogFragment?,
        val unlockSucFun: () -> Unit
    ) : UnlockResultListener {
        /**
         * The order is: success callback, login prompt, closing the current dialog, then opening
         * the canvas with isFree false so FillColorEnterEvent is posted.
         */
        override fun onAccessGranted() {
            unlockSucFun()
            showLoginDialog("unlock_coloring", activity.supportFragmentManager, false)
            dialog?.dismiss()
            jump2FillColorActivity(activity, entity, fromMine, false)
        }

        /**
         * Only gem-priced items get a dialog here. Both flags true gives the combined gem-or-video
         * dialog, and needCoin alone gives the gem dialog. With needCoin false the call does
         * nothing.
         */
        override fun onPaymentRequired(adUnlock: Boolean, needCoin: Boolean) {
            if (needCoin && adUnlock) {
                showUnlockByCoinOrADDialog(entity, activity, fromMine, unlockSucFun)
                EventTracker.trackParams(
                    "page_gallery_paygem",
                    mapOf(
                        "pay_method" to "adandgem",
                        "pay_price" to entity.price
                    )
                )
            } else if (needCoin) {
                showUnlockByCoinDialog(entity, activity, fromMine, unlockSucFun)
                EventTracker.trackParams(
                    "page_gallery_paygem",
                    mapOf(
                        "pay_method" to "gem",
                        "pay_price" to entity.price
                    )
                )
            }
        }

        /**
         * isFree true means no FillColorEnterEvent is posted for this entry.
         */
        override fun onFreeAccess() {
            dialog?.dismiss()
            jump2FillColorActivity(activity, entity, fromMine, true)
        }

    }

    /**
     * Choice 1 from the dialog plays a reward video and choice 2 spends gems. The balance shown is
     * read once, when the dialog is built.
     */
    private fun showUnlockByCoinOrADDialog(
        entity: ColoringEntity,
        activity: FragmentActivity,
        fromMine: Boolean,
        unlockSucFun: () -> Unit
    ) {
        val unlockByCoinOrADDialog = UnlockByCoinOrADDialog()
        unlockByCoinOrADDialog.setDialogColoringEntity(entity)
        val stoneSum = StoneManager.stoneSum()
        unlockByCoinOrADDialog.currentStoneSum = stoneSum

        unlockByCoinOrADDialog.onDialogCallbackListener =
            { index, _ ->
                when (index) {
                    1 -> {
                        // This dialog is passed into the handler so that onAccessGranted or
                        // onFreeAccess closes it.
                        unlockByIncentive(
                            entity,
                            activity,
                            UnlockResultHandler(
                                activity,
                                fromMine,
                                entity,
                                unlockByCoinOrADDialog,
                                unlockSucFun
                            )
                        )
                        EventTracker.trackEvent("page_gallery_paygem", "pos_playvideo", emptyMap())
                    }

                    2 -> {
                        // Database and event work runs off the main thread. The UI steps wait
                        // until the switch to the main dispatcher at the end.
                        viewModelScope.launch(AppDispatchers.io) {
                            val userId =StoneManager.userId()
                            val action: String = "action_stone_drawing"
                            // Stored as a negative amount, so a price of 30 is recorded as -30 in
                            // the gem history.
                            val num = -entity.price
                            val cv = ""
                            val principalCv = 0L

                            val coloringId = entity.coloringId
                            val albumUid = ""

                            val gemEntity = GemEntity()
                            gemEntity.action = action
                            GemRecordFiller.fill(gemEntity, num, userId, coloringId, albumUid)
                            GemExtraFiller.fillExtra(
                                gemEntity,
                                cv,
                                principalCv,
                                false
                            )
                            gemEntity.createTime = TimeProvider.now()

                            // If boxStore is null, the record is skipped silently, but the spent
                            // event, the unlock record and the navigation still go ahead.
                            BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(gemEntity)

                            StoneManager.post(StoneSpentEvent(entity.price))

                            // The gem paths record the unlock with kind 3, and the reward-video
                            // path uses 1.
                            UnlockHelper.recordUnlock(entity.coloringId, 3, StoneManager.userId())
                            showLoginDialog("unlock_coloring", activity.supportFragmentManager, false)

                            unlockSucFun()

                            // Starting an activity and dismissing a DialogFragment are done on the
                            // main dispatcher.
                            withContext(MainDispatchers.main) {
                                EventTracker.trackEvent(
                                    "page_gallery_paygem",
                                    "pos_paygem"
                                )
                                jump2FillColorActivity(activity, entity, fromMine, false)
                                unlockByCoinOrADDialog.dismiss()
                            }
                        }
                        // This runs as soon as the button is tapped, before the coroutine
                        // finishes, so a purchase logs pos_paygem twice: here with empty params
                        // and again in the main block.
                        EventTracker.trackEvent("page_gallery_paygem", "pos_paygem", emptyMap())
                    }

                }
            }
        unlockByCoinOrADDialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Shown when the balance is below the price. Choice 1 opens the daily sign-in dialog, 2 opens
     * DailyActivity and 3 opens the subscription screen. Other values do nothing, and this code
     * never dismisses the dialog.
     */
    internal fun showUnlockByCoinFailDialog(activity: FragmentActivity) {
        val dialog = UnlockByCoinFailDialog()
        dialog.onDialogCallbackListener = { type,_->

            when (type) {
                1 -> {
                    //领取金币 （每日签到）
                    DailySignInDialog().show(activity.supportFragmentManager, "")
                }

                2 -> {
                    activity.startActivity(Intent(activity, DailyActivity::class.java))
                }
                3 -> {
                    SubsActivity.start(activity)
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "")
    }


    /**
     * The dialog shows the balance read at build time, but the confirm tap reads it again. For
     * example, with a price of 50 and a balance of 40, the tap closes this dialog and opens the
     * fail dialog.
     */
    private fun showUnlockByCoinDialog(
        entity: ColoringEntity,
        activity: FragmentActivity,
        fromMine: Boolean,
        unlockSucFun: () -> Unit
    ) {
        val dialog = UnlockByCoinDialog()
        dialog.price = entity.price
        dialog.currentStoneSum = StoneManager.stoneSum()
        dialog.onDialogCallbackListener = { type, _ ->
            if (type == 1) {
                // The dialog is dismissed before the fail dialog is shown, so the two are never
                // open at once.
                if (StoneManager.stoneSum() < entity.price) {
                    dialog.dismiss()
                    showUnlockByCoinFailDialog(activity)
                } else {

                    viewModelScope.launch(AppDispatchers.io) {

                        val userId = StoneManager.userId()
                        val action: String = "action_stone_drawing"
                        val num = -entity.price
                        val cv = ""
                        val principalCv = 0L

                        val coloringId = entity.coloringId
                        val albumUid = ""

                        val gemEntity = GemEntity()
                        gemEntity.action = action
                        GemRecordFiller.fill(gemEntity, num, userId, coloringId, albumUid)
                        GemExtraFiller.fillExtra(
                            gemEntity,
                            cv,
                            principalCv,
                            false
                        )
                        gemEntity.createTime = TimeProvider.now()

                        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(gemEntity)

                        StoneManager.post(StoneSpentEvent(entity.price))

                        UnlockHelper.recordUnlock(
                            entity.coloringId,
                            3,
                            StoneManager.userId()
                        )
                        showLoginDialog(
                            "unlock_coloring",
                            activity.supportFragmentManager,
                            false
                        )
                        unlockSucFun()

                        withContext(MainDispatchers.main) {
                            EventTracker.trackEvent(
                                "page_gallery_paygem",
                                "pos_paygem"
                            )
                            jump2FillColorActivity(activity, entity, fromMine, false)
                            dialog.dismiss()
                        }

                    }

                }
                // This is logged for every confirm tap, whether or not the balance was enough.
                EventTracker.trackEvent("page_gallery_paygem", "pos_paygem", emptyMap())
            }
        }

        dialog.show(activity.supportFragmentManager, "")

    }

    /**
     * Shared exit for every unlock path. fromMine is passed through a static field on
     * FillColorActivity, so it must be set before startActivity. Any exception from building or
     * starting the intent is reported and not rethrown.
     */
    internal fun jump2FillColorActivity(
        activity: FragmentActivity,
        entity: ColoringEntity,
        fromMine: Boolean,
        isFree: Boolean
    ) {
        if (!isFree) {
            EventBus.getDefault().post(FillColorEnterEvent(entity))
        }
        try {
            val intent = Intent(activity, FillColorActivity::class.java)
            intent.putExtra("coloringEntity", entity)
            FillColorActivity.fromMine = fromMine
            activity.startActivity(intent)
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
        }

    }

    //广告解锁图片
    fun unlockByIncentive(
        coloringEntity: ColoringEntity,
        context: FragmentActivity,
        listener: UnlockResultListener?
    ) {
        // Dialog choice 0 requests a reward video and choice 2 opens the subscription screen.
        // Other choices do nothing here.
        val subGuideDialog = UnlockDrawingDialog()
        subGuideDialog.onDialogCallbackListener = { type, function ->
            when (type) {
                //看视频
                0 -> {
                    // Everything in this block runs on the shared RewardAdManager instance,
                    // including the requestReward call at the end.
                    RewardAdManager.Holder.instance.apply {
                        val rewardVideoCallback: RewardAdCallback = object : RewardAdCallback() {
                            override fun onRewardedVideoClosed(loadState: Boolean) {
                                super.onRewardedVideoClosed(loadState)
                                AppLog.e("onRewardedVideoClosed:$loadState")
                                //是否可以发放奖励
                                if (loadState) {
                                    // The reward is granted on close only when the callback
                                    // reports true.
                                    grantRewardUnlock(StoneManager.userId())
                                    AdTracker.reportClosed("scene_unlock")
                                    EventTracker.trackAdReward("openpainting", "pos_Incentive")
                                }
                            }

                            override fun onRewardedVideoLoaded(loadState: Boolean) {
                                super.onRewardedVideoLoaded(loadState)
                                AdTracker.reportResult(loadState, "scene_unlock")
                                // A failed load shows a network error, with line breaks removed,
                                // when NetworkUtils.isConnected() is false. When NetworkUtils.isConnected() is true, a failed load still
                                // grants the unlock.
                                if (!loadState) {
                                    if (!NetworkUtils.isConnected()) {
                                        ToastUtils.showShort(StringRes.getString(R.string.net_error_hint).replace("\n", ""))
                                    } else {
                                        grantRewardUnlock(StoneManager.userId())
                                    }
                                }
                            }

                            override fun onRewardedVideoStarted() {
                                super.onRewardedVideoStarted()
                                AdTracker.reportShown("scene_unlock")
                                EventTracker.trackAdStart("openpainting", "pos_Incentive")
                            }

                            // Reached from two places: a reward-granting close, and a failed load
                            // while the device is online. It records the unlock with kind 1 and
                            // then hands control to the listener, which opens the canvas when it
                            // is an UnlockResultHandler.
                            fun grantRewardUnlock(userId: String) {
                                UnlockHelper.recordUnlock(
                                    coloringEntity.coloringId,
                                    1,
                                    userId,
                                )
                                // 发放授权
                                listener?.onAccessGranted()
                                EventTracker.trackEvent("page_gallery", "pos_paint_item")
                            }
                        }
                        // 请求广告并等待回调
                        this.requestReward(rewardVideoCallback)
                    }
                }

                //订阅页
                2 -> context?.let { SubsActivity.start(it) }
            }
        }
        // The show tag is "SubGuideDialog", while the other dialogs in this class use an empty
        // tag.
        subGuideDialog.show(context.supportFragmentManager, "SubGuideDialog")
    }

    /**
     * Reports only the unlock type, with no dialogs or navigation. Free comes first, then "ad"
     * before "gem", so an item needing both reports "ad". If no condition matches, the listener is
     * never called.
     */
    fun checkUnlock(
        coloringEntity: ColoringEntity,
        sendPositionListener: UnlockTypeListener,
        userId: String
    ) {
        val canUse = UnlockHelper.canUse(coloringEntity, userId)
        val adUnlock = UnlockHelper.isAdUnlock(coloringEntity)
        val gemUnlock = UnlockHelper.isGemUnlock(coloringEntity)

        when {
            // Subscribed AND AD unlock required counts as free
            !canUse || (SubscriptionManager.isSubscribed() && adUnlock) -> {
                sendPositionListener.onUnlockTypeResolved("free")
            }
            // AD unlock required
            adUnlock -> {
                sendPositionListener.onUnlockTypeResolved("ad")
            }
            // Gem unlock required
            gemUnlock -> {
                sendPositionListener.onUnlockTypeResolved("gem")
            }
        }
    }

    /**
     * Album purchase flow. Unlike the drawing flow, it checks the balance read when the dialog was
     * built, writes an album record with an empty coloring id, and records no unlock and opens no
     * screen. The result reaches the caller only through cv.
     */
    fun unlockAlbumByCoin(
        activity: FragmentActivity,
        albumUid: String,
        price: Int,
        cv: StoneChangeCallback? = null
    ) {
        // Logged on every call, before the dialog appears.
        EventTracker.trackParams("page_album_paygem", mapOf("pay_price" to price))
        val stoneSum = StoneManager.stoneSum()

        val dialog = UnlockByCoinDialog()
        dialog.price = price
        dialog.currentStoneSum = stoneSum
        dialog.descStr = StringRes.getString(R.string.ablum_unlock_desc, price)
        dialog.onDialogCallbackListener = { type, _ ->
            if (type == 1) {
                EventTracker.trackEvent("page_album_paygem", "pos_paygem", emptyMap())
                // With a price of 100 and a saved balance of 80, the fail dialog opens first and
                // then this dialog is dismissed, which is the reverse of the order in the drawing
                // flow.
                if (stoneSum < price) {
                    showUnlockByCoinFailDialog(activity)
                    dialog.dismiss()
                } else {

                    viewModelScope.launch(AppDispatchers.io) {

                        val userId = StoneManager.userId()
                        val gemEntity = GemEntity()
                        gemEntity.action = "action_stone_album"
                        // The amount is the negative price, and albumUid fills the slot the
                        // drawing flow uses for coloringId.
                        GemRecordFiller.fill(gemEntity, -price, userId, "", albumUid)
                        GemExtraFiller.fillExtra(gemEntity, "", 0L, false)
                        gemEntity.createTime = TimeProvider.now()

                        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(gemEntity)

                        StoneManager.post(AlbumStoneSpentEvent(price))
                        EventTracker.trackEvent("page_album", "pos_paygem")


                        withContext(MainDispatchers.main) {
                            EventTracker.trackEvent(
                                "page_gallery_paygem",
                                "pos_paygem"
                            )
                            dialog.dismiss()
                            // The callback gets a StoneChangeResponse built with no arguments,
                            // after the dialog has been dismissed on the main dispatcher.
                            cv?.onStoneChanged(StoneChangeResponse())
                        }

                    }

                }
            }
        }

        dialog.show(activity.supportFragmentManager, "")

    }

    /**
     * Receives "free", "ad" or "gem" from the public checkUnlock.
     */
    interface UnlockTypeListener {
        fun onUnlockTypeResolved(type: String)
    }
}
