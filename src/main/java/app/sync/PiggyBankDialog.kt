/*
 * Shows a saved gem total in a full-screen dialog, plays a timed coin-and-gem animation when the
 * total is above zero, then offers one in-app purchase. buildDialog inflates the binding and shows
 * the MaterialDialog. createContentView then reads the gem count, registers with BillingManager,
 * and either fills the UI at once or posts startAnimations. The animations run as one AnimatorSet
 * whose children are ordered only by their startDelay values, and the last fade-out calls
 * refreshUi to reveal the content and buy button. Purchase results return through the
 * BillingCallback methods, which open a PurchaseOrder and, on success, verify through the view
 * model and dismiss.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogPiggyBankBinding
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import app.sync.DimenResolver as DimensionProvider
import app.sync.DialogSizeBase as ContentDialogStyle

/**
 * Implements BillingCallback so BillingManager can hand purchase results and errors back to this
 * dialog.
 */
class PiggyBankDialog : BaseDialogFragment(), BillingCallback {
    /**
     * Assigned only in buildDialog; lateinit means any member touching it before buildDialog runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPiggyBankBinding
    /**
     * When false, startAnimations parks imageView1 at the top-center at full scale before playing.
     * When true, the slide animator is added to move it there from its layout position.
     */
    var shouldAnimate = false
    /**
     * Read once in createContentView; a null record counts as zero gems.
     */
    var record: PiggyBankRecord? = null
    /**
     * Zero selects the disabled buy button, a plain "0" message and no animation; any positive
     * value runs the animation and the count-up.
     */
    private var gemCount = 0
    /**
     * Set when an OK purchase opens a PurchaseOrder, so a repeated OK callback is ignored until
     * the order reports back and clears it.
     */
    private var purchasing = false
    /**
     * Kept so the verification callback can dismiss the MaterialDialog directly.
     */
    private var dialog: Dialog? = null
    /**
     * Scoped to the host activity, so the view model is shared with the activity rather than owned
     * by this dialog.
     */
    private val viewModel by activityViewModels<PiggyBankViewModel>()
    /**
     * Checked before every view update in animator and billing callbacks, because those run after
     * the code that scheduled them returned.
     */
    private val isAlive: Boolean get() = isActivityAlive()

    /**
     * Inflates the binding here so later lifecycle members can use it. The dialog is shown
     * immediately and made non-cancelable, so it closes only through dismiss calls.
     */
    override fun buildDialog(): Dialog {
        binding = DialogPiggyBankBinding.inflate(layoutInflater)
        val contentDialog = MaterialDialog(requireContext(), ContentDialogStyle()).apply {
            customView(
                view = binding.root,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            this.view.setBackgroundColor(requireContext().getColor(R.color.lottie_bg_color))
            // Keeps the content at least as tall as the status bar.
            this.view.minimumHeight = BarUtils.getStatusBarHeight()
            // Binds the dialog to this fragment's lifecycle through the MaterialDialogs lifecycle
            // extension.
            lifecycleOwner(this@PiggyBankDialog)
            show()
            cancelable(false)
        }
        dialog = contentDialog
        return contentDialog
    }

    override fun createContentView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ) {
        // update gem number
        gemCount = record?.getTotalStones() ?: 0
        // size the background to the screen
        binding.layoutBg.updateLayoutParams { width = DimensionProvider.screenWidth(); height = DimensionProvider.screenHeight() }
        // connect to billing
        BillingManager.getInstance().connect().setListener(this)
        // update ui
        if (gemCount == 0) {
            refreshUi()
        } else {
            // Posted so it runs after layout. startAnimations and the drop and slide animators
            // read contentLayout height and width, which are still 0 before the first layout pass.
            binding.contentLayout.post {
                if (isAlive) startAnimations()
            }
        }
        // track event
        EventTracker.trackPage(
            "savingpot", params = mapOf("save_gem" to gemCount)
        )
    }

