/*
 * Runs a transparent screen that offers a gem pack when the player lacks gems, then buys it,
 * credits it and shows a reward. The launcher passes the item price and current gem balance.
 * `initView` uses them to pick a SKU and shows an offer dialog. The dialog's buy result starts an
 * in-app purchase through `BillingManager`. The purchase callback hands the token to a loading
 * dialog; once that reports success, revenue is tracked and a reward dialog shown, and gems are
 * credited from that dialog's result or dismissal. Every exit path goes through
 * `closeWithAnimation`.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityNotEnoughGemsBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.BillingCallback
import app.sync.BillingManager
import app.sync.EventTracker
import app.sync.GemRewardManager
import app.sync.JourneyNotEnoughGemsDialog
import app.sync.PurchaseOrder as LoadingDialogFragment
import app.sync.JourneyNotEnoughGemsDialog as NotEnoughGemsDialog
import app.sync.ResultCallback
import app.sync.AwardDialog as RewardDialog
import app.sync.RewardDialogFragment
import app.sync.UserSession

class NotEnoughGemsActivity :
        BaseBindingActivity<ActivityNotEnoughGemsBinding>(ActivityNotEnoughGemsBinding::inflate),
        BillingCallback {

    /**
     * Extension helper so any Activity can open this screen with the three extras that `initView`
     * reads back under the same keys.
     */
    companion object Launcher {
        fun Activity.start(isJourney: Boolean, price: Int, currentStone: Int) {
            val intent = Intent(this, NotEnoughGemsActivity::class.java)
            intent.putExtra("isJourney", isJourney)
            intent.putExtra("price", price)
            intent.putExtra("currentStone", currentStone)
            startActivity(intent)
            // Only an enter animation is given; 0 means the calling activity's exit is left
            // unanimated.
            overridePendingTransition(R.anim.not_enough_gems_enter_activity, 0)
        }
    }

    /**
     * A single listener instance is shared by whichever offer dialog `initView` shows.
     */
    private val payListener: PayListener by lazy { PayListener(this) }

    /**
     * Maps the offer dialog's result codes: 0 closes the screen, 1 starts a purchase of
     * `selectedSkuId`, and any other code is ignored.
     */
    private class PayListener(private val activity: NotEnoughGemsActivity) :
            BaseDialogFragment.ResultListener {
        override fun onResult(type: Int, state: String) {
            when (type) {
                0 -> {
                    activity.closeWithAnimation()
                }
                1 -> {
                    // 支付流程
                    val billingManager = BillingManager.getInstance()
                    // The purchase outcome comes back asynchronously through the `BillingCallback`
                    // methods of this activity, registered in `initView`.
                    billingManager.purchaseInApp(activity, activity.selectedSkuId)
                    EventTracker.trackClickView(
                            "Insufficientgems",
                            "paygem",
                            mapOf("gem_price" to activity.selectedSkuId)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Finishes first and then overrides the transition, so the exit animation applies to this
     * finish.
     */
    private fun closeWithAnimation() {
        finish()
        overridePendingTransition(0, R.anim.not_enough_gems_exit_activity)
    }

    /**
     * Returns the display price and gem count of the chosen pack and, as a side effect, sets
     * `selectedSkuId`. The price falls back to a fixed USD string when `BillingManager` has no
     * localized price. Examples: price 1200, stone 500 gives need 700; if the special offer was
     * never bought, that becomes 1000, the special offer SKU, "1000". If it was bought, 700
     * becomes 1500, the 1500 pack. Price 3000, stone 200 gives need 2800, the 5000 pack.
     */
    private fun resolvePriceAndGems(price: Int, stone: Int): Pair<String, String> {
        var need = price - stone
        var priceStr = "$1.99"

        var needStr: String
        // Small shortfalls are rounded up to one of the offered gem packs
        if (need <= 1000) {
            // Once `applyPurchaseReward` has stored this flag, the special offer SKU can no longer
            // be chosen here, because the branches below round to 500 or 1500 instead.
            val noExist = !KeyValueStore.getBoolean("buy_special_gem", false)
            if (noExist) {
                need = 1000
            } else if (need <= 500) {
                need = 500
            } else {
                need = 1500
            }
        }
        // A zero or negative need, where the balance already covers the price, also lands in the
        // smallest pack.
        if (need <= 500) {
            selectedSkuId = BillingManager.SKU_GEMS_500
            val localPrice = BillingManager.getInstance().getFormattedPrice(selectedSkuId)
            priceStr = localPrice ?: priceStr
            needStr = "500"
        } else if (need <= 1000) {
            selectedSkuId = BillingManager.SKU_SPECIAL_OFFER
            val localPrice = BillingManager.getInstance().getFormattedPrice(selectedSkuId)
            priceStr = localPrice ?: priceStr
            needStr = "1000"
        } else if (need <= 1500) {
            selectedSkuId = BillingManager.SKU_GEMS_1500
            val localPrice = BillingManager.getInstance().getFormattedPrice(selectedSkuId)
            priceStr = localPrice ?: "$2.99"
            needStr = "1500"
        } else {
            selectedSkuId = BillingManager.SKU_GEMS_5000
            val localPrice = BillingManager.getInstance().getFormattedPrice(selectedSkuId)
            priceStr = localPrice ?: "$6.99"
            needStr = "5000"
        }
        return Pair(priceStr, needStr)
    }

    /**
     * The special offer credits 1000 gems plus special props and marks itself as bought. Every
     * other SKU credits the gem count returned by `trackPurchaseAndGetGems`.
     */
    private fun applyPurchaseReward(skuId: String, gemCount: Int) {
        if (skuId == BillingManager.SKU_SPECIAL_OFFER) {
            GemRewardManager.addCachedGemsRecord(1000)
            PropsRepository.addSpecialProps()
            KeyValueStore.putBoolean("buy_special_gem", true)
        } else {
            GemRewardManager.addCachedGems(gemCount)
        }
    }

    /**
     * Maps a SKU to its gem count and a fixed USD price for revenue tracking. An unknown SKU
     * leaves `aid` empty, so no revenue event is sent and 0 gems are returned.
     */
    private fun trackPurchaseAndGetGems(skuId: String, orderId: String): Int {
        var price = 0.0
        var gems = 0
        var currency = "USD"
        var aid = ""
        when {
            skuId == BillingManager.SKU_GEMS_500 -> {
                price = 1.99
                gems = 500
                aid = "r7acpd"
            }
            skuId == BillingManager.SKU_SPECIAL_OFFER -> {
                price = 1.99
                gems = 1000
                aid = "prl7j4"
            }
            skuId == BillingManager.SKU_GEMS_1500 -> {
                price = 2.99
                gems = 1500
                aid = "a26rzs"
            }
            skuId == BillingManager.SKU_GEMS_5000 -> {
                price = 6.99
                gems = 5000
                aid = "yf8cbr"
            }
        }
        if (aid.isNotEmpty()) {
            EventTracker.trackAdjustRevenueWithOrder(aid, currency, price, orderId)
        }
        return gems
    }

    /**
     * Logs the purchase with its order ID and SKU after the reward dialog has been shown.
     */
    private fun trackPurchaseSuccess(skuId: String, orderId: String) {
        val params =
                mapOf(
                        "packageName" to "com.ralrilor.game.pbn",
                        "purchaseOrderId" to orderId,
                        "sku" to skuId,
                )
        EventTracker.trackEvent("inAppPurchaseSuccess", params)
    }

    /**
     * Fills the reward dialog's arguments from the SKU. The special offer adds 5 magic and 10 bulb
     * items to its 1000 gems, and an unknown SKU gets an empty bundle.
     */
    private fun setRewardArguments(rewardDialog: RewardDialog, skuId: String) {
        val args = Bundle()
        when {
            skuId == BillingManager.SKU_GEMS_500 -> {
                args.putInt("awardGemCount", 500)
            }
            skuId == BillingManager.SKU_SPECIAL_OFFER -> {
                args.putInt("awardGemCount", 1000)
                args.putInt("awardMagicCount", 5)
                args.putInt("awardBulbCount", 10)
            }
            skuId == BillingManager.SKU_GEMS_1500 -> {
                args.putInt("awardGemCount", 1500)
            }
            skuId == BillingManager.SKU_GEMS_5000 -> {
                args.putInt("awardGemCount", 5000)
            }
        }
        rewardDialog.arguments = args
    }

    /**
     * Both branches credit gems before or at close. In journey mode, crediting happens only when
     * the dialog reports type 0. Otherwise it happens on dismiss, just before the screen closes.
     */
    private fun showRewardDialog(gemCount: Int, skuId: String) {
        if (isJourney) {
            val rewardDialog = RewardDialog()
            setRewardArguments(rewardDialog, skuId)
            rewardDialog.setResultListener(
                    object : BaseDialogFragment.ResultListener {
                        override fun onResult(type: Int, state: String) {
                            if (type == 0) {
                                applyPurchaseReward(skuId, gemCount)
                            }
                        }
                    }
            )
            // Dismissal closes the screen whether or not the type-0 result arrived, so a dismissal
            // without it closes without crediting.
            rewardDialog.dismissListener = DialogInterface.OnDismissListener { closeWithAnimation() }
            rewardDialog.show(supportFragmentManager, "gemMallAwardDialog")
        } else {
            // Each reward entry carries a starting value (current gems, level or points) and the
            // amount to add; the extra entries appear only for the special offer.
            val rewardDialogFragment = RewardDialogFragment()
            rewardDialogFragment.rewards.add(
                    RewardInfo(
                            RewardDialogFragment.RewardType.TYPE_GEM,
                            currentStone,
                            gemCount
                    )
            )
            if (skuId == BillingManager.SKU_SPECIAL_OFFER) {
                rewardDialogFragment.rewards.add(
                        RewardInfo(
                                RewardDialogFragment.RewardType.TYPE_MAGIC,
                                UserSession.getLevel(),
                                5
                        )
                )
                rewardDialogFragment.rewards.add(
                        RewardInfo(
                                RewardDialogFragment.RewardType.TYPE_BULB,
                                UserSession.getPoints(),
                                10
                        )
                )
            }
            // Crediting runs before `closeWithAnimation`, so the reward is stored even as the
            // activity finishes.
            rewardDialogFragment.dismissListener = DialogInterface.OnDismissListener {
                applyPurchaseReward(skuId, gemCount)
                closeWithAnimation()
            }
            rewardDialogFragment.show(supportFragmentManager, "receiveClockInReward")
        }
    }

    /**
     * Guards `onPurchaseCompleted` against a second completion while a purchase is still being
     * handled; it is cleared only when the loading dialog reports a result.
     */
    private var purchasing = false

    override fun onBackPressed() {
        closeWithAnimation()
    }

    /**
     * Overwritten by `resolvePriceAndGems` and read by `PayListener` when the player taps buy.
     */
    var selectedSkuId = BillingManager.SKU_GEMS_500
    var isJourney = false
    /**
     * Kept so the non-journey reward dialog can show the balance the gems are added to.
     */
    var currentStone = 0

    override fun initView(b: Bundle?) {
        // The listener is set before any dialog is shown so purchase callbacks reach this
        // activity; `onDestroy` clears it.
        BillingManager.getInstance().connect().setListener(this)
        isJourney = intent.getBooleanExtra("isJourney", false)
        val price = intent.getIntExtra("price", 0)
        currentStone = intent.getIntExtra("currentStone", 0)
        // Must run before the dialogs are built, because `showExtra` below reads the
        // `selectedSkuId` it sets.
        val priceAndGems = resolvePriceAndGems(price, currentStone)
        if (!isJourney) {
            val dialog = NotEnoughGemsDialog()
            val b =
                    Bundle().apply {
                        putString("currentStone", currentStone.toString())
                        putString("price", priceAndGems.first)
                        putString("gemsCount", priceAndGems.second)
                        putBoolean(
                                "showExtra",
                                selectedSkuId == BillingManager.SKU_SPECIAL_OFFER
                        )
                        putString("magicCount", "x5")
                        putString("bulbCount", "x10")
                    }
            dialog.arguments = b
            dialog.setResultListener(payListener)
            dialog.show(supportFragmentManager, "")
        } else {
            val dialog = JourneyNotEnoughGemsDialog()
            val b =
                    Bundle().apply {
                        putString("currentStone", currentStone.toString())
                        putString("price", priceAndGems.first)
                        putString("gemsCount", priceAndGems.second)
                        putBoolean(
                                "showExtra",
                                selectedSkuId == BillingManager.SKU_SPECIAL_OFFER
                        )
                        putString("magicCount", "x5")
                        putString("bulbCount", "x10")
                    }
            dialog.arguments = b
            dialog.setResultListener(payListener)
            dialog.show(supportFragmentManager, "")
        }
        EventTracker.trackEvent("Insufficientgems")
    }

    override fun onPurchaseCompleted(responseCode: Int, purchase: Purchase) {
        // Callbacks can arrive after the screen is gone, so they are dropped then.
        if (!isActivityAlive()) return
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            closeWithAnimation()
            return
        }
        // 跟gp通信完成，支付成功，拿到token，需要到server验证服务端
        if (purchasing) return
        // Set before the loading dialog is shown, so a repeated callback for the same purchase
        // returns early above.
        purchasing = true
        // 获取skuId和order
        val skuId = purchase.products[0] as String
        val orderId = purchase.orderId
        val loading = LoadingDialogFragment()
        loading.skuId = skuId
        loading.token = purchase.purchaseToken
        loading.purchaseType = "inApp"
        loading.orderId = orderId
        // The callback rechecks that the activity is alive because it fires after the loading
        // dialog's asynchronous work. A failed result closes the screen without any reward.
        loading.resultListener2 = (
                object : ResultCallback {
                    override fun notifyResult(skuId: String, success: Boolean, cost: Long) {
                        if (!isActivityAlive()) return
                        if (success) {
                            val gemCount = trackPurchaseAndGetGems(skuId, purchase.orderId)
                            showRewardDialog(gemCount, skuId)
                            trackPurchaseSuccess(skuId, orderId)
                        } else {
                            closeWithAnimation()
                        }
                        // Reset after either outcome so a later purchase can be processed.
                        purchasing = false
                    }
                }
        )
        loading.show(supportFragmentManager, "")
    }

    override fun onBillingError(tag: String, response: Int, failMessage: String) {
        if (!isActivityAlive()) return
        // The handler is posted to the UI thread so the toast and finish run there whatever thread
        // reports the error. Only purchase-related tags close the screen; other tags are ignored.
        runOnUiThread {
            when (tag) {
                "purchase", "onPurchasesUpdated" -> {
                    ToastUtils.showShort(R.string.network_err)
                    closeWithAnimation()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the shared billing singleton so later callbacks don't reach
        // a destroyed screen.
        BillingManager.getInstance().clearListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation hook is applied before the base class's `onCreate` runs.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }
}
