/*
 * Shows a time-limited New Year offer: it loads the offer for a uid through NewYearViewModel, then
 * displays a discounted annual subscription, a two-column grid of one-time privileges and a
 * countdown to the offer's end. Purchase taps go to the shared billing manager, which reports back
 * through this activity's BillingCallback methods. onPurchaseCompleted treats a result as a
 * subscription or an in-app purchase depending on whether currentProduct was set before the
 * purchase started. Both paths hand the purchase to a PurchaseOrder and clear isSubPurchase in its
 * result callback, so one completed purchase is handled at a time. The countdown listener is
 * attached in onResume and detached in onPause, and closing the page returns whether the countdown
 * ran out.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityNewYearDiscountBinding
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.setting.WebViewActivity
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.VipManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import app.sync.BaseBindingActivity
import app.sync.BillingCallback
import app.sync.CountDownManager
import app.sync.DimenResolver
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GemRewardManager
import app.sync.LoadingDialog
import app.sync.MainViewModel
import app.sync.NewYearViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.sync.ResultCallback as PurchaseCallback
import app.sync.PurchaseOrder
import app.sync.PrivilegeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment as RewardDialog
import app.sync.ScrollListener as ScrollChangeListener
import app.sync.BillingManager as ShopManager
import app.sync.SpecialOfferAdapter
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.VipEvent
import app.sync.showMessage

/**
 * New Year Promotion Offer Page
 */