    override fun onContentReady() {
        super.onContentReady()
        // The purchase branch only starts the billing flow; its outcome arrives later in
        // onPurchaseCompleted or onBillingError.
        setOnClickListeners(binding.imageView2, binding.titleText) { view ->
            when (view.id) {
                binding.titleText.id -> {
                    BillingManager.getInstance()
                        .purchaseInApp(activity, BillingManager.SKU_MONEY_BOX)
                    EventTracker.trackClickView(
                        "savingpot", "buygem", mapOf("buy_gem" to gemCount)
                    )
                }
                R.id.iv_close -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * Runs directly when there are no gems, or from the fade-out animator's end listener after the
     * animation. If billing has no formatted price yet, a fixed price string is used instead.
     */
    private fun refreshUi() {
        val price = BillingManager.getInstance().getFormattedPrice(BillingManager.SKU_MONEY_BOX)
            ?: "$1.99"
        binding.contentLayout.visibility = View.VISIBLE
        binding.imageView2.visibility = View.VISIBLE
        // update message
        if (gemCount > 0) {
            // Counts the message up from 0 to gemCount over 500 ms; for 120 gems, the text steps
            // through the interpolated integers 0 to 120.
            ValueAnimator.ofInt(0, gemCount).apply {
                addUpdateListener { animation ->
                    if (isAlive) {
                        binding.messageText.text = (animation.animatedValue as Int).toString()
                    }
                }
                duration = 500
            }.start()
        } else {
            binding.messageText.text = gemCount.toString()
        }
        // update info text
        binding.actionText.text = ResourceStringProvider.getString(
            R.string.piggy_info_1, RemoteConfigManager.piggyBankConfig.maxCount
        )
        // The price is formatted into this string, so it can be found again below to colour it
        // separately.
        val titleText = ResourceStringProvider.getString(R.string.str_box_buy_des, price)
        if (gemCount == 0) {
            // disable buy text button
            binding.titleText.isEnabled = false
            binding.titleText.setBackgroundResource(R.drawable.shape_corner_16_tr_1274e1_bl_ff8eb7_bg_disable)
            binding.titleText.setTextColor(requireContext().getColor(R.color.black_black_40))
            binding.titleText.text = titleText
            binding.filterImageView.setBackgroundResource(R.drawable.shape_circle_stroke_5_light_gray_ring_2_eeeeee_bg)
        } else {
            // enable buy text button
            binding.titleText.isEnabled = true
            binding.titleText.setBackgroundResource(R.drawable.bg_selector_rc20_start_1274e1_end_ff8eb7_with_grid_e3f3ff)
            binding.filterImageView.setBackgroundResource(R.drawable.ic_money_box_gem)
            // Splits the title into three coloured ranges around the price. For example, a price
            // of length 5 at index 8 in a 20-character title gives white 0–8, yellow 8–13 and
            // white 13–20. When the price starts at index 0, the leading white span is skipped
            // because it would be empty.
            val start = titleText.indexOf(price, ignoreCase = true)
            val ssb = SpannableString(titleText)
            // set the start part, white
            if (start > 0) {
                ssb.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.white)),
                    0,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // set the price part, yellow
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.yellow_ffc916)),
                start,
                start + price.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // set the end part, white
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.white)),
                start + price.length,
                titleText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.text = ssb
        }
    }

    /**
     * All children are played together and sequenced by their startDelay values, in ms. Slide runs
     * from 0 (only when shouldAnimate), then drop at 500, gem shake at 900, coin fade at 1200,
     * coin scale at 1700, stone fade at 2000, gem reveal at 2200, shake at 2300, fade-out and the
     * first stone bounce at 2700, and the other bounces at 2800 and 2900.
     */
    private fun startAnimations() {
        if (!shouldAnimate) {
            // Places the coin where the slide animator would end. For a 400×600 content layout
            // that is translationX 200 and translationY -600.
            binding.imageView1.translationY = -(binding.contentLayout.height.toFloat())
            binding.imageView1.translationX = binding.contentLayout.width / 2f
            binding.imageView1.scaleX = 1f
            binding.imageView1.scaleY = 1f
        }
        with(AnimatorSet()) {
            this.play(createDropAnimator())
                .with(createGemShakeAnimator())
                .with(createCoinFadeAnimator()).with(createCoinScaleAnimator())
                .with(createGemRevealAnimator())
                .with(createStoneFadeAnimator())
                .with(createStoneBounceAnimator(binding.ivStone1, 2700))
                .with(createStoneBounceAnimator(binding.ivStone2, 2800))
                .with(createStoneBounceAnimator(binding.ivStone3, 2900))
                .with(createShakeAnimator()).with(createFadeOutAnimator()).apply {
                    // Inside apply, the one-argument with resolves to AnimatorSet.Builder.with,
                    // not the two-argument stdlib with, so this adds the slide to the same set.
                    if (shouldAnimate) with(createCoinSlideAnimator())
                }
            // start all animators
            start()
        }
    }

    /**
     * Removes this dialog as BillingManager's listener so no billing callback reaches it after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingManager.getInstance().clearListener()
    }

    /**
     * Restores this dialog as BillingManager's listener whenever the manager reports a different
     * one on resume.
     */
    override fun onResume() {
        super.onResume()
        if (!BillingManager.getInstance().isListener(this)) {
            BillingManager.getInstance().setListener(this)
        }
    }

    /**
     * Only an OK response is handled; other codes are ignored here. Only the purchase's first SKU
     * is passed on.
     */
    override fun onPurchaseCompleted(responseCode: Int, purchase: Purchase) {
        if (!isAlive) return
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchasing) return
            purchasing = true
            val skuId = purchase.skus[0]
            // The PurchaseOrder is shown as a fragment and reports its outcome through
            // resultListener2.
            val loading = PurchaseOrder()
            loading.skuId = skuId
            loading.token = purchase.purchaseToken
            loading.purchaseType = "inApp"
            loading.orderId = purchase.orderId
            loading.resultListener2 = object : ResultCallback { override fun notifyResult(result: String, success: Boolean, live: Long) {
                if (success) {
                    // Verification runs for the current UserSession uid and the order id. Its
                    // callback forwards the result to resultListener with code 0 and then closes
                    // the dialog.
                    viewModel.verifyPurchase(UserSession.uid, loading.orderId) {
                        // notify refresh item
                        this@PiggyBankDialog.resultListener?.onResult(0, it.toString())
                        dialog?.dismiss()
                    }
                    EventTracker.trackClickView(
                        "savingpot", "pay_success", mapOf(
                            "order_result" to "success", "buy_gem" to gemCount
                        )
                    )
                }
                // Cleared on both success and failure so a later OK callback can start a new
                // order.
                purchasing = false
            } }
            loading.show(parentFragmentManager, "")
        }
    }

    /**
     * The toast is posted to the UI thread. Only the "purchase" and "onPurchasesUpdated" tags show
     * it; every other tag is dropped silently.
     */
    override fun onBillingError(tag: String, responseCode: Int, failMessage: String) {
        if (!isAlive) return
        activity?.runOnUiThread {
            when (tag) {
                "purchase", "onPurchasesUpdated" -> {
                    ToastUtils.showShort(R.string.uni_network_error)
                }
            }
        }
    }

    /**
     * Rocks imageView1 through 0°, 10°, -10° and back to 0° between 900 and 1150 ms, near the end
     * of the drop's bounce.
     */
    private fun createGemShakeAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0F, 10F, -10F, 0F).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val value = animation.animatedValue as Float
                    binding.imageView1.rotation = value
                }
            }
            interpolator = LinearInterpolator()
            duration = 250
            startDelay = 900
        }
    }

    /**
     * translationY runs from -height to from - height, with a bounce. For example, a content
     * height of 600, a filterImageView height of 200 and a dimension of 30 give from = 130, so the
     * coin moves from -600 to -470.
     */
    private fun createDropAnimator(): ValueAnimator {
        val from =
            (binding.filterImageView.height / 2F) + DimensionProvider.getDimension(R.dimen.image_view_31_safe_margin)
        val to = -binding.contentLayout.height
        return ValueAnimator.ofFloat(0f, from).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val value = animation.animatedValue as Float
                    binding.imageView1.translationY = value + to
                }
            }
            interpolator = BounceInterpolator()
            duration = 500
            startDelay = 500
        }
    }

    /**
     * Moves imageView1 from its layout position to (width/2, -height) and grows it from scale 0 to
     * 1 over the first 500 ms. It ends exactly where the non-animated path places it.
     */
    private fun createCoinSlideAnimator(): ValueAnimator {
        val toY = binding.contentLayout.height
        val toX = binding.contentLayout.width / 2F
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val percent = animation.animatedValue as Float
                    binding.imageView1.translationY = -(toY) * percent
                    binding.imageView1.translationX = (toX) * percent
                    if (!percent.isNaN()) {
                        binding.imageView1.scaleX = percent
                        binding.imageView1.scaleY = percent
                    }
                }
            }
            interpolator = DecelerateInterpolator()
            duration = 500
        }
    }

    /**
     * Continues from the coin fade at 1700–2200 ms, growing imageView1 back from 0.3 to 1.
     * imageView3 alpha falls from 0.7 to 0. imageView1's background switches to the gem drawable
     * as this starts, so the coin reappears as a gem.
     */
    private fun createCoinScaleAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val percent = animation.animatedValue as Float
                    if (!percent.isNaN()) {
                        binding.imageView1.scaleX = percent
                        binding.imageView1.scaleY = percent
                    }
                    binding.imageView1.alpha = percent
                    binding.imageView3.alpha = 1 - percent
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) { // set background
                    if (isAlive) {
                        binding.imageView1.setBackgroundResource(R.drawable.ic_money_box_gem)
                    }
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = 500
            startDelay = 1700
        }
    }

    /**
     * Runs at 1200–1700 ms. imageView1 shrinks and fades from 1 to 0.3 while imageView3 appears,
     * with alpha 0 to 0.7, and turns, with rotation 90° to 27°.
     */
    private fun createCoinFadeAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0.3f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val percent = animation.animatedValue as Float
                    if (!percent.isNaN()) {
                        binding.imageView1.scaleX = percent
                        binding.imageView1.scaleY = percent
                    }
                    binding.imageView1.alpha = percent
                    binding.imageView3.alpha = 1 - percent
                    binding.imageView3.rotation = 90 * percent
                }
            }
            interpolator = LinearInterpolator()
            duration = 500
            startDelay = 1200
        }
    }

    /**
     * Runs at 2200–2700 ms. imageView3 is set to alpha 0.4 and turns from 0° to 90°, then is
     * hidden at the end. Meanwhile imageView7 and imageView8 fade and scale in from 0 to 1. Both
     * listeners stay attached, so both fire.
     */
    private fun createGemRevealAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val percent = animation.animatedValue as Float
                    binding.imageView3.rotation = 90 * percent
                    binding.imageView7.alpha = percent
                    binding.imageView8.alpha = percent
                    if (!percent.isNaN()) {
                        binding.imageView8.scaleX = percent
                        binding.imageView8.scaleY = percent
                        binding.imageView7.scaleX = percent
                        binding.imageView7.scaleY = percent
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    if (isAlive) binding.imageView3.alpha = 0.4f
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    if (isAlive) binding.imageView3.alpha = 0f
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = 500
            startDelay = 2200
        }
    }

    /**
     * Rocks the gem through ±10° over 2300–2800 ms, overlapping the reveal.
     */
    private fun createShakeAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0F, 10F, -10F, 0F).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val value = animation.animatedValue as Float
                    binding.imageView1.rotation = value
                }
            }
            interpolator = LinearInterpolator()
            duration = 500
            startDelay = 2300
        }
    }

    /**
     * Runs at 2700–3200 ms. It starts at 0.4, so views revealed at full alpha drop to 0.4 on the
     * first frame and then fade out. Its end is what shows the real content, through refreshUi.
     */
    private fun createFadeOutAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0.4f, 0f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val value = animation.animatedValue as Float
                    binding.imageView4.alpha = value
                    binding.imageView5.alpha = value
                    binding.imageView6.alpha = value
                    binding.imageView7.alpha = value
                    binding.imageView8.alpha = value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    if (isAlive) refreshUi()
                }

                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = 500
            startDelay = 2700
        }
    }

    /**
     * Runs at 2000–2700 ms. imageView4 and imageView5 drift left and imageView6 drifts right. For
     * vertical movement, take midY = 40 and toY = 100: translationY is -10 at 0.25, -40 at 0.5,
     * -15 at 0.75 and 10 at 1.
     */
    private fun createStoneFadeAnimator(): ValueAnimator {
        val fromX = DimensionProvider.getDimension(R.dimen.image_view_16_safe_margin)
        val midX = DimensionProvider.getDimension(R.dimen.image_view_17_safe_margin)
        val midY = DimensionProvider.getDimension(R.dimen.image_view_31_safe_margin)
        val toY = DimensionProvider.getDimension(R.dimen.image_view_18_safe_margin)
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val percent = animation.animatedValue as Float
                    binding.imageView4.translationX = -(fromX) * percent
                    binding.imageView5.translationX = -(midX) * percent
                    binding.imageView6.translationX = (fromX) * percent
                    // rise during the first half, then fall
                    if (percent < 0.5F) {
                        binding.imageView4.translationY = -(midY) * percent
                        binding.imageView5.translationY = -(midY) * percent
                        binding.imageView6.translationY = -(midY) * percent
                    } else {
                        binding.imageView4.translationY = (percent - 0.5F) * toY - midY
                        binding.imageView5.translationY = (percent - 0.5F) * toY - midY
                        binding.imageView6.translationY = (percent - 0.5F) * toY - midY
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    if (isAlive) {
                        binding.imageView4.alpha = 0.6f
                        binding.imageView5.alpha = 0.6f
                        binding.imageView6.alpha = 0.6f
                    }
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = 700
            startDelay = 2000
        }
    }

    /**
     * Makes the view opaque at start and bounces it down from -from to 0 over 500 ms. The three
     * calls use delays of 2700, 2800 and 2900 ms, so the stones land one after another.
     */
    private fun createStoneBounceAnimator(view: View, delay: Long): ValueAnimator {
        val from = DimensionProvider.getDimension(R.dimen.image_view_9_safe_margin)
        return ValueAnimator.ofFloat(from, 0F).apply {
            addUpdateListener { animation ->
                if (isAlive) {
                    val value = animation.animatedValue as Float
                    view.translationY = -(value)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    if (isAlive) view.alpha = 1f
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            interpolator = BounceInterpolator()
            duration = 500
            startDelay = delay
        }
    }
}
