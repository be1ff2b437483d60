/*
 * Shows the subscription purchase screen: it picks which plan cards appear and which SKU is
 * preselected from the VIP level, a remote-config flag and a countdown end time saved in
 * KeyValueStore, then fills in prices from BillingManager with hard-coded fallbacks and starts a
 * purchase for the selected SKU. initView must assign the four lateinit SKU ids before
 * updatePrices and refreshSubscriptionUi run, because both read them. The activity registers
 * itself as BillingManager's listener, and its callbacks update prices, pass completed purchases
 * to VipManager and a PurchaseOrder dialog, and refresh the UI after restore queries. A
 * CountDownManager listener, added in onResume and removed in onPause, shows the remaining
 * discount time and re-renders the plans when it finishes.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivitySubBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.bean.SubsCommentBean
import com.ralrilor.game.pbn.modules.setting.WebViewActivity
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.UserViewModel
import com.ralrilor.game.pbn.modules.user.VipManager
import app.sync.BaseBindingActivity
import app.sync.BillingCallback
import app.sync.BillingManager
import app.sync.ContinueDialogFragment
import app.sync.CountDownManager
import app.sync.DateUtils as DateFormatUtils
import app.sync.DimenResolver as DimenUtils
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GemRewardManager
import app.sync.LoadingDialog
import app.sync.LoginFragment
import app.sync.LoginStateEvent
import app.sync.PaintingAdPrefs
import app.sync.ResultCallback as PurchaseCallback
import app.sync.PurchaseOrder
import app.sync.RefreshEvent
import app.sync.RemoteConfigManager
import app.sync.SpanUtils
import app.sync.SubsCommentAdapter
import app.sync.UserSession
import app.sync.loadImg
import app.sync.setOnClickListeners
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Serves as both the billing callback and the countdown listener, so BillingManager and
 * CountDownManager call straight back into this instance.
 */