class NewYearDiscountActivity :
    BaseBindingActivity<ActivityNewYearDiscountBinding>(ActivityNewYearDiscountBinding::inflate),
    BillingCallback,
    OnItemChildClickListener,
    CountDownManager.CountDownListener {

    /**
     * createIntent is the shown way to supply the offer uid; initView finishes the activity when
     * that extra is missing or empty.
     */
    companion object {
        /**
         * Activity creation parameter keys
         */
        private const val NEW_YEAR_UID = "newYearUid"

        /**
         * Extension on Context, so a caller writes context.createIntent(uid); the uid goes in
         * under NEW_YEAR_UID and is read back in initView.
         */
        fun Context.createIntent(newYearUid: String): Intent {
            val intent = Intent(this, NewYearDiscountActivity::class.java)
            intent.putExtra(NEW_YEAR_UID, newYearUid)
            return intent
        }
    }

    /**
     * Created anew on each Restore Purchases tap. onBillingError and the subscription query
     * callback check that it is still showing before they dismiss it and toast, so those toasts
     * only appear during a restore.
     */
    private var mPurchaseDialog: LoadingDialog? = null // Restore purchases loading dialog
    /**
     * While true, onPurchaseCompleted ignores further results. It is reset in the PurchaseOrder
     * result callbacks, or at once when VipManager.applyPurchase rejects a subscription purchase.
     */
    private var isSubPurchase: Boolean = false // Whether a purchase result is being handled
    /**
     * The same WeakReference object is added to and removed from the shared CountDownManager in
     * onResume and onPause, and is nulled in onDestroy.
     */
    private var mTimerListener: WeakReference<CountDownManager.CountDownListener>? = null // Countdown listener
    /**
     * Set only in onFinish; finishWithResult sends it back as the "isFinish" extra.
     */
    private var isPay: Boolean = false  // Whether the countdown has finished
    /**
     * Null means the next completed purchase is handled as the subscription. It is set to the
     * tapped card before an in-app purchase and cleared before a subscription purchase.
     */
    private var currentProduct: PrivilegeInfo? =
        null  //Non-subscription purchases need to save the current purchase status
    /**
     * Verification dialog, created on first use in showVerifyDialog and reused after that.
     */
    private var mVerifyDialog: LoadingDialog? = null

    /**
     * New Year Activity Bonus ID
     */
    private var newYearUid: String = ""
    /**
     * Filled from newYearInfoData. It is used both to start the subscription purchase and to look
     * up the store price in updatePriceLabels.
     */
    private var annualDiscountSkuId: String = ""
    /**
     * Fallback price text built from a price in cents, for example 4999 / 100f gives "$49.99".
     */
    private var annualDiscountPrice: String = ""

    /**
     * Position of the privilege being purchased, refreshed after the purchase succeeds, please see [grantInAppPurchase]
     */
    private var selectPosition: Int = -1

    /**
     * Scroll distance over which the title fades in; read from resources once, on first use.
     */
    private val titleProgressThreshold by lazy {
        DimenResolver.getDimension(R.dimen.new_year_title_progress_threshold)
    }

    /**
     * Scoped to this activity through the viewModels delegate, so the loaded state survives
     * configuration changes.
     */
    private val newYearViewModel: NewYearViewModel by viewModels()

    /**
     * Refresh user Vip status
     *
     * Refresh vip status after EventBus event
     * @param vipEvent user Vip status update
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipEvent(vipEvent: VipEvent) {
        // Skips the binding update when the activity is no longer alive.
        if (isActivityAlive()) {
            refreshVipState()
        }
    }

    /**
     * When VipManager.canUpgrade() is true, the discounted subscription button and price row are
     * shown. Otherwise a thank-you label replaces them and both views are removed from the layout
     * with isGone.
     */
    private fun refreshVipState() {
        if (VipManager.canUpgrade()) {
            binding.labelOne.text = getString(R.string.vip_special_offer_get)
            binding.ivNewYearSub.isVisible = true
            binding.flowNewYearPrice.isVisible = true
        } else {
            binding.labelOne.text = getString(R.string.vip_thanks_for_purchase)
            binding.ivNewYearSub.isGone = true
            binding.flowNewYearPrice.isGone = true
        }
    }

    /**
     * Used here only to grant in-app privileges after a restore query.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Handles taps on two child views of a privilege card. The item name picks both the limit
     * description and the analytics plan name. For example, "magic" gives the magic-limit text and
     * "magiclimit", and any unrecognised name keeps the block-limit text with "adfree".
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data
        // An empty list has nothing to look up, so the tap is ignored.
        if (data.isEmpty()) return
        val item = data[position]
        if (item !is PrivilegeInfo) return
        var description = ResourceStringProvider.getString(R.string.new_privilege_block_limit)
        val subscriptionPlan = when (item.name) {
            "prompt" -> {
                description = ResourceStringProvider.getString(R.string.new_privilege_prompt_limit)
                "promptlimit"
            }
            "magic" -> {
                description = ResourceStringProvider.getString(R.string.new_privilege_magic_limit)
                "magiclimit"
            }
            "gift" -> {
                description =
                    ResourceStringProvider.getString(R.string.new_privilege_free_prop)
                "propgift"
            }
            else -> {
                "adfree"
            }
        }
        // Only the two ids registered through addChildClickViewIds in initView reach this branch.
        when (view.id) {
            R.id.info_new_privilege_block -> {
                view.showMessage(description, "")
            }
            R.id.divider -> {
                // A non-gift privilege already owned is marked isGooglePay, so tapping it again
                // only shows a toast and does not open billing.
                if (item.isGooglePay) {
                    ToastUtils.showShort(R.string.free_for_purchased)
                    return
                }
                // Remembered so grantInAppPurchase can refresh this card. A non-null
                // currentProduct marks the coming result as an in-app purchase.
                selectPosition = data.indexOf(item)
                currentProduct = item
                // The outcome arrives later, through onPurchaseCompleted or onBillingError.
                ShopManager.getInstance()
                    .purchaseInApp(this@NewYearDiscountActivity, item.googleSku)
                EventTracker.trackClickView(
                    "confirmpurchase",
                    "ordernow",
                    mapOf(
                        "plan_name" to subscriptionPlan,
                        "discount_state" to "activity"
                    )
                )
            }
        }
    }

    /**
     * Registers this activity as the billing listener, prepares the weak countdown listener and
     * attaches the three LiveData observers before loadNewYearInfo starts the load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isPay = false
        newYearUid = intent?.getStringExtra(NEW_YEAR_UID) ?: ""
        // A missing extra becomes "" through the elvis, so both an absent uid and an empty uid
        // finish the page.
        if (newYearUid.isEmpty()) {
            finish()
        }

        ShopManager.getInstance().setListener(this)
        mTimerListener = WeakReference(this)
        // The load state toggles the two loading placeholders and the error view. isInvisible
        // keeps their space in the layout, and an error also swaps in the error cover image.
        newYearViewModel.loadingStateData.observe(this) { state ->
            when (state) {
                LoadState.StartLoading -> {
                    binding.imageCover.setImageResource(R.drawable.img_card_year_discount)
                    binding.topLoading.root.isVisible = true
                    binding.specialLoading.root.isVisible = true
                    binding.networkError.root.isInvisible = true
                }
                LoadState.LoadingSuc -> {
                    binding.topLoading.root.isInvisible = true
                    binding.specialLoading.root.isInvisible = true
                    binding.networkError.root.isInvisible = true
                }
                else -> {// LoadingError
                    binding.imageCover.setImageResource(R.drawable.img_card_year_discount_error)
                    binding.topLoading.root.isInvisible = true
                    binding.specialLoading.root.isInvisible = true
                    binding.networkError.root.isVisible = true
                }
            }
        }

        newYearViewModel.newYearInfoData.observe(this) { info ->
            CountDownManager.getInstance().setEndTime(info.endTime).addListener(mTimerListener)
            annualDiscountSkuId = info.annualFeeDiscount.skuCode
            // The price arrives in cents, so 6999 is shown as "$69.99".
            annualDiscountPrice = "$" + info.annualFeeDiscount.price / 100f

            binding.titleText.text = info.name
            binding.labelSix.text = info.name
            binding.subtitleText.text = info.title
            // The discount badge shows only for 1 to 99 percent, for example 30 becomes "30%". A
            // value of 0 or of 100 and above hides the badge but keeps its space.
            if (info.annualFeeDiscount.discount in 1..99) {
                binding.ivYearDiscount.isVisible = true
                binding.tvYearDiscount.isVisible = true
                binding.tvYearDiscount.text = getString(
                    R.string.promotion_off_size,
                    "${info.annualFeeDiscount.discount}%"
                )
            } else {
                binding.ivYearDiscount.isInvisible = true
                binding.tvYearDiscount.isInvisible = true
            }
            // Must run after annualDiscountSkuId and annualDiscountPrice are set above, because it
            // reads both.
            updatePriceLabels()
            refreshVipState()
            // The layout manager, adapter, list and child-click wiring are set again on every
            // emission of the offer info.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.recyclerView.adapter = privilegeAdapter
            privilegeAdapter.setList(info.privilegeList)
            privilegeAdapter.addChildClickViewIds(
                R.id.info_new_privilege_block, R.id.divider
            )
            privilegeAdapter.setOnItemChildClickListener(this)
        }

        // Emitted by the view model after onPrivilegePurchaseSuccess. It closes the dialog opened
        // by showVerifyDialog, and a gift purchase also shows 50 magic and 50 points.
        newYearViewModel.purchaseNameData.observe(this) { productId ->
            ToastUtils.showShort(R.string.tip_successfully)
            dismissVerifyDialog()
            if (currentProduct?.name == "gift") {
                showRewardDialog(50, 50)
            }
        }

        newYearViewModel.loadNewYearInfo(newYearUid)


        binding.scrollView.setScrollListener(object : ScrollChangeListener {
            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The fade runs only after a successful load; before that, the load-state observer
                // controls the cover image.
                if (!isActivityAlive() || newYearViewModel.loadingStateData.value?.takeIf { it == LoadState.LoadingSuc } == null) {
                    return
                }
                // Opacity grows linearly up to the threshold. For example, a threshold of 200 and
                // scrollY 50 give 0.25, and any scrollY of 200 or more gives 1.
                val progress = scrollY.toFloat()
                val ratio =
                    if (progress < titleProgressThreshold) progress / titleProgressThreshold else 1f
                binding.dividerTop.alpha = ratio
                binding.dividerBottom.alpha = ratio
                binding.titleText.alpha = ratio
                // Past 0.1 the cover switches to the alternate drawable, so a ratio of 0.25 shows
                // img_card_year_discount_error.
                if (ratio > 0.1f) {
                    binding.imageCover.setImageResource(R.drawable.img_card_year_discount_error)
                } else {
                    binding.imageCover.setImageResource(R.drawable.img_card_year_discount)
                }
            }
        })

        EventTracker.trackPageView("discountactivity")
    }

    /**
     * New Year Benefits Promotion List Adapter
     */
    private val privilegeAdapter by lazy { SpecialOfferAdapter() }

    /**
     * Returns early when the dialog is already showing. It creates the dialog only once, and shows
     * it only if it is not added and no fragment tagged "loadingDialog" exists, so two copies
     * never stack.
     */
    private fun showVerifyDialog() {
        if (!isActivityAlive()) {
            return
        }
        // The null check comes first, so the !! cannot meet a null dialog here.
        if (mVerifyDialog != null && mVerifyDialog?.isDialogShowing()!!) {
            return
        }
        if (mVerifyDialog == null) {
            val loadingDialog = LoadingDialog()
            loadingDialog.message = (ResourceStringProvider.getString(R.string.subs_verify))
            mVerifyDialog = loadingDialog
        }
        if (mVerifyDialog != null && !mVerifyDialog!!.isAdded) {
            if (supportFragmentManager.findFragmentByTag("loadingDialog") == null) {
                mVerifyDialog!!.show(supportFragmentManager, "loadingDialog")
            }
        }
    }

    /**
     * Maps a privilege name to its analytics plan name. Unlike the mapping in onItemChildClick,
     * "ad" is matched explicitly and any other name gives "", which makes grantInAppPurchase skip
     * the pay_success event.
     */
    private fun badgeText(name: String): String {
        return when (name) {
            "prompt" -> "promptlimit"
            "magic" -> "magiclimit"
            "gift" -> "propgift"
            "ad" -> "adfree"
            else -> ""
        }
    }

    /**
     * Safe to call when the dialog was never created or is already closed.
     */
    private fun dismissVerifyDialog() {
        val dialog = mVerifyDialog ?: return
        if (dialog.isDialogShowing()) {
            dialog.dismiss()
        }
    }

    /**
     * Failures from "purchase" or "onPurchasesUpdated" always toast. Any other source is reported
     * only while the restore dialog is open, and the dialog is closed at the same time.
     */
    override fun onBillingError(what: String, error: Int, errorMsg: String) {
        if (!isActivityAlive()) {
            return
        }
        // Runs through runOnUiThread, so the toast and dialog work happen on the main thread
        // whatever thread calls in.
        runOnUiThread {
            if (what == "purchase" || what == "onPurchasesUpdated") {
                ToastUtils.showShort(R.string.customer_purchase_failed)
            } else {
                if (mPurchaseDialog != null && mPurchaseDialog!!.isDialogShowing()) {
                    mPurchaseDialog?.dismiss()
                    ToastUtils.showShort(R.string.customer_product_not_available)
                }
            }
        }
    }

    /**
     * Pop-up reward dialog
     *
     * @param magicNum
     * @param pointNum
     */
    private fun showRewardDialog(magicNum: Int, pointNum: Int) {
        // The dialog is built on the main thread and lists only rewards with a positive count.
        if (!isActivityAlive()) {
            return
        }
        runOnUiThread {
            val dialog = RewardDialog()
            if (magicNum > 0) {
                dialog.rewards.add(
                    RewardInfo(
                        RewardDialog.RewardType.TYPE_MAGIC,
                        UserSession.level,
                        magicNum
                    )
                )
            }
            if (pointNum > 0) {
                dialog.rewards.add(
                    RewardInfo(
                        RewardDialog.RewardType.TYPE_BULB,
                        UserSession.points,
                        pointNum
                    )
                )
            }
            // The balances change only when the dialog is dismissed. For example,
            // showRewardDialog(50, 50) adds 50 to point and 50 to magic at that moment.
            dialog.setDismissListener { dialog ->
                UserSession.editUserInfo {
                    point += pointNum
                    magic += magicNum
                }
            }
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    /**
     * Purchases already owned
     *
     * @param billList
     */
    override fun onPurchasesQueried(billList: MutableList<Purchase>, productType: String) {
        // Answers a restore query, once for each product type that connectAndRun queries.
        if (!isActivityAlive()) {
            return
        }
        if (productType == BillingClient.SkuType.SUBS) {
            // Subscriptions are checked by VipManager. The VipEvent then goes back through
            // updateVipEvent to refreshVipState, and an open restore dialog is closed with a
            // billing-check toast.
            VipManager.verifySubscriptions(billList, object : PurchaseCallback {
                override fun notifyResult(productId: String, isSuc: Boolean, what: Long) {
                    if (!isActivityAlive()) {
                        return
                    }
                    runOnUiThread {
                        EventBus2.post(VipEvent())
                        if (mPurchaseDialog != null && mPurchaseDialog!!.isDialogShowing()) {
                            mPurchaseDialog?.dismiss()
                            ToastUtils.showShort(R.string.error_can_not_check_your_billing_information)
                        }
                    }
                }
            })
        } else if (productType == BillingClient.SkuType.INAPP) {
            // In-app purchases are granted first, so isCodePurchased in the loop below sees the
            // restored codes.
            mainViewModel.grantPurchasePrivileges(billList)
            for (item in privilegeAdapter.data) {
                if (PrivilegeManager.isCodePurchased(item.actionCode)
                    && item.name != "gift"
                ) {
                    // Gift cards are never marked owned, so they stay purchasable;
                    // notifyDataSetChanged refreshes the whole list because any item may have
                    // changed.
                    item.isGooglePay = true
                }
            }
            privilegeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * After the purchase is complete, market verification and privilege addition
     *
     * @param resultCode
     * @param billList
     */
    override fun onPurchaseCompleted(resultCode: Int, billList: Purchase) {
        if (!isActivityAlive()) {
            return
        }
        // Only an OK response code is handled; other codes are dropped here.
        if (resultCode == BillingClient.BillingResponseCode.OK) {
            when {
                // A second OK while a purchase is still being handled returns at once, which stops
                // duplicate grants.
                isSubPurchase -> return
                isSubPurchase == false -> {
                    isSubPurchase = true
                    if (currentProduct == null) {//Subscription purchase operations
                        handleSubscriptionPurchase(billList)
                    } else {// In-app purchase operations
                        grantInAppPurchase(billList)
                    }
                }
            }
        }
    }

    /**
     * Builds an in-app PurchaseOrder from the first SKU of the purchase, its token and its order
     * id, then shows it as a fragment; the result comes back through resultListener2.
     */
    private fun grantInAppPurchase(b: Purchase) {
        val productId = b.skus[0]
        val purchaseOrder = PurchaseOrder()
        purchaseOrder.skuId = productId
        purchaseOrder.token = b.purchaseToken
        purchaseOrder.purchaseType = "inApp"
        purchaseOrder.orderId = b.orderId

        purchaseOrder.resultListener2 = (object : PurchaseCallback {
            override fun notifyResult(purchaseProductId: String, success: Boolean, what: Long) {
                if (!isActivityAlive()) {
                    return
                }
                if (success) {
                    // Opens the verify dialog, which the purchaseNameData observer closes once the
                    // view model reports the grant.
                    showVerifyDialog()
                    currentProduct?.let {
                        if (it.name != "gift") {
                            it.isGooglePay = true
                            // Marks the card owned and redraws only the slot saved in
                            // onItemChildClick; gift items skip this so they can be bought again.
                            privilegeAdapter.notifyItemChanged(selectPosition)
                        }

                        newYearViewModel.onPrivilegePurchaseSuccess(it)
                        val planName = badgeText(it.name)
                        if (planName.isNotEmpty()) {
                            EventTracker.trackClickView(
                                "confirmpurchase",
                                "pay_success",
                                mapOf(
                                    "plan_name" to planName,
                                    "discount_state" to "activity",
                                    "order_id" to b.orderId,
                                    "order_result" to "success",
                                    "sku" to purchaseProductId
                                )
                            )
                        }
                    }
                }
                // Cleared whether or not verification succeeded, so the next purchase can be
                // handled; the early return above skips this once the activity is gone.
                isSubPurchase = false
            }
        })
        purchaseOrder.show(supportFragmentManager, "")
    }

    private fun handleSubscriptionPurchase(b: Purchase) {
        //Subscription purchase returns results, need to trigger vip updates and rights updates
        val isChangeSuc = VipManager.applyPurchase(b)
        // When VipManager.applyPurchase rejects the purchase, the flag is cleared and no
        // PurchaseOrder is shown.
        if (!isChangeSuc) {
            isSubPurchase = false
            return
        }
        val purchaseOrder = PurchaseOrder()
        // The order takes its SKU and token from VipManager after applyPurchase, while the order
        // id comes from the purchase itself.
        purchaseOrder.skuId = VipManager.productId
        purchaseOrder.token = VipManager.purchaseToken
        purchaseOrder.orderId = b.orderId
        purchaseOrder.autoRenew = true

        purchaseOrder.resultListener2 = (object : PurchaseCallback {
            override fun notifyResult(purchaseProductId: String, success: Boolean, what: Long) {
                if (!isActivityAlive()) {
                    return
                }
                if (success) {
                    //Send gems
                    GemRewardManager.addGemsWithToast(100, UserSession.uid)
                    //Grant the VIP daily reward props
                    PropsRepository.addVipRewardOnce(
                        0,
                        5,
                        PropRewardAction.VipDailyReward.actionName,
                        UserSession.uid
                    )
                    EventTracker.trackClickView(
                        "prime",
                        "pay_success",
                        mapOf(
                            "plan_name" to "activityyear",
                            "order_result" to "success",
                            "order_id" to b.orderId,
                        )
                    )
                }
                // Posted whether or not verification succeeded, so refreshVipState redraws the
                // subscription area either way.
                EventBus2.post(VipEvent())
                isSubPurchase = false
            }
        })
        purchaseOrder.show(supportFragmentManager, "")
    }

    override fun onViewReady() {
        // The retry button is made visible up front; the error view around it is shown only in the
        // LoadingError state.
        binding.networkError.btnRetry.isVisible = true
        ViewArrayUtils.setOnClickListeners(
            arrayOf<View>(
                binding.imageCover,//Back
                binding.networkError.btnRetry,//Network error prompt
                binding.ivNewYearSub,
                binding.imageTop,
                binding.labelSeven,
                binding.labelFour,
                binding.labelFive
            )
        ) { v ->
            when (v) {
                binding.imageCover -> finishWithResult()

                // Retry loads the same uid again, which moves the load-state observer back through
                // StartLoading.
                binding.networkError.btnRetry -> newYearViewModel.loadNewYearInfo(newYearUid)
                binding.ivNewYearSub -> {// go buy
                    // Clearing currentProduct makes onPurchaseCompleted send the result to
                    // handleSubscriptionPurchase; the current VIP token is passed to the billing
                    // call.
                    currentProduct = null
                    selectPosition = -1
                    ShopManager.getInstance().purchaseSubscription(
                        this@NewYearDiscountActivity,
                        annualDiscountSkuId,
                        VipManager.purchaseToken
                    )
                    EventTracker.trackClickView(
                        "prime",
                        "ordernow",
                        mapOf("plan_name" to "activityyear")
                    )
                }

                binding.imageTop -> {//More privileges
                    // The run scope makes the activity the receiver of SubsActivity's start
                    // extension.
                    SubsActivity.run { this@NewYearDiscountActivity.start() }
                    EventTracker.trackClickView(
                        "discountactivity",
                        "moreprime"
                    )
                }

                binding.labelSeven -> {//Pop-up Terms of Service
                    WebViewActivity.Launcher.start(
                        this,
                        "https://legal.example/termsofservice",
                        binding.labelSeven.text.toString()
                    )
                }

                binding.labelFour -> {//Pop-up Privacy
                    WebViewActivity.Launcher.start(
                        this,
                        "https://legal.example/privacypolicy",
                        binding.labelFour.text.toString()
                    )
                }
                binding.labelFive -> {//Restore Purchases
                    // Disabled until the restore dialog is dismissed, so only one restore request
                    // runs at a time.
                    binding.labelFive.isEnabled = false
                    mPurchaseDialog = LoadingDialog()
                    mPurchaseDialog?.setDismissListener {
                        if (!isActivityAlive()) {
                            return@setDismissListener
                        }
                        binding.labelFive.isEnabled = true
                    }
                    mPurchaseDialog?.show(supportFragmentManager, "")
                    // After connecting, both queries run, and each answers through
                    // onPurchasesQueried with its own product type.
                    ShopManager.getInstance().connectAndRun(false, Runnable {
                        ShopManager.getInstance().querySubscriptionPurchases()
                        ShopManager.getInstance().queryInAppPurchases()
                    }, null)
                }
            }
        }
    }

    /**
     * Used by the back arrow and the back key. It returns RESULT_OK with isFinish, which is true
     * only once the countdown has reached zero.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.putExtra("isFinish", isPay)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the page is hidden; onResume attaches the listener again.
        if (mTimerListener != null) {
            CountDownManager.getInstance().removeListener(mTimerListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached again only while the offer's end time is still in the future,
        // so an expired countdown does not start again.
        if (mTimerListener != null && CountDownManager.getInstance()
                .getEndTime() > System.currentTimeMillis()
        ) {
            CountDownManager.getInstance().addListener(mTimerListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentProduct = null
        mVerifyDialog = null
        mTimerListener = null
        // Removes this activity from the shared billing manager so later billing callbacks no
        // longer reach it.
        ShopManager.getInstance().clearListener()
    }

    /**
     * Countdown to update
     *
     * @param l
     */
    override fun onTick(l: Long) {
        if (!isActivityAlive()) {
            return
        }
        // format splits the remaining time into three strings, which fill the three countdown
        // buttons in order.
        val arr = CountDownManager.getInstance().format(l)
        binding.buttonPrimary.text = arr[0]
        binding.buttonSecondary.text = arr[1]
        binding.buttonTertiary.text = arr[2]
    }

    /**
     * Countdown End
     */
    override fun onFinish() {
        if (!isActivityAlive()) {
            return
        }
        // All three fields are set to "00", and isPay records that the offer has run out for
        // finishWithResult.
        binding.buttonPrimary.text = "00"
        binding.buttonSecondary.text = "00"
        binding.buttonTertiary.text = "00"
        isPay = true
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    private fun updatePriceLabels() {
        // Store-formatted prices come first. The yearly price falls back to a fixed string, and
        // the discounted price to the text built from cents.
        val yearlyPrice = ShopManager.getInstance().getFormattedPrice(ShopManager.SKU_YEAR)
            ?: "$69.99"
        val discountPrice = ShopManager.getInstance().getFormattedPrice(annualDiscountSkuId)
            ?: annualDiscountPrice
        // For example, "$49.99" becomes "$49.99/" plus the long year unit, shown next to the
        // struck-through full yearly price.
        val discountText = discountPrice + "/" + resources.getString(R.string.unit_year_long)
        binding.labelTwo.text = discountText
        binding.labelThree.text = "($yearlyPrice)"
        binding.labelThree.paintFlags = binding.labelThree.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
