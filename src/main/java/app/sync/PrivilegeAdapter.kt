/*
 * Binds privilege offers into list rows and pulses the price button of the one row matching
 * propType. convert picks a logo, texts and reward counts by item name, then bindItem fills the
 * shared expiry, price and discount views and wires the price click. One ValueAnimator is shared
 * by the whole adapter and scales whichever view pulseView holds, so at most one button pulses at
 * a time. The attach and detach callbacks pause and resume it for the row at animatedPosition, and
 * once a price is tapped the clicked flag keeps it stopped.
 */
package app.sync

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.talvirio.sdk.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter2
import com.ralrilor.game.pbn.databinding.ItemPrivilegeBinding
import app.sync.BillingManager as ShopManager
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import app.sync.Clock as TimeProvider
import app.sync.DateUtils as DateFormatUtils
import app.sync.ResourceStringProvider as ResourceUtils

/**
 * propType selects the item to pulse: 1 magic, 2 gift, 3 prompt, 5 ad; no item name matches any
 * other value. onItemClick receives the item whose price button was tapped and may be null.
 */
class PrivilegeAdapter(
    private val propType: Int,
    private var onItemClick: ((PrivilegeInfo) -> Unit)?
) : BaseBindingAdapter2<PrivilegeInfo, ItemPrivilegeBinding>(ItemPrivilegeBinding::inflate) {

    /**
     * Created on the first startPulse call. It scales pulseView, the view passed by the latest
     * startPulse call.
     */
    private var animator: ValueAnimator? = null

    // Price button currently scaled by the animator
    private var pulseView: View? = null

    // Adapter position of the item whose price button pulses
    private var animatedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Set on the first price tap and never cleared in this class; after that, startAnimationIfIdle
     * no longer starts the animator and resetScale restores scales.
     */
    private var clicked = false

    /**
     * Starts from the magic-pack defaults, which the "magic" branch keeps for its title and
     * description, then overrides them per item name.
     */
    override fun convert(holder: BindingQuickHolder, item: PrivilegeInfo) {
        val binding = holder.binding
        // Recycled holders may have been hidden by the else branch for an unknown name, so each
        // bind makes the row visible again first.
        binding.root.visibility = View.VISIBLE
        val currentTime = TimeProvider.currentTime()
        var defaultLogo = R.drawable.ic_privilege_magic_packs
        var defaultTitle = context.getString(R.string.magic_props)
        var defaultDesc = context.getString(R.string.magic_props_desc)
        var needScale = false

        when (item.name) {
            "newUserGift" -> {
                defaultLogo = R.drawable.ic_privilege_newuser_gift
                defaultTitle = context.getString(R.string.new_user_gift_title)
                defaultDesc = context.getString(R.string.new_user_gift_desc)
                // The new-user gift shows both groups: 500 gems, 30 magic and 50 bulbs.
                bindCounts(holder, true, true, 500, 30, 50)
                binding.ivTips.setOnClickListener {
                    showNewUserGiftTips(it)
                }
            }

            "magic" -> {
                defaultLogo = R.drawable.ic_privilege_magic_packs
                // needScale is true only when this item matches propType; for example propType 3
                // pulses the prompt row and no other.
                needScale = propType == 1
                bindCounts(holder, false, false)
                binding.ivTips.setOnClickListener {
                    showMagicTimesTips(it)
                }
            }

            "prompt" -> {
                defaultLogo = R.drawable.ic_privilege_unlimited_hints
                defaultTitle = context.getString(R.string.infinite_prompt)
                defaultDesc = context.getString(R.string.infinite_prompt_desc)
                needScale = propType == 3
                bindCounts(holder, false, false)
                binding.ivTips.setOnClickListener {
                    showUnlimitedHintsTips(it)
                }
            }

            "gift" -> {
                defaultLogo = R.drawable.ic_privilege_props_packs
                defaultTitle = context.getString(R.string.days_props)
                defaultDesc = context.getString(R.string.props_desc)
                needScale = propType == 2
                // Gems stay hidden, so the 0 is only written to the hidden text; magic and bulbs
                // show 50 each.
                bindCounts(holder, false, true, 0, 50, 50)
                binding.ivTips.setOnClickListener {
                    showPropsPackTips(it)
                }
            }

            "ad" -> {
                defaultLogo = R.drawable.ic_privilege_ad_free
                defaultTitle = context.getString(R.string.free_trial)
                defaultDesc = context.getString(R.string.free_trial_desc)
                needScale = propType == 5
                bindCounts(holder, false, false)
                binding.ivTips.setOnClickListener {
                    showAdFreeTips(it)
                }
            }

            else -> {
                // The row is hidden but still bound below with the default texts.
                binding.root.visibility = View.GONE
            }
        }
        bindItem(holder, currentTime, defaultLogo, defaultTitle, defaultDesc, item)
        if (needScale) {
            // adapterPosition is stored so the attach and detach callbacks can recognise this row
            // later.
            startPulse(binding.tvPrice, holder.adapterPosition)
        }
    }

    /**
     * Points the shared animator at view, restoring the previously pulsing view to full size when
     * a different one takes over. The animator is built once, running 0.8 to 1 and back every 500
     * ms forever; its listener reads pulseView on every frame, so swapping the field retargets the
     * running animation without rebuilding it.
     */
    fun startPulse(view: View, adapterPosition: Int) {
        this.animatedPosition = adapterPosition
        if (pulseView !== view) {
            pulseView?.scaleX = 1F
            pulseView?.scaleY = 1F
            pulseView = view
        }
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.8F, 1F).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 500L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    pulseView?.let { v -> updateScale(v, it) }
                }
            }
        }
        startAnimationIfIdle()
    }

    /**
     * Fills the views common to all rows. A Google Pay item, or one whose expireTime is still
     * ahead, shows the gold "use" button, the latter also with its expiry date; otherwise the row
     * shows the price from ShopManager, falling back to googleDefaultPrice when that is null, on a
     * red button.
     */
    fun bindItem(
        holder: BindingQuickHolder,
        currentTime: Long,
        defaultLogo: Int,
        defaultTitle: String,
        defaultDesc: String,
        item: PrivilegeInfo
    ) {
        holder.binding.ivIcon.setImageResource(defaultLogo)
        holder.binding.tvTitle.text = defaultTitle
        holder.binding.tvDesc.text = defaultDesc
        if (item.isGooglePay) {
            holder.binding.tvTime.visibility = View.INVISIBLE
            holder.binding.tvPrice.text = context.getString(R.string.use)
            holder.binding.tvPrice.setBackgroundResource(R.drawable.sp_bg_gold_with_gold_border_13dp)
            holder.binding.tvPrice.setTextColor(context.resources.getColor(R.color.skin_ff8754_0))
        } else {
            // Equal times count as expired, so an expireTime equal to currentTime shows the price.
            if (item.expireTime > currentTime) {
                holder.binding.tvTime.visibility = View.VISIBLE
                val formatTime = DateFormatUtils.format(item.expireTime, "yyyy-MM-dd")
                holder.binding.tvTime.text = context.getString(R.string.date_format, formatTime)
                holder.binding.tvPrice.text = context.getString(R.string.use)
                holder.binding.tvPrice.setBackgroundResource(R.drawable.sp_bg_gold_with_gold_border_13dp)
                holder.binding.tvPrice.setTextColor(context.resources.getColor(R.color.skin_ff8754_0))
            } else {
                holder.binding.tvTime.visibility = View.INVISIBLE
                holder.binding.tvPrice.text =
                    ShopManager.getInstance().getFormattedPrice(item.googleSku) ?: item.googleDefaultPrice
                holder.binding.tvPrice.setBackgroundResource(R.drawable.sp_bg_fb496d_with_red_border_13dp)
                holder.binding.tvPrice.setTextColor(context.resources.getColor(R.color.privilege_price_text))
            }
        }

        // Only 1 to 99 shows a badge; 0 and 100 hide it. A discount of 30 becomes "30%" and is
        // passed into discount_format.
        if (item.googleDiscount in 1..99) {
            holder.binding.ivDiscount.visibility = View.VISIBLE
            holder.binding.tvDiscount.visibility = View.VISIBLE
            if (item.discountStyle == "blackFriday") {
                holder.binding.ivDiscount.setImageResource(R.drawable.ic_privilege_black_friday)
                holder.binding.tvDiscount.setTextColor(context.resources.getColor(R.color.skin_3F322C_0))
            } else {
                holder.binding.ivDiscount.setImageResource(R.drawable.ic_privilege_cheap)
                holder.binding.tvDiscount.setTextColor(context.resources.getColor(R.color.white))
            }
            val discount = item.googleDiscount.toString() + "%"
            holder.binding.tvDiscount.text =
                context.resources.getString(R.string.discount_format, discount)
        } else {
            holder.binding.ivDiscount.visibility = View.INVISIBLE
            holder.binding.tvDiscount.visibility = View.INVISIBLE
        }
        // A tap stops the pulse for good: clicked is set before resetScale, so the scales are
        // restored to 1 and later binds cannot restart the animator.
        holder.binding.tvPrice.setOnClickListener {
            onItemClick?.invoke(item)
            clicked = true
            resetScale(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingQuickHolder) {
        super.onViewAttachedToWindow(holder)
        // Resumes the pulse when the tracked row scrolls back in; startAnimationIfIdle skips it
        // after a click.
        if (holder.adapterPosition == animatedPosition) {
            startAnimationIfIdle()
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingQuickHolder) {
        super.onViewDetachedFromWindow(holder)
        // Pauses the shared animator when the tracked row leaves the window; before any click its
        // scale stays where the cancel left it.
        if (holder.adapterPosition == animatedPosition) {
            resetScale(holder)
        }
    }

    /**
     * Cancel leaves the view at its current scale. Scale is reset to 1 only after a click, on the
     * pulsing view and on a non-null holder.
     */
    fun resetScale(holder: BindingQuickHolder? = null) {
        animator?.cancel()
        if (clicked) {
            holder?.binding?.tvPrice?.scaleX = 1F
            holder?.binding?.tvPrice?.scaleY = 1F
            pulseView?.scaleX = 1F
            pulseView?.scaleY = 1F
        }
    }

    /**
     * Shows or hides the gems pair by showDiamonds and both the magic and bulb pairs by
     * showMagics; all three texts are written as "X" plus the count, e.g. "X500", even when
     * hidden.
     */
    fun bindCounts(
        holder: BindingQuickHolder,
        showDiamonds: Boolean,
        showMagics: Boolean,
        diamonds: Int = 0,
        magics: Int = 0,
        bulbs: Int = 0
    ) {
        holder.binding.ivGems.visibility = if (showDiamonds) View.VISIBLE else View.GONE
        holder.binding.tvGems.visibility = if (showDiamonds) View.VISIBLE else View.GONE
        holder.binding.ivMagic.visibility = if (showMagics) View.VISIBLE else View.GONE
        holder.binding.tvMagic.visibility = if (showMagics) View.VISIBLE else View.GONE
        holder.binding.ivBulb.visibility = if (showMagics) View.VISIBLE else View.GONE
        holder.binding.tvBulb.visibility = if (showMagics) View.VISIBLE else View.GONE
        holder.binding.tvGems.text = "X$diamonds"
        holder.binding.tvMagic.text = "X$magics"
        holder.binding.tvBulb.text = "X$bulbs"
    }

    /**
     * Returns after a click, and calls start only on an existing animator that is not running, so
     * repeated binds and attaches leave a running pulse alone.
     */
    fun startAnimationIfIdle() {
        if (clicked) return
        if (animator != null && animator?.isRunning == false) {
            animator?.start()
        }
    }

    private companion object {
        /**
         * Copies the animator's current Float value, between 0.8 and 1, into both scale axes so
         * the view grows and shrinks uniformly.
         */
        fun updateScale(
            scaleView: View,
            animation: ValueAnimator
        ) {
            val animatedValue = animation.animatedValue as Float
            scaleView.scaleX = animatedValue
            scaleView.scaleY = animatedValue
        }

        /**
         * Each tips helper passes one localized string to showTips on the tapped icon, with an
         * empty second argument.
         */
        @JvmStatic
        fun showNewUserGiftTips(clickView: View) {
            clickView.showTips(ResourceUtils.getString(R.string.new_user_gift_tips), "")
        }

        @JvmStatic
        fun showMagicTimesTips(clickView: View) {
            clickView.showTips(ResourceUtils.getString(R.string.magic_times_tips), "")
        }

        @JvmStatic
        fun showUnlimitedHintsTips(clickView: View) {
            clickView.showTips(ResourceUtils.getString(R.string.unlimited_hints_tips), "")
        }

        @JvmStatic
        fun showPropsPackTips(clickView: View) {
            clickView.showTips(ResourceUtils.getString(R.string.props_pack_tips), "")
        }

        @JvmStatic
        fun showAdFreeTips(clickView: View) {
            clickView.showTips(ResourceUtils.getString(R.string.ad_free_tips), "")
        }
    }
}
