/*
 * Shows a discounted yearly subscription offer with a countdown and a struck-through weekly price,
 * and runs its purchase. On open, initView clears the entry flag for the calling screen, stores a
 * countdown deadline, starts the shared CountDownManager and takes the billing listener slot.
 * After that, onResume and onPause attach and detach this activity as a tick listener through a
 * weak reference. Tapping the order button starts a subscription for productId, which bindPrices
 * picks from a remote flag. A completed purchase opens a PurchaseOrder dialog while the purchasing
 * flag blocks repeats, and the dialog's callback grants rewards on success and closes the screen
 * through saveCountdownAndFinish.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import app.sync.BaseBindingActivity
import app.sync.CountDownManager
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GemRewardManager
import app.sync.ResultCallback as PurchaseCallback
import app.sync.PurchaseOrder
import app.sync.ActionEvent
import app.sync.BillingCallback as ShopEventListener
import app.sync.BillingManager as ShopManager
import app.sync.RemoteConfigManager
import app.sync.SpanUtils
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityDiscountYearBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.VipManager
import java.lang.ref.WeakReference

class DiscountYearActivity : BaseBindingActivity<ActivityDiscountYearBinding>(ActivityDiscountYearBinding::inflate),
    CountDownManager.CountDownListener, ShopEventListener {
    
    /**
     * Weak reference handed to CountDownManager on resume and withdrawn on pause; it is set in
     * initView and nulled in onDestroy, so no registration happens after destroy.
     */
    private var listenerRef: WeakReference<CountDownManager.CountDownListener>? = null
    /**
     * True from the moment a verified purchase opens the PurchaseOrder dialog until that dialog's
     * callback runs; while true, further purchase completions are ignored.
     */
    private var purchasing = false
    /**
     * Assigned in bindPrices; reading it before that throws UninitializedPropertyAccessException,
     * so the purchase click depends on bindPrices having run.
     */
    private lateinit var productId: String

    companion object {
        /**
         * Extension on any Context; the extra keys written here must match the ones read in
         * initView.
         */
        fun Context.start(from: String, countTime: Long, intervalPosition: Int = 0) {
            val intent = Intent(this, DiscountYearActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("countTime", countTime)
            intent.putExtra("intervalPosition", intervalPosition)
            startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing origin counts as SubsActivity and clears the dedicated subscription-discount
        // flag; any other origin string is itself used as the key that is set to false.
        val origin = intent.getStringExtra("from") ?: "SubsActivity"
        if (origin == "SubsActivity") {
            KeyValueStore.instance.putBoolean("show_subs_discount_key", false)
        } else {
            KeyValueStore.instance.putBoolean(origin, false)
        }

        // The deadline is absolute. With no extra, 43200000 ms is added to now, so a current time
        // of 1,000 gives a stored and started deadline of 43,201,000.
        val countDuration = intent.getLongExtra("countTime", 43200000L)
        val countDownTime = System.currentTimeMillis() + countDuration
        KeyValueStore.instance.putLong("count_down_time_key", countDownTime)
        CountDownManager.getInstance().start(countDownTime)
        listenerRef = WeakReference(this)
        // Billing callbacks reach this activity only while it holds the manager's single listener
        // slot, which onDestroy clears.
        ShopManager.getInstance().setListener(this)
        bindDiscountDescription()
        bindPrices()
        EventTracker.trackPageView("prime_discount")
    }

    override fun onViewReady() {
        ViewArrayUtils.setClickListeners(arrayOf(binding.iconImage, binding.imageView)) { view ->
            when (view) {
                binding.iconImage -> saveCountdownAndFinish()
                binding.imageView -> {
                    val shopManager = ShopManager.getInstance()
                    // If the listener slot is empty, this activity is reattached before
                    // purchaseSubscription so that onPurchaseCompleted and onBillingError reach
                    // this screen.
                    if (!shopManager.hasListener()) {
                        shopManager.setListener(this)
                    }
                    shopManager.purchaseSubscription(this, productId, VipManager.purchaseToken)
                    EventTracker.trackClick("prime_discount", "ordernow")
                }
            }
        }
    }

    override fun onBackPressed() {
        saveCountdownAndFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ShopManager.getInstance().clearListener()
        listenerRef = null
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused stops onTick from updating views that are not shown; onResume
        // reattaches the same reference.
        listenerRef?.let { CountDownManager.getInstance().unregister(it) }
    }

    override fun onResume() {
        super.onResume()
        listenerRef?.let { CountDownManager.getInstance().register(it) }
    }

    override fun onTick(i: Long) {
        if (!isActivityAlive()) return
        // format splits the remaining time into text parts, and the first three fill the three
        // digit buttons in order.
        val items = CountDownManager.getInstance().format(i)
        binding.primaryButton.text = items[0]
        binding.secondaryButton.text = items[1]
        binding.actionButton.text = items[2]
    }

    override fun onFinish() {
        if (!isActivityAlive()) return
        // When the countdown ends, all three displays are set to 00 instead of keeping the last
        // tick's values.
        binding.primaryButton.text = "00"
        binding.secondaryButton.text = "00"
        binding.actionButton.text = "00"
    }

    private fun saveCountdownAndFinish() {
        // When canUpgrade is false, the stored deadline is overwritten with the current time, so
        // the saved countdown has no time left. Otherwise the deadline written in initView stays.
        if (!VipManager.canUpgrade()) {
            val currentTime = System.currentTimeMillis()
            KeyValueStore.instance.putLong("count_down_time_key", currentTime)
        }
        finish()
    }

    private fun bindDiscountDescription() {
        val yearText = resources.getString(R.string.discount_desc_unit)
        val valueText = resources.getString(R.string.discount_desc)
        val color = ResourcesCompat.getColor(resources, R.color.ip_light_red, null)
        binding.titleText.text = SpanUtils.colorUnit(valueText, yearText, color)
    }
    
    override fun onBillingError(tag: String, category: Int, failMessage: String) {
        if (!isActivityAlive()) return
        // The result is handed to the UI thread whatever thread the error arrives on, and
        // showPurchaseError then filters by tag.
        runOnUiThread {
            showPurchaseError(tag)
        }
    }
    
    private fun bindPrices() {
        // The same remote flag picks both the SKU and the fallback year price shown below.
        productId = if (RemoteConfigManager.submode2170Enabled) {
            ShopManager.SKU_YEAR_DISCOUNT_2170
        } else {
            ShopManager.SKU_YEAR_DISCOUNT
        }
        
        val yearDiscountPrice = ShopManager.getInstance().getFormattedPrice(productId)
        val weekPrice = ShopManager.getInstance().getFormattedPrice(ShopManager.SKU_WEEK)
        val yearUnit = resources.getString(R.string.unit_year)
        
        // Only null triggers the fallback; an empty price string would display as just "/"
        // followed by the year unit.
        if (yearDiscountPrice != null) {
            binding.descriptionText.text = "$yearDiscountPrice/$yearUnit"
        } else {
            // 如果价格为空，显示默认值
            binding.descriptionText.text = if (RemoteConfigManager.submode2170Enabled) {
                "$29.99/$yearUnit"
            } else {
                "$49.99/$yearUnit"
            }
        }
        
        val weekUnit = resources.getString(R.string.unit_week)
        // The week price falls back when it is null or empty. For example, null gives "($4.99/"
        // plus the week unit and ")".
        if (!weekPrice.isNullOrEmpty()) {
            binding.priceText.text = "($weekPrice/$weekUnit)"
        } else {
            binding.priceText.text = "($4.99/$weekUnit)"
        }
        
        // Adds strike-through while keeping the existing paint flags, marking the weekly price as
        // the comparison price.
        binding.priceText.paintFlags = binding.priceText.paintFlags or STRIKE_THRU_TEXT_FLAG
    }
    
    override fun onPurchaseCompleted(pageSource: Int, purchase: Purchase) {
        // Only completions with page source 0 are handled, and only while no order is already in
        // progress.
        if (pageSource != 0 || purchasing) return
        
        // applyPurchase decides whether the purchase counts as paid. A false result leaves
        // purchasing unset and shows no dialog.
        val paid = VipManager.applyPurchase(purchase)
        if (!paid) return
        
        purchasing = true
        val order = PurchaseOrder().apply {
            skuId = VipManager.productId
            token = VipManager.purchaseToken
            orderId = purchase.orderId
            resultListener2 = object : PurchaseCallback {
                // Runs when the order dialog reports a result. purchasing is reset and rewards are
                // granted only on success, while the ActionEvent post and the closing happen on
                // both success and failure.
                override fun notifyResult(skuId: String, isSuccess: Boolean, i: Long) {
                    if (!isActivityAlive()) return
                    
                    purchasing = false
                    val userId = UserSession.getUid()
                    
                    if (isSuccess) {
                        GemRewardManager.addGemsWithToast(100, userId)
                        PropsRepository.addVipRewardOnce(0, 5, PropRewardAction.VipDailyReward.actionName, userId)
                        logPurchase(purchase.orderId)
                        EventTracker.trackClickView(
                            "prime_discount", 
                            "pay_success", 
                            mapOf("order_result" to "success", "order_id" to purchase.orderId)
                        )
                    }
                    EventBus2.instance.post(ActionEvent())
                    // Closing goes through saveCountdownAndFinish, so the stored-deadline rule
                    // applies here too.
                    saveCountdownAndFinish()
                }
            }
        }
        
        // The dialog is attached to the fragment manager only while the activity is alive.
        if (isActivityAlive()) {
            order.show(supportFragmentManager, "")
        }
    }
    
    private fun logPurchase(orderId: String) {
        EventTracker.trackAdjustRevenueWithOrder("YOUR_ADJUST_EVENT_TOKEN", "USD", 49.99, orderId)
    }
    
    private fun showPurchaseError(pageSource: String) {
        // Only these two billing tags produce the billing-unavailable toast; errors with any other
        // tag show nothing.
        if (pageSource == "purchase" || pageSource == "onPurchasesUpdated") {
            ToastUtils.showShort(R.string.billingUnavailable)
        }
    }
}
