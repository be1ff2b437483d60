/*
 * Runs a shop screen that sells gem packs, a special offer and a pass through BillingManager, and
 * gives 20 gems after a rewarded ad. Prices are read once in initView and cached in fields that
 * are reused for display and analytics. A completed purchase goes from onPurchaseCompleted to a
 * PurchaseOrder dialog. When that dialog reports success, showRewardDialog shows a reward dialog,
 * and grantRewardItem credits the items once that dialog closes or confirms. The pass countdown
 * reaches onTick through CountDownManager; the view model's visibility triple decides which offers
 * appear and whether the pass countdown may run.
 */
package app.sync

import app.sync.RewardDialogFragment.RewardType
import app.sync.AwardDialog as RewardDialog
import app.sync.CountDownManager.CountDownListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentGemBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import java.lang.ref.WeakReference

/**
 * Acts as its own CountDownListener for pass-countdown ticks and as the BillingCallback for
 * purchase results, registering itself with BillingManager in initView and again in onResume if it
 * was dropped.
 */
class GemShopFragment :
    BaseBindingFragment2<FragmentGemBinding>(FragmentGemBinding::inflate),
    CountDownListener, BillingCallback {

    private val viewModel: GemViewModel by viewModels()
    /**
     * A non-null value means this fragment has started the countdown; startPassCountdown calls
     * start only while this is null, and stopPassCountdown resets it to null.
     */
    private var countDownRef: WeakReference<CountDownListener>? = null
    /**
     * Set when an OK purchase is being processed so a second OK callback is ignored until the
     * PurchaseOrder result callback resets it.
     */
    private var purchasing = false
    /**
     * Mirrors the second element of the view model's visibility triple; while false,
     * startPassCountdown does nothing.
     */
    private var passAvailable = true
    /**
     * Created on the first tap of gemValueText and reused on later taps; set back to null by
     * hidePassDialog and onDestroyView.
     */
    private var passDialog: GemPassDialog? = null
    private var passPrice = ""
    /**
     * Shown in the pass dialog until the first onTick replaces it with a converted time.
     */
    private var countdownText = "29d23h"
    /**
     * Empty until bindPrices runs; afterwards each holds the formatted price sent as gem_price in
     * analytics.
     */
    private var price500 = ""
    private var price1500 = ""
    private var price5000 = ""

    /**
     * Lazy, so every showRewardAd call receives the same callback object.
     */
    private val rewardAdCallback: AdCallback by lazy {
        object : AdCallback() {
            override fun onAdClosed(rewarded: Boolean) {
                super.onAdClosed(rewarded)
                // A closed ad that gave no reward only shows a toast; the click is logged with the
                // rewarded flag in both cases.
                if (!rewarded) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.reward_fail_hint))
                }
                AdTracker.logRewardClick(rewarded, "scene_gem20")
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("scene_gem20")
                EventTracker.getInstance().trackAdView("getgem", "incentive")
            }

            override fun onAdRewarded(rewarded: Boolean) {
                super.onAdRewarded(rewarded)
                // Rewarded ads follow the same claim path as purchases, through showRewardDialog
                // with the "scene_gem20" key, so the 20 gems are granted only when that dialog's
                // dismiss listener fires.
                if (rewarded) {
                    showRewardDialog("scene_gem20")
                    AdTracker.logRewardComplete("scene_gem20")
                    EventTracker.getInstance().trackAdFinished("getgem", "incentive")
                }
            }
        }
    }

    override fun initView() {
        // Registers this fragment so that onPurchaseCompleted and onBillingError receive results.
        BillingManager.getInstance().connect().setListener(this)
        bindPrices()
        observeViewModel()
        EventTracker.getInstance().trackPageView("shop")
    }

    override fun setupClickListeners() {
        // Each of the six views is mapped to one action: separatorTop plays the rewarded ad,
        // gemValueText opens the pass dialog, and the other four start a purchase of a fixed SKU.
        setClickListeners(
            binding.separatorTop, binding.gemValueText,
            binding.gemNoteText, binding.gemPriceText, binding.gemTitleText,
            binding.gemCountText
        ) { v ->
            when (v) {
                binding.separatorTop -> showGemAd()
                binding.gemValueText -> {
                    // The first tap builds the dialog, starts the countdown and attaches a result
                    // listener that launches the pass purchase whatever code and state it
                    // receives.
                    if (passDialog == null) {
                        passDialog = GemPassDialog()
                        startPassCountdown()
                        passDialog?.setResultListener(object : BaseDialogFragment.ResultListener {
                            override fun onResult(code: Int, state: String) {
                                BillingManager.getInstance()
                                    .purchaseInApp(activity, BillingManager.SKU_COLOR_PASS)
                                EventTracker.getInstance().trackClickView("colorpass", "activate")
                            }

                        })
                    }
                    // Price and countdown are pushed on every tap. The isAdded and tag checks keep
                    // a fast double tap from showing the dialog twice.
                    passDialog?.let {
                        it.price = passPrice
                        it.countdown = countdownText
                        if (!it.isAdded && parentFragmentManager.findFragmentByTag("gemPassDetailDialog") == null) {
                            it.show(parentFragmentManager, "gemPassDetailDialog")
                        }
                    }
                    trackOrderNow("colorpass")
                }

                binding.gemNoteText -> {
                    BillingManager.getInstance()
                        .purchaseInApp(activity, BillingManager.SKU_SPECIAL_OFFER)
                    trackOrderNow("sperialoffer")
                }

                binding.gemPriceText -> {
                    BillingManager.getInstance().purchaseInApp(activity, BillingManager.SKU_GEMS_500)
                    trackOrderNow("gem", price500)
                }

                binding.gemTitleText -> {
                    BillingManager.getInstance()
                        .purchaseInApp(activity, BillingManager.SKU_GEMS_1500)
                    trackOrderNow("gem", price1500)
                }

                binding.gemCountText -> {
                    BillingManager.getInstance()
                        .purchaseInApp(activity, BillingManager.SKU_GEMS_5000)
                    trackOrderNow("gem", price5000)
                }
            }
        }
    }

    // (gems, magic, bulb)
    private fun rewardsFor(sku: String): Triple<Int, Int, Int> = when (sku) {
        "scene_gem20" -> Triple(20, 0, 0)
        // SKU_COLOR_PASS is not listed and would map to (0, 0, 0), but displayRewardDialog returns
        // on the pass before calling this.
        BillingManager.SKU_SPECIAL_OFFER -> Triple(1000, 5, 10)
        BillingManager.SKU_GEMS_500 -> Triple(500, 0, 0)
        BillingManager.SKU_GEMS_1500 -> Triple(1500, 0, 0)
        BillingManager.SKU_GEMS_5000 -> Triple(5000, 0, 0)
        else -> Triple(0, 0, 0)
    }

    /**
     * Does nothing once the fragment is no longer alive, so a late callback neither shows a dialog
     * nor grants items.
     */
    private fun displayRewardDialog(sku: String) {
        if (!isFragmentAlive()) {
            return
        }
        // The pass uses its own dialog with fixed counts of 3, 10 and 20. Items are granted only
        // when the result code is 0, and the method returns so the generic path below is skipped.
        if (sku == BillingManager.SKU_COLOR_PASS) {
            binding.groupPass.visibility = View.GONE
            val dialog = RewardDialog()

            val bundle = Bundle()
            bundle.putInt("awardHeartCount", 3)
            bundle.putInt("awardMagicCount", 10)
            bundle.putInt("awardBulbCount", 20)
            dialog.arguments = bundle
            dialog.setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(code: Int, state: String) {
                    if (code == 0) {
                        grantRewardItem(sku)
                    }
                }

            })
            dialog.show(parentFragmentManager, "gemMallAwardDialog")
            return
        }


        // One-off offers are hidden once claimed; gem packs stay visible for repeat purchases.
        if (sku == "scene_gem20") {
            binding.groupGemAd.visibility = View.GONE
        } else if (sku == BillingManager.SKU_SPECIAL_OFFER) {
            binding.groupSpecial.visibility = View.GONE
        }

        // One RewardInfo is added per non-zero count. For example, SKU_SPECIAL_OFFER yields three
        // entries (1000 gems, 5 magic, 10 bulbs), while SKU_GEMS_500 yields only the gem entry.
        val dialog = RewardDialogFragment()
        dialog.rewards.clear()
        // Assemble the award list for the SKU.
        val rewards = rewardsFor(sku)
        if (rewards.first > 0) {
            dialog.rewards.add(
                RewardInfo(
                    RewardType.TYPE_GEM,
                    UserSession.credit,
                    rewards.first
                )
            )
        }
        if (rewards.second > 0) {
            dialog.rewards.add(
                RewardInfo(
                    RewardType.TYPE_MAGIC,
                    UserSession.level,
                    rewards.second
                )
            )
        }
        if (rewards.third > 0) {
            dialog.rewards.add(
                RewardInfo(
                    RewardType.TYPE_BULB,
                    UserSession.points,
                    rewards.third
                )
            )
        }
        // Granting happens in the dismiss listener, so the items are credited when the dialog is
        // dismissed rather than when it is shown.
        dialog.setDismissListener {
            grantRewardItem(sku)
        }
        dialog.show(parentFragmentManager, "receiveRewardDialog")
    }

    /**
     * Null or empty keys are ignored. runOnUiThread runs the block at once on the main thread or
     * posts it from another thread. If activity is null, no dialog is shown and nothing is
     * granted.
     */
    private fun showRewardDialog(sku: String?) {
        if (sku.isNullOrEmpty()) {
            return
        }
        activity?.runOnUiThread {
            displayRewardDialog(sku)
        }
    }


    /**
     * Clearing the reference lets the next startPassCountdown call start CountDownManager again
     * rather than only re-adding the listener.
     */
    private fun stopPassCountdown() {
        CountDownManager.getInstance().removeListener(countDownRef)
        countDownRef = null
    }

    private fun showGemAd() {
        AdManager.getInstance().showRewardAd(rewardAdCallback)
        EventTracker.getInstance().trackClickView("shop", "gemad")
    }

    /**
     * Acts only while the pass is available and the stored end time is in the future; with the
     * default of 0 nothing happens. start is called only on the first registration, while
     * addListener runs on every call, which re-attaches the listener that onPause removed.
     */
    private fun startPassCountdown() {
        if (passAvailable) {
            val endTime = KeyValueStore.getLong("pass_count_down_time", 0L)
            if (endTime > System.currentTimeMillis()) {
                if (countDownRef == null) {
                    countDownRef = WeakReference(this)
                    CountDownManager.getInstance().start(endTime)
                }
                CountDownManager.getInstance().addListener(countDownRef)
            }
        }
    }


    /**
     * Reports a successful in-app purchase with the order id and SKU; it is called only from the
     * PurchaseOrder success path.
     */
    private fun trackInAppPurchase(sku: String, orderId: String) {
        val eventParams = mapOf(
            "packageName" to "com.ralrilor.game.pbn",
            "purchaseOrderId" to orderId,
            "sku" to sku
        )
        EventTracker.getInstance().trackEvent("inAppPurchaseSuccess", eventParams)
    }

    /**
     * gem_price is added only when non-empty; for example, trackOrderNow("colorpass") sends just
     * plan_name.
     */
    private fun trackOrderNow(planName: String, gemPrice: String = "") {
        val eventParams = linkedMapOf<String, Any>("plan_name" to planName)
        if (gemPrice.isNotEmpty()) {
            eventParams["gem_price"] = gemPrice
        }
        EventTracker.getInstance().trackClickView("shop", "ordernow", eventParams)
    }

    /**
     * Maps the SKU to the same plan names and cached prices used by trackOrderNow. SKUs not
     * listed, such as "scene_gem20", leave planName empty, so no event is sent.
     */
    private fun trackPaySuccessEvent(sku: String) {
        var planName = ""
        var gemPrice = ""
        when (sku) {
            BillingManager.SKU_COLOR_PASS -> {
                planName = "colorpass"
            }

            BillingManager.SKU_SPECIAL_OFFER -> {
                planName = "sperialoffer"
            }

            BillingManager.SKU_GEMS_500 -> {
                planName = "gem"
                gemPrice = price500
            }

            BillingManager.SKU_GEMS_1500 -> {
                planName = "gem"
                gemPrice = price1500
            }

            BillingManager.SKU_GEMS_5000 -> {
                planName = "gem"
                gemPrice = price5000
            }
        }
        if (planName.isNotEmpty()) {
            val eventParams = linkedMapOf<String, Any>(
                "plan_name" to planName,
                "order_result" to "success"
            )
            if (gemPrice.isNotEmpty()) {
                eventParams["gem_price"] = gemPrice
            }
            EventTracker.getInstance().trackClickView("shop", "pay_success", eventParams)
        }
    }

    /**
     * Credits the items for each key. The special offer uses a record-keeping gem call plus props
     * and sets buy_special_gem. The pass adds props, marks the pass active and asks the view model
     * to refresh. The ad reward stores the watch time before adding gems. Unknown keys grant
     * nothing.
     */
    private fun grantRewardItem(sku: String) {
        when (sku) {
            BillingManager.SKU_SPECIAL_OFFER -> {
                GemRewardManager.addCachedGemsRecord(1000)
                PropsRepository.addSpecialProps()
                KeyValueStore.putBoolean("buy_special_gem", true)
            }

            BillingManager.SKU_COLOR_PASS -> {
                PropsRepository.addPurchasePassProps()
                JourneyStatsReporter.GemPassState.setPassActive(true)
                viewModel.updatePrerogative()
            }

            BillingManager.SKU_GEMS_500 -> GemRewardManager.addCachedGems(500)
            BillingManager.SKU_GEMS_1500 -> GemRewardManager.addCachedGems(1500)
            BillingManager.SKU_GEMS_5000 -> GemRewardManager.addCachedGems(5000)
            "scene_gem20" -> {
                KeyValueStore.putLong(
                    "watch_ad_gem_time",
                    System.currentTimeMillis()
                )
                GemRewardManager.addTwentyGems()
            }
        }
    }

    /**
     * Revenue is reported in USD using a fixed price per SKU, independent of the localized price
     * shown on screen; SKUs not listed leave the token empty and send nothing.
     */
    private fun logPurchaseRevenue(sku: String, orderId: String) {
        var adjustEventToken = ""
        var purchasePrice = 0.0
        when (sku) {
            BillingManager.SKU_SPECIAL_OFFER -> {
                adjustEventToken = "prl7j4"
                purchasePrice = 1.99
            }

            BillingManager.SKU_COLOR_PASS -> {
                adjustEventToken = "ea4wgx"
                purchasePrice = 9.99
            }

            BillingManager.SKU_GEMS_500 -> {
                adjustEventToken = "r7acpd"
                purchasePrice = 1.99
            }

            BillingManager.SKU_GEMS_1500 -> {
                adjustEventToken = "a26rzs"
                purchasePrice = 2.99
            }

            BillingManager.SKU_GEMS_5000 -> {
                adjustEventToken = "yf8cbr"
                purchasePrice = 6.99
            }
        }
        if (adjustEventToken.isNotEmpty()) {
            EventTracker.getInstance()
                .trackAdjustRevenueWithOrder(adjustEventToken, "USD", purchasePrice, orderId)
        }
    }

    /**
     * Acts only while the fragment is alive; it drops the cached dialog so the next tap builds a
     * new one.
     */
    fun hidePassDialog() {
        if (isFragmentAlive()) {
            passDialog?.dismiss()
            passDialog = null
            binding.groupPass.visibility = View.GONE
        }
    }

    /**
     * Label texts use one format string with the pack size. Each price falls back to a fixed USD
     * string when getFormattedPrice returns null.
     */
    private fun bindPrices() {
        binding.gemLabelText.text =
            resources.getString(R.string.gems_diamond_count, "x20")
        binding.gemDescText.text =
            resources.getString(R.string.gems_diamond_count, "x500")
        binding.gemSubtitleText.text =
            resources.getString(R.string.gems_diamond_count, "x1500")
        binding.gemBonusText.text =
            resources.getString(R.string.gems_diamond_count, "x5000")
        passPrice = BillingManager.getInstance().getFormattedPrice(BillingManager.SKU_COLOR_PASS)
            ?: "$9.99"

        val mobPrice = BillingManager.getInstance()
            .getFormattedPrice(BillingManager.SKU_SPECIAL_OFFER) ?: "$1.99"
        price500 =
            BillingManager.getInstance().getFormattedPrice(BillingManager.SKU_GEMS_500) ?: "$1.99"
        price1500 =
            BillingManager.getInstance().getFormattedPrice(BillingManager.SKU_GEMS_1500) ?: "$2.99"
        price5000 =
            BillingManager.getInstance().getFormattedPrice(BillingManager.SKU_GEMS_5000) ?: "$6.99"
        binding.gemStatusText.text = passPrice
        binding.gemNoteText.text = mobPrice
        binding.gemPriceText.text = price500
        binding.gemTitleText.text = price1500
        binding.gemCountText.text = price5000
    }

    /**
     * The triple is read as (gem ad, pass, special offer) visibility. When the pass becomes
     * unavailable while a countdown is registered, the countdown is stopped.
     */
    private fun observeViewModel() {
        viewModel.getItemVisibility().observe(viewLifecycleOwner) {
            binding.groupGemAd.visibility = if (it.first) View.VISIBLE else View.GONE
            binding.groupPass.visibility = if (it.second) View.VISIBLE else View.GONE
            binding.groupSpecial.visibility = if (it.third) View.VISIBLE else View.GONE
            passAvailable = it.second
            if (!passAvailable && countDownRef != null) {
                // Clear the countdown listener.
                stopPassCountdown()
            }
        }
        // Asks the view model for the visibility data that drives the observer above.
        viewModel.loadItemShowOrHide()
    }

    /**
     * Formats the remaining time with a space separator, updates the on-screen hint, and refreshes
     * the pass dialog only while it is showing.
     */
    override fun onTick(time: Long) {
        if (!isFragmentAlive()) {
            return
        }
        countdownText = CountDownManager.getInstance().convertTime(time, " ")
        binding.gemHintText.text = countdownText
        passDialog?.let {
            if (it.isDialogShowing()) {
                it.countdown = countdownText
                it.refreshCountdown()
            }
        }
    }

    /**
     * Only BillingResponseCode.OK is handled here; failures arrive through onBillingError.
     */
    override fun onPurchaseCompleted(code: Int, purchase: Purchase) {
        if (!isFragmentAlive()) {
            return
        }
        if (code == BillingResponseCode.OK) {
            if (purchasing) {
                return
            }
            purchasing = true
            // Only the first element of products is used as the SKU; any further elements are ignored,
            // and an empty list would throw here.
            val sku = purchase.products[0]
            val skuAwardDialog = PurchaseOrder()
            skuAwardDialog.skuId = sku
            skuAwardDialog.token = purchase.purchaseToken
            skuAwardDialog.purchaseType = "inApp"
            skuAwardDialog.orderId = purchase.orderId
            // If the fragment has died by the time the order result arrives, an error event with
            // the SKU, token, order id, openId when available and isAlive=false is logged, and
            // nothing is granted.
            skuAwardDialog.resultListener2 = object : ResultCallback {
                override fun notifyResult(skuId: String, success: Boolean, point: Long) {
                    if (!isFragmentAlive()) {
                        val eventValue = hashMapOf<String, Any>(
                            "skuId" to skuId,
                            "token" to skuAwardDialog.token,
                            "orderId" to skuAwardDialog.orderId
                        )
                        if (UserSession.hasAccessToken()) {
                            eventValue["openId"] = UserSession.userInfo.openID
                        }
                        eventValue["isAlive"] = false
                        EventTracker.getInstance().trackColorError(eventValue)
                        return
                    }
                    // On success the reward dialog is queued first, then revenue, purchase and
                    // pay-success events are sent; purchasing is cleared whether or not the order
                    // succeeded.
                    if (success) {
                        showRewardDialog(skuId)
                        logPurchaseRevenue(skuId, skuAwardDialog.orderId)
                        trackInAppPurchase(skuId, skuAwardDialog.orderId)
                        trackPaySuccessEvent(skuId)
                    }
                    purchasing = false
                }
            }
            skuAwardDialog.show(parentFragmentManager, "")
        }
    }

    /**
     * Only the "purchase" and "onPurchasesUpdated" tags show a toast; other tags are ignored.
     */
    override fun onBillingError(tag: String, responseCode: Int, message: String) {
        if (!isFragmentAlive()) {
            return
        }
        activity?.runOnUiThread {
            when (tag) {
                "purchase", "onPurchasesUpdated" -> {
                    ToastUtils.showShort(R.string.purchase_fail_toast)
                }
            }
        }
    }

    /**
     * Tears down everything tied to this view: the pass dialog, the billing listener, the ad
     * manager and the countdown registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        passDialog?.dismiss()
        passDialog = null
        BillingManager.getInstance().clearListener()
        AdManager.getInstance().release()
        stopPassCountdown()
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener but keeps countDownRef, so onResume's startPassCountdown skips
        // start and only re-adds the listener.
        if (countDownRef != null) {
            CountDownManager.getInstance().removeListener(countDownRef)
        }
    }

    override fun onResume() {
        super.onResume()
        startPassCountdown()
        // Re-registers with BillingManager if another screen replaced the listener while this one
        // was paused.
        if (!BillingManager.getInstance().isListener(this)) {
            BillingManager.getInstance().setListener(this)
        }
    }
}