class SubsActivity : BaseBindingActivity<ActivitySubBinding>(ActivitySubBinding::inflate), BillingCallback,
    CountDownManager.CountDownListener {

    private val cornerRadius by lazy { resources.getDimension(R.dimen.subs_plan_corner_radius) }
    private val marginDp by lazy { resources.getDimension(R.dimen.dp_8).toInt() }
    /**
     * Scroll distance over which the toolbar views fade in; alpha reaches 1 once scrollY meets
     * this value.
     */
    private val scrollThreshold by lazy { DimenUtils.getDimen(R.dimen.dp_351) }
    private val selectedTextColor by lazy { resources.getColor(R.color.color_FFFFFFFF) }
    private val unselectedTextColor by lazy { resources.getColor(R.color.color_FF6B2E6E) }
    private val unselectedSubtextColor by lazy { resources.getColor(R.color.color_FF6C3C80) }
    private val selectedBgColor by lazy { resources.getColor(R.color.color_FFFFFFFF) }
    private val selectedSubtextColor by lazy { resources.getColor(R.color.color_FFFFBBFF) }
    private val discountBgColor by lazy { resources.getColor(R.color.color_FF630088) }
    private val unselectedBgColor by lazy { resources.getColor(R.color.color_FFBB3FC6) }
    private val discountYearSolidColor by lazy { resources.getColor(R.color.color_FF631B66) }
    private val perUnitText by lazy { resources.getString(R.string.unit_time) }
    private val weekLabel by lazy { resources.getString(R.string.subs_week_label) }
    private val monthLabelText by lazy { "50% off" }
    private val freeTrialText by lazy { resources.getString(R.string.seven_days_free_trial) }
    /**
     * Stays empty until the first selectSku call, and the buy button ignores taps while it is
     * empty. updateBottomButton reads it, and so do the analytics plan names.
     */
    private var selectedSkuId: String = ""

    /**
     * The loading dialog shown during a restore. The error and query callbacks dismiss it and show
     * their toast only while it is still showing.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Null means this instance has not started the countdown yet. onResume uses that to call
     * CountDownManager.start only once, and later resumes just re-add the same reference.
     */
    private var timerListener: WeakReference<CountDownManager.CountDownListener>? = null
    /**
     * Set while a PurchaseOrder is open, so repeated OK callbacks do not open a second order
     * dialog. The order's result callback clears it.
     */
    private var purchaseHandling = false
    /**
     * All four ids are assigned in initView. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weekSkuId: String
    private lateinit var monthSkuId: String
    private lateinit var yearSkuId: String
    private lateinit var yearDisCountSkuId: String
    /**
     * Copied from a remote-config flag in initView. It switches the year SKUs, the year fallback
     * prices and discount texts, and hides the week card at level 0.
     */
    private var newVipUser = false

    companion object {
        /**
         * Lives in the companion, so it outlives any single instance. start sets it, onDestroy
         * clears it, and it is read only after a successful purchase.
         */
        private var forceDiscount = false

        /**
         * Stores the flag before launching, so the new screen sees the value from the most recent
         * caller.
         */
        fun Context.start(force: Boolean = false) {
            forceDiscount = force
            startActivity(Intent(this, SubsActivity::class.java))
        }
    }

    private fun showLoginDialog() {
        val fragment = LoginFragment()
        // The login result code (1 Facebook, 2 Google) is passed on as the login way.
        fragment.setResultListener { code, _ ->
            UserViewModel.login(code)
        }

        // The dialog is shown only while isActivityAlive reports true.
        if (this.isActivityAlive()) {
            fragment.show(supportFragmentManager, "subLoginDialog")
        }
    }

    /**
     * Styles the buy button by priority. Levels 3 and 4 come first and leave the button disabled.
     * The two black-friday SKUs come next. The week free-trial SKU follows: it uses the free-trial
     * text, copies the week card's label under the button and takes the taller layout. Anything
     * else gets the default style. Sizes are reapplied on every call, so moving away from the free
     * trial shrinks the layout back.
     */
    private fun updateBottomButton() {
        val drawableLeft: Drawable? = ResourcesCompat.getDrawable(resources, R.mipmap.noloop_300_ic_sub_crown, null)
        var buttonText: String = resources.getString(R.string.subscribe_now)
        // Hidden by default; only the free-trial branch shows it again.
        binding.tvBottomSubsDesc.visibility = View.INVISIBLE
        val drawableBg: Drawable?
        val textColor: Int
        var needScale = false
        // Starts disabled, and every branch except levels 3 and 4 enables it.
        var enabled = false

        if (VipManager.getLevel() == 3 || VipManager.getLevel() == 4) {
            drawableBg = ResourcesCompat.getDrawable(resources, R.drawable.black_friday_bg, null)
            textColor = ResourcesCompat.getColor(resources, R.color.color_FF19141A, null)
        } else if (selectedSkuId == BillingManager.SKU_WEEK_BLACK_FRIDAY || selectedSkuId == BillingManager.SKU_MONTH_BLACK_FRIDAY) {
            drawableBg = ResourcesCompat.getDrawable(resources, R.drawable.black_friday_small_bg, null)
            textColor = ResourcesCompat.getColor(resources, R.color.color_FFF07C39, null)
            enabled = true
        } else if (selectedSkuId == BillingManager.SKU_WEEK_FREE_TRIAL) {
            drawableBg = ResourcesCompat.getDrawable(resources, R.mipmap.subs_free_trial_bg, null)
            textColor = ResourcesCompat.getColor(resources, com.talvirio.sdk.R.color.white, null)
            buttonText = resources.getString(R.string.vip_free_trial)
            binding.tvBottomSubsDesc.text = binding.tvWeekWeek.text
            binding.tvBottomSubsDesc.visibility = View.VISIBLE
            enabled = true
            needScale = true
        } else {
            drawableBg = ResourcesCompat.getDrawable(resources, R.drawable.subs_convention_bg, null)
            textColor = ResourcesCompat.getColor(resources, com.talvirio.sdk.R.color.white, null)
            enabled = true
        }
        binding.viewBottomSubs.background = drawableBg
        binding.tvBottomSubs.text = buttonText
        binding.tvBottomSubs.setTextColor(textColor)
        binding.tvBottomSubs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        binding.viewBottomSubs.isEnabled = enabled
        // The free trial uses the dp_48 height for the button and its background, a dp_30 spacer
        // and a dp_56 text margin. Otherwise it is dp_18, dp_16 and dp_42.
        if (needScale) {
            val height1 = DimenUtils.getDimen(R.dimen.dp_56).toInt()
            val height2 = DimenUtils.getDimen(R.dimen.dp_48).toInt()
            val height3 = DimenUtils.getDimen(R.dimen.dp_30).toInt()
            binding.spaceBottom.updateLayoutParams { height = height3 }
            binding.viewBottomSubs.updateLayoutParams { height = height2 }
            binding.blBottomView.updateLayoutParams { height = height2 }
            // The cast requires the text view's parent to supply MarginLayoutParams; otherwise a
            // ClassCastException is thrown.
            val params = binding.tvBottomSubs.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = height1
            binding.tvBottomSubs.layoutParams = params
        } else {
            val height1 = DimenUtils.getDimen(R.dimen.dp_18).toInt()
            val height2 = DimenUtils.getDimen(R.dimen.dp_42).toInt()
            val height3 = DimenUtils.getDimen(R.dimen.dp_16).toInt()
            binding.spaceBottom.updateLayoutParams { height = height3 }
            binding.viewBottomSubs.updateLayoutParams { height = height1 }
            binding.blBottomView.updateLayoutParams { height = height1 }
            val params = binding.tvBottomSubs.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = height2
            binding.tvBottomSubs.layoutParams = params
        }
    }

    /**
     * Fills the comment pager with three fixed entries built from string resources and keeps the
     * page indicator in step with the selected page.
     */
    private fun setupComments() {
        val adapter = SubsCommentAdapter()
        binding.pagerView.adapter = adapter

        val commentResources = arrayOf(
            resources.getString(R.string.subs_comment_desc1),
            resources.getString(R.string.subs_comment_desc2),
            resources.getString(R.string.subs_comment_desc3),
        )
        val names = arrayOf(
            resources.getString(R.string.subs_comment_name1),
            resources.getString(R.string.subs_comment_name2),
            resources.getString(R.string.subs_comment_name3),
        )
        // Each entry pairs the i-th name with the i-th text; the first argument is an image name
        // passed to the bean as is.
        adapter.setList(
            mutableListOf(
                SubsCommentBean("icon_subs_comment1", names[0], commentResources[0]),
                SubsCommentBean("icon_subs_comment2", names[1], commentResources[1]),
                SubsCommentBean("icon_subs_comment3", names[2], commentResources[2]),
            )
        )

        // Fixed at 3 to match the list above, so changing the list size means changing this too.
        binding.pageIndicator.setCount(3)
        binding.pagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicator.setSelection(position)
            }
        })
    }

    /**
     * Recomputes the visible plan cards and the preselected SKU for the current level, then
     * restyles the button. While the saved end time lies ahead and VIP is not active, the discount
     * year card replaces the plain year card. Example: level 1, end time one hour ahead, no active
     * VIP: week is hidden, month and discount year are shown, and discount year is selected.
     */
    private fun refreshSubscriptionUi() {
        refreshUserInfo()
        val endTime = KeyValueStore.getLong("count_down_time_key", 0L)
        val now = System.currentTimeMillis()
        val isUserBlackFriday = endTime > now && !VipManager.isVipActive
        // A level outside 0 to 4 matches no branch, so visibility and selection stay as they were.
        when (VipManager.getLevel()) {
            0 -> {
                binding.flWeek.visibility = if (newVipUser) View.GONE else View.VISIBLE
                binding.flMonth.visibility = View.VISIBLE
                if (isUserBlackFriday) {
                    binding.flDiscountYear.visibility = View.VISIBLE
                    binding.flYear.visibility = View.GONE
                } else {
                    binding.flDiscountYear.visibility = View.GONE
                    binding.flYear.visibility = View.VISIBLE
                }
                // Preselection at level 0 goes to discount year during the countdown, else to
                // month when the week card is hidden, else to week.
                if (isUserBlackFriday) {
                    selectSku(yearDisCountSkuId)
                } else if (newVipUser) {
                    selectSku(monthSkuId)
                } else {
                    selectSku(weekSkuId)
                }
                binding.textViewH.text = resources.getString(R.string.extend)
            }
            1 -> {
                binding.flWeek.visibility = View.GONE
                binding.flMonth.visibility = View.VISIBLE
                if (isUserBlackFriday) {
                    binding.flDiscountYear.visibility = View.VISIBLE
                    binding.flYear.visibility = View.GONE
                } else {
                    binding.flDiscountYear.visibility = View.GONE
                    binding.flYear.visibility = View.VISIBLE
                }
                if (isUserBlackFriday) {
                    selectSku(yearDisCountSkuId)
                } else {
                    selectSku(monthSkuId)
                }
                binding.textViewH.text = resources.getString(R.string.descibe)
            }
            2 -> {
                binding.flMonth.visibility = View.GONE
                binding.flWeek.visibility = View.GONE
                if (isUserBlackFriday) {
                    binding.flDiscountYear.visibility = View.VISIBLE
                    binding.flYear.visibility = View.GONE
                    selectSku(yearDisCountSkuId)
                } else {
                    binding.flDiscountYear.visibility = View.GONE
                    binding.flYear.visibility = View.VISIBLE
                    selectSku(yearSkuId)
                }
                binding.textViewH.text = resources.getString(R.string.descibe)
            }
            // No card is shown and selectSku is not called, so selectedSkuId keeps its previous
            // value.
            3, 4 -> {
                binding.flDiscountYear.visibility = View.GONE
                binding.flMonth.visibility = View.GONE
                binding.flYear.visibility = View.GONE
                binding.flWeek.visibility = View.GONE
                binding.textViewH.text = resources.getString(R.string.extend)
            }
        }
        // Runs after selection so the button reflects the SKU just chosen.
        updateBottomButton()
    }

    /**
     * Stores the SKU, then restyles all four cards, marking a card selected when its id equals the
     * given SKU. updatePlanCard skips any card that is hidden.
     */
    private fun selectSku(sku: String) {
        selectedSkuId = sku
        updatePlanCard(
            isSelected = sku == weekSkuId,
            container = binding.flWeek,
            titleView = binding.tvWeekPrice,
            imageView = binding.blWeekBg,
            subtitleView = binding.textViewL
        )
        updatePlanCard(
            isSelected = sku == monthSkuId,
            container = binding.flMonth,
            titleView = binding.tvMonthPrice,
            imageView = binding.blMonthBg,
            subtitleView = binding.textViewC
        )
        updatePlanCard(
            isSelected = sku == yearDisCountSkuId,
            container = binding.flDiscountYear,
            titleView = binding.tvDiscountYearPrice,
            imageView = binding.blDiscountYearBg
        )
        updatePlanCard(
            isSelected = sku == yearSkuId,
            container = binding.flYear,
            titleView = binding.tvYearPrice,
            imageView = binding.blYearBg
        )
    }

    /**
     * Changes a card only when it is visible and its selected state actually flips. Repeated calls
     * therefore do nothing, and a card hidden during selection keeps its old look. Selected cards
     * get the selected colours and a dp_8 margin on the image view. Unselected cards get the
     * unselected colours and zero margins.
     */
    private fun updatePlanCard(
        isSelected: Boolean,
        container: ConstraintLayout,
        titleView: TextView,
        imageView: View,
        subtitleView: TextView? = null,
        isDiscount: Boolean = false
    ) {
        if (container.isVisible && container.isSelected != isSelected) {
            container.isSelected = isSelected
            if (isSelected) {
                container.background = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSolidColor(
                        if (isDiscount) discountBgColor else selectedBgColor
                    )
                    .build()
                titleView.setTextColor(selectedTextColor)
                subtitleView?.setTextColor(selectedSubtextColor)
                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(marginDp, marginDp, marginDp, marginDp)
                imageView.layoutParams = layoutParams
            } else {
                val builder = DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                // The discount-year card is recognised by its title view reference and gets its
                // own solid colour.
                if (titleView == binding.tvDiscountYearPrice) {
                    builder.setSolidColor(discountYearSolidColor)
                } else {
                    builder.setSolidColor(unselectedBgColor)
                }
                container.background = builder.build()
                titleView.setTextColor(unselectedTextColor)
                subtitleView?.setTextColor(unselectedSubtextColor)
                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                imageView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Writes prices into all four cards. Every label shows the week SKU's store price per unit, or
     * "$4.99" when BillingManager has none yet. The year fallbacks and discount text depend on
     * newVipUser and the countdown. Example: newVipUser, a running countdown and no active VIP
     * give "88% off" and fallbacks of "$49.9" for the year card and "$29.9" for the discount year
     * card.
     */
    private fun updatePrices() {
        val weekPrice = BillingManager.getInstance().getFormattedPrice(BillingManager.VIP_WEEK) ?: "$4.99"

        // 黑五优惠判断：时间未过期 && 非VIP 时使用特殊折扣
        val endTime = KeyValueStore.getLong("count_down_time_key", 0L)
        val isUserBlackFriday = (endTime > System.currentTimeMillis()) && !VipManager.isVipActive
        val yearPrice: String
        val yearDiscountPrice: String
        var yearDiscount = if (isUserBlackFriday) "81% off" else "73% off"

        if (newVipUser) {
            yearDiscount = if (isUserBlackFriday) "88% off" else "81% off"
            yearPrice = "$49.9"
            yearDiscountPrice = "$29.9"
        } else {
            yearPrice = "$69.99"
            yearDiscountPrice = "$49.99"
        }
        // The discount text goes into a single shared view, whichever year card is visible.
        binding.textViewX.text = yearDiscount

        bindPlanPrice(
            skuId = yearDisCountSkuId,
            fallbackPrice = yearDiscountPrice,
            weekPrice = weekPrice,
            priceView = binding.tvDiscountYearPrice,
            labelView = binding.tvDiscountYearWeek,
            showOriginalStrike = true
        )
        // The week card is the only one passing showOriginalStrike as false, so its label is plain
        // and the others are struck through.
        bindPlanPrice(
            skuId = weekSkuId,
            fallbackPrice = "$4.99",
            weekPrice = weekPrice,
            priceView = binding.tvWeekPrice,
            labelView = binding.tvWeekWeek,
            showOriginalStrike = false,
            strikePriceView = binding.textViewL
        )
        bindPlanPrice(
            skuId = monthSkuId,
            fallbackPrice = "$9.99",
            weekPrice = weekPrice,
            priceView = binding.tvMonthPrice,
            labelView = binding.tvMonthWeek,
            showOriginalStrike = true,
            strikePriceView = binding.textViewC
        )
        bindPlanPrice(
            skuId = yearSkuId,
            fallbackPrice = yearPrice,
            weekPrice = weekPrice,
            priceView = binding.tvYearPrice,
            labelView = binding.tvYearWeek,
            showOriginalStrike = true
        )
    }

    /**
     * Sets the price from BillingManager's formatted price for skuId, or fallbackPrice when none
     * is available. The label is set to "<week price> / <unit text>", prefixed with the free-trial
     * string for the week free-trial SKU. The strike-through flag is set or cleared on every call,
     * so it always matches showOriginalStrike whatever an earlier call left.
     */
    private fun bindPlanPrice(
        skuId: String,
        fallbackPrice: String,
        weekPrice: String,
        priceView: TextView,
        labelView: TextView,
        showOriginalStrike: Boolean,
        originalSkuId: String? = null,
        strikePriceView: TextView? = null,
        originalFallbackPrice: String? = null
    ) {
        val planPrice = BillingManager.getInstance().getFormattedPrice(skuId) ?: fallbackPrice
        // With no original SKU, the optional strike view is hidden. With one, it shows that SKU's
        // price in parentheses, struck through, starting from the label's paint flags.
        if (originalSkuId.isNullOrEmpty()) {
            strikePriceView?.isVisible = false
        } else {
            strikePriceView?.isVisible = true
            val originalPrice = BillingManager.getInstance().getFormattedPrice(originalSkuId) ?: originalFallbackPrice
            strikePriceView?.text = "(${originalPrice})"
            strikePriceView?.paintFlags = labelView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        priceView.text = planPrice
        var result = "$weekPrice / $perUnitText"
        if (skuId == BillingManager.SKU_WEEK_FREE_TRIAL) {
            // 免费试用的特殊显示
            result = "${resources.getString(R.string.week_free_trial)} $weekPrice / $perUnitText"
        }
        labelView.text = result

        if (showOriginalStrike) {
            labelView.paintFlags = labelView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Clears only the strike-through bit with a mask and keeps the other paint flags.
            labelView.paintFlags = labelView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Styles a card's badge. Year badges show the free-trial string on the year background; others
     * show the given text on the default background.
     */
    private fun applyLabelStyle(
        label: TextView,
        isYear: Boolean,
        text: String
    ) {
        if (isYear) {
            label.text = freeTrialText
            label.setTextColor(resources.getColor(R.color.color_FFF07C39))
            label.background = ResourcesCompat.getDrawable(resources, R.mipmap.go_prime_year, null)
        } else {
            label.text = text
            label.setTextColor(resources.getColor(R.color.color_FF671083))
            label.background = ResourcesCompat.getDrawable(resources, R.mipmap.private_sale_default, null)
        }
    }

    /**
     * Switches between the subscribed and unsubscribed header groups based on VipManager.isVip. A
     * subscribed user who is logged in sees the avatar and nickname; otherwise the offline text
     * appears. The expiry date is formatted as yyyy-MM-dd into "prefix:\n date" and passed with 30
     * to SpanUtils.applyAbsoluteSize.
     */
    private fun refreshUserInfo() {
        if (VipManager.isVip) {
            binding.groupUnSubs.visibility = View.INVISIBLE
            binding.groupSubs.visibility = View.VISIBLE
            if (UserSession.hasAccessToken()) {
                binding.ivAvatar.visibility = View.VISIBLE
                binding.ivAvatar.loadImg {
                    url(UserSession.getUserInfo().avatar)
                    circleCrop()
                    crossFade(true)
                }
                binding.textViewJ.text = UserSession.getUserInfo().nickName
            } else {
                binding.ivAvatar.visibility = View.INVISIBLE
                binding.textViewJ.text = resources.getString(R.string.offline)
            }
            val timeValue = VipManager.expireTime
            val dateStr = DateFormatUtils.format(timeValue, "yyyy-MM-dd")
            val prefix = resources.getString(R.string.expire_time_tips)
            val fullText = "${prefix}:\n${dateStr}"
            binding.textViewA.text = SpanUtils.applyAbsoluteSize(fullText, dateStr, 30)
        } else {
            binding.groupUnSubs.visibility = View.VISIBLE
            binding.groupSubs.visibility = View.INVISIBLE
        }
    }

    /**
     * Shared by the back button and the back icon. The activity finishes in every case, after
     * launching the year discount page when the checks pass.
     */
    private fun showDiscountOrFinish() {
        // 未激活VIP、折扣开关打开、远程配置开启且可升级时，先打开年度折扣页
        if (!VipManager.isVipActive) {
            // The key defaults to true, so the page can appear until something stores false.
            if (KeyValueStore.getBoolean("show_subs_discount_key", true)) {
                val subsDiscount = RemoteConfigManager.subsDiscount
                if (subsDiscount.isNotEmpty()) {
                    val json = JSONObject(subsDiscount)
                    if (json.optBoolean("open") && VipManager.canUpgrade()) {
                        // optLong gives 0 when count_time is absent, and that 0 is passed to the
                        // discount page.
                        val countTime = json.optLong("count_time")
                        DiscountYearActivity.run { this@SubsActivity.start("SubsActivity", countTime) }
                    }
                }
            }
        }
        finish()
    }

    /**
     * Delivered on the main thread; only the header is re-rendered, leaving the plan cards as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        refreshUserInfo()
    }

    override fun usesEventBus(): Boolean = true

    /**
     * Order matters here. The SKU ids and newVipUser are set before updatePrices and
     * refreshSubscriptionUi read them, and prices are written before selection styles the cards.
     * The billing listener is attached last, so any price-loaded callback finds every id already
     * assigned.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The free-trial week SKU is used only when remote config asks for that style and
        // BillingManager reports no earlier free trial; otherwise the normal week SKU is used.
        weekSkuId = if (RemoteConfigManager.subsItemStyle.weekStyle == "freeTrial") {
            if (BillingManager.getInstance().hasFreeTrialHistory) BillingManager.VIP_WEEK else BillingManager.SKU_WEEK_FREE_TRIAL
        } else {
            BillingManager.VIP_WEEK
        }
        monthSkuId = BillingManager.VIP_MONTH
        newVipUser = RemoteConfigManager.submode2170Enabled
        if (newVipUser) {
            yearSkuId = BillingManager.NEW_VIP_YEAR
            yearDisCountSkuId = BillingManager.NEW_VIP_YEAR_DISCOUNT
        } else {
            yearSkuId = BillingManager.VIP_YEAR
            yearDisCountSkuId = BillingManager.VIP_YEAR_DISCOUNT
        }
        applyLabelStyle(binding.tvWeekLabel, false, weekLabel)
        applyLabelStyle(binding.tvMonthLabel, false, monthLabelText)
        updatePrices()
        refreshSubscriptionUi()

        setupComments()

        // Fades the toolbar views in linearly as scrollY divided by the threshold, capped at 1. If
        // the threshold resolves to 700 px, scrollY 350 gives 0.5. Above 0.1 the back icon
        // switches to ic_back_s.
        binding.nestedScrollView.setScrollListener { _, scrollY, _, _ ->
            if (!isActivityAlive()) return@setScrollListener
            val alpha = if (scrollY < scrollThreshold) scrollY / scrollThreshold else 1.0F
            binding.viewQ.alpha = alpha
            binding.viewR.alpha = alpha
            binding.textViewS.alpha = alpha
            if (alpha > 0.1F) {
                binding.imageView.setImageResource(R.mipmap.ic_back_s)
            } else {
                binding.imageView.setImageResource(R.mipmap.ic_back)
            }
        }

        // Registers this activity for billing callbacks; onDestroy clears the listener again.
        BillingManager.getInstance().connect().setListener(this)
        EventTracker.trackPage("prime")
    }

    override fun onViewReady() {
        // One listener handles every tap and dispatches by view identity.
        setOnClickListeners(
            binding.imageView, binding.textViewV,
            binding.textViewI, binding.textViewF, binding.textViewG,
            binding.flWeek,
            binding.flMonth, binding.flYear, binding.flDiscountYear,
            binding.viewBottomSubs, binding.imageFilter, binding.textViewJ
        ) { v ->
            when (v) {
                binding.imageView -> showDiscountOrFinish()
                binding.textViewV -> scrollToVisiblePlans()
                binding.viewBottomSubs -> {
                    // Taps before any SKU is selected do nothing.
                    if (selectedSkuId.isEmpty()) return@setOnClickListeners
                    // Sends the current VipManager purchase token along with the SKU. The result
                    // arrives through onPurchaseCompleted or onBillingError.
                    BillingManager.getInstance().purchaseSubscription(this, selectedSkuId, VipManager.purchaseToken)
                    val plan = getPlanName(selectedSkuId)
                    EventTracker.trackClickView("prime", "ordernow", mapOf("plan_name" to plan))
                }
                binding.textViewI -> {
                    WebViewActivity.start(this, "https://app.example/terms-of-service", binding.textViewI.text.toString())
                }
                binding.textViewF -> {
                    WebViewActivity.start(this, "https://app.example/privacy-policy", binding.textViewF.text.toString())
                }
                // Restore flow: the link stays disabled until the loading dialog is dismissed,
                // which blocks repeat taps. The subscription query runs once billing is connected,
                // and onPurchasesQueried or onBillingError closes the dialog.
                binding.textViewG -> {
                    binding.textViewG.isEnabled = false
                    dialog = LoadingDialog()
                    dialog?.dismissListener = DialogInterface.OnDismissListener {
                        if (this.isActivityAlive()) {
                            binding.textViewG.isEnabled = true
                        }
                    }
                    dialog?.show(supportFragmentManager, "")
                    BillingManager.getInstance().connectAndRun(false, {
                        BillingManager.getInstance().querySubscriptionPurchases()
                    }, null)
                }
                // Tapping the already selected card leaves the cards unchanged, because
                // updatePlanCard only acts when the state flips.
                binding.flWeek -> {
                    selectSku(weekSkuId)
                    updateBottomButton()
                }
                binding.flMonth -> {
                    selectSku(monthSkuId)
                    updateBottomButton()
                }
                binding.flYear -> {
                    selectSku(yearSkuId)
                    updateBottomButton()
                }
                binding.flDiscountYear -> {
                    selectSku(yearDisCountSkuId)
                    updateBottomButton()
                }
                // The avatar and name open login only when there is no access token.
                binding.imageFilter, binding.textViewJ -> {
                    if (!UserSession.hasAccessToken()) {
                        showLoginDialog()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        showDiscountOrFinish()
    }

    /**
     * Only subscription product details trigger a refresh, and the update is posted to the UI
     * thread so it is safe whichever thread calls back.
     */
    override fun onProductDetailsLoaded(skuType: String) {
        if (!isActivityAlive()) return
        if (skuType == BillingClient.SkuType.SUBS) {
            runOnUiThread {
                updatePrices()
            }
        }
    }

    /**
     * Clears the BillingManager listener and the static forceDiscount flag so neither outlives
     * this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingManager.getInstance().clearListener()
        timerListener = null
        forceDiscount = false
    }

    /**
     * Joins the countdown only for users without active VIP who can upgrade while the saved end
     * time is ahead. The first resume starts CountDownManager with that end time, and later
     * resumes only re-add the weak listener that onPause removes.
     */
    override fun onResume() {
        super.onResume()
        if (VipManager.isVipActive) return
        val countdownEnd = KeyValueStore.getLong("count_down_time_key", 0L)
        val isUserBlackFriday = VipManager.canUpgrade() && (countdownEnd > System.currentTimeMillis())
        if (!isUserBlackFriday) return
        if (timerListener == null) {
            timerListener = WeakReference(this)
            CountDownManager.getInstance().start(countdownEnd)
        }
        CountDownManager.getInstance().addListener(timerListener)
    }

    override fun onPause() {
        super.onPause()
        if (timerListener != null) {
            CountDownManager.getInstance().removeListener(timerListener)
        }
    }

    override fun onTick(remainingMillis: Long) {
        if (!isActivityAlive()) return
        // CountDownManager formats the remaining milliseconds into the timer text.
        val formatted = CountDownManager.getInstance().formatTime(remainingMillis)
        binding.textViewW.text = formatted
    }

    /**
     * When the countdown ends, a dialog appears, and its dismissal recomputes prices and plans.
     * Once the saved end time has passed, the plain year card replaces the discount card.
     */
    override fun onFinish() {
        if (!isActivityAlive()) return
        ContinueDialogFragment().apply {
            dismissListener = DialogInterface.OnDismissListener {
                updatePrices()
                refreshSubscriptionUi()
            }
            show(supportFragmentManager, "subDiscountExpire")
        }
    }

    /**
     * Purchase-related tags always show the purchase-failed toast. Any other error shows the
     * no-payment toast only while the restore dialog is still up, and it dismisses that dialog
     * too.
     */
    override fun onBillingError(tag: String, responseCode: Int, failMessage: String) {
        if (!isActivityAlive()) return
        runOnUiThread {
            if (tag == "purchase" || tag == "onPurchasesUpdated") {
                ToastUtils.showShort(R.string.purchase_fail)
            } else {
                if (dialog?.isDialogShowing() == true) {
                    dialog?.dismiss()
                    ToastUtils.showShort(R.string.no_payment)
                }
            }
        }
    }

    /**
     * Handles OK responses only. VipManager.applyPurchase decides whether an order dialog is
     * opened, and purchaseHandling drops further calls while one is open. The order takes the
     * product id and token from VipManager after applyPurchase, plus the purchase's order id.
     */
    override fun onPurchaseCompleted(responseCode: Int, purchase: Purchase) {
        if (!isActivityAlive()) return
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseHandling) return
            val canShow = VipManager.applyPurchase(purchase)
            if (!canShow) return
            purchaseHandling = true

            val order = PurchaseOrder()
            order.skuId = VipManager.productId
            order.token = VipManager.purchaseToken
            order.orderId = purchase.orderId
            order.resultListener2 = (object : PurchaseCallback {
                override fun notifyResult(skuId: String, success: Boolean, timestamp: Long) {
                    if (!isActivityAlive()) return
                    // On success the user gets 100 gems and a one-time VIP reward, and revenue and
                    // analytics are tracked.
                    if (success) {
                        GemRewardManager.addGemsWithToast(100, UserSession.getUid())
                        PropsRepository.addVipRewardOnce(0, 5, PropRewardAction.VipDailyReward.actionName, UserSession.getUid())
                        // Level 3 ends the countdown by storing the current time as its end, so
                        // later endTime > now checks fail, and it also detaches the listener.
                        if (VipManager.getLevel() == 3) {
                            KeyValueStore.putLong("count_down_time_key", System.currentTimeMillis())
                            CountDownManager.getInstance().removeListener(timerListener)
                            timerListener = null
                        }
                        trackPurchase(purchase.orderId)
                        val plan = getPlanName(selectedSkuId)
                        EventTracker.trackClickView(
                            "prime", "pay_success", mapOf(
                                "plan_name" to plan,
                                "order_result" to "success",
                                "order_id" to purchase.orderId
                            )
                        )
                        // On screens opened with force, the first-ad hint is turned off.
                        if (forceDiscount) {
                            if (PaintingAdPrefs.getFirstAdHint()) {
                                PaintingAdPrefs.disableFirstAdHint()
                            }
                        }
                    }
                    // Runs whatever the result, so the UI is refreshed and the purchase guard is
                    // reset after failures too.
                    EventBus2.post(RefreshEvent())
                    refreshSubscriptionUi()
                    purchaseHandling = false
                }
            })
            order.show(supportFragmentManager, "")
        }
    }

    /**
     * After a restore query, VipManager checks the subscriptions. Its callback refreshes the UI on
     * the main thread, posts RefreshEvent and, if the loading dialog is still up, dismisses it
     * with the cancel_payment toast.
     */
    override fun onPurchasesQueried(purchaseList: MutableList<Purchase>, skuType: String) {
        if (!isActivityAlive()) return
        if (skuType == BillingClient.SkuType.SUBS) {
            VipManager.verifySubscriptions(purchaseList, object : PurchaseCallback {
                override fun notifyResult(skuId: String, success: Boolean, timestamp: Long) {
                    if (!isActivityAlive()) return
                    runOnUiThread {
                        refreshSubscriptionUi()
                        EventBus2.post(RefreshEvent())
                        if (dialog?.isDialogShowing() == true) {
                            dialog?.dismiss()
                            ToastUtils.showShort(R.string.cancel_payment)
                        }
                    }
                }
            })
        }
    }

    /**
     * Scrolls to a base dimension plus a fixed amount for each visible card. With month and year
     * visible, the target is dp_200 plus twice dp_359, in pixels.
     */
    private fun scrollToVisiblePlans() {
        var totalHeight = resources.getDimension(R.dimen.dp_200)
        if (binding.flDiscountYear.isVisible) { totalHeight += resources.getDimension(R.dimen.dp_52) }
        if (binding.flWeek.isVisible) { totalHeight += resources.getDimension(R.dimen.dp_359) }
        if (binding.flMonth.isVisible) { totalHeight += resources.getDimension(R.dimen.dp_359) }
        if (binding.flYear.isVisible) { totalHeight += resources.getDimension(R.dimen.dp_359) }
        binding.nestedScrollView.smoothScrollTo(0, totalHeight.toInt())
    }

    /**
     * Chooses the revenue amount and event token from the VIP level after the purchase and reports
     * them in USD. Other levels get an empty token, so nothing is sent.
     */
    private fun trackPurchase(orderId: String) {
        val (value, eventToken) = when (VipManager.getLevel()) {
            1 -> 4.99 to "EVENT_TOKEN_WEEK"
            2 -> 9.99 to "EVENT_TOKEN_MONTH"
            3 -> 49.99 to "EVENT_TOKEN_YEAR_DISCOUNT"
            4 -> 69.99 to "EVENT_TOKEN_YEAR"
            else -> 0.0 to ""
        }
        if (eventToken.isNotEmpty()) {
            EventTracker.trackAdjustRevenueWithOrder(eventToken, "USD", value, orderId)
        }
    }

    /**
     * Maps SKU ids to analytics plan names; any other id gives an empty string.
     */
    private fun getPlanName(skuId: String): String = when (skuId) {
        BillingManager.VIP_WEEK -> "weekly"
        BillingManager.VIP_MONTH -> "monthly"
        BillingManager.VIP_YEAR_DISCOUNT -> "discountyearly"
        BillingManager.VIP_YEAR -> "yearly"
        BillingManager.SKU_WEEK_FREE_TRIAL -> "weekfreetrial"
        BillingManager.SKU_WEEK_BLACK_FRIDAY -> "weekblackfriday"
        BillingManager.SKU_MONTH_BLACK_FRIDAY -> "monthblackfriday"
        BillingManager.NEW_VIP_YEAR_DISCOUNT -> "new_discountyearly_2170"
        BillingManager.NEW_VIP_YEAR -> "new_yearly_2170"
        else -> ""
    }
}
