/*
 * Binds each special-offer row. convert picks per-offer values from the item's name: the icon, the
 * tag, the description, and the SKU and fallback text for the struck-through original price.
 * bindPriceViews then fills the shared views. Each row shows either an activated state or the live
 * price against a crossed-out original, plus a discount badge when one applies. Only the gift
 * offer shows item counts in place of the description.
 */
package app.sync

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import com.ralrilor.game.pbn.databinding.ItemSpecialOfferBinding
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo

class SpecialOfferAdapter  : BaseBindingAdapter<PrivilegeInfo, ItemSpecialOfferBinding>(ItemSpecialOfferBinding::inflate){
    /**
     * Starts from the magic offer's values, so the "magic" branch only sets visibility; the other
     * known names overwrite all five values before binding.
     */
    override fun convert(holder: BindingQuickHolder, item: PrivilegeInfo) {
        var originalPriceSku = BillingManager.SKU_MAGIC_TIMES_LIMIT
        var price = "$9.99"
        var titleResId = R.drawable.special_offer_magic_icon
        var tagText: String = context.getString(R.string.short_magic_props)
        var originalPriceText: String = context.getString(R.string.short_magic_desc)
        when (item.name) {
            "magic" -> {
                bindMagicCounts(holder, false)
            }

            "prompt" -> {
                tagText = context.getString(R.string.short_infinite_prompt)
                originalPriceText = context.getString(R.string.short_bulb_desc)
                originalPriceSku = BillingManager.SKU_UNLIMITED_HINTS
                titleResId = R.drawable.special_offer_prompt_icon
                price = "$6.99"
                bindMagicCounts(holder, false)
            }

            "ad" -> {
                tagText = context.getString(R.string.short_free_trial)
                originalPriceText = context.getString(R.string.short_free_desc)
                originalPriceSku = BillingManager.SKU_AD_FREE
                titleResId = R.drawable.special_offer_ad_icon
                price = "$6.99"
                bindMagicCounts(holder, false)
            }

            "gift" -> {
                tagText = context.getString(R.string.short_days_props)
                originalPriceText = context.getString(R.string.props_desc)
                originalPriceSku = BillingManager.SKU_PROPS_PACK
                titleResId = R.drawable.special_offer_gift_icon
                price = "$2.99"
                bindMagicCounts(holder, true, 50, 50)
            }

            else -> {
                holder.binding.root.isVisible = false
            }
        }
        bindPriceViews(holder, originalPriceSku, price, titleResId, tagText, originalPriceText, item)
    }
    /**
     * Fills the shared views for one row. originalPriceSku and price feed only the struck-through
     * original price; the live price comes from bean.googleSku.
     */
    private fun bindPriceViews(
        holder: BindingQuickHolder, originalPriceSku: String,
        price: String, titleResId: Int,
        tagText: String,
        originalPriceText: String,
        bean: PrivilegeInfo
    ) {
        holder.binding.apply {
            productImage.setImageResource(titleResId)
            this.tagText.text = tagText
            tvDesc.text = originalPriceText
        }
        // An active privilege swaps both price texts for the activated label; INVISIBLE keeps
        // their layout space.
        if (bean.isGooglePay) {
            holder.binding.tvPrice.visibility = View.INVISIBLE
            holder.binding.tvOriginalPrice.visibility = View.INVISIBLE
            holder.binding.tvActivated.visibility = View.VISIBLE
            holder.binding.divider.setBackgroundResource(R.drawable.gradient_ff67cd_fea52d)
        } else {
            holder.binding.tvPrice.visibility = View.VISIBLE
            holder.binding.tvOriginalPrice.visibility = View.VISIBLE
            holder.binding.tvActivated.visibility = View.INVISIBLE
            holder.binding.divider.setBackgroundResource(R.drawable.gradient_ff67cd_fea52d)
            // The price is resolved through the billing manager for the bean's SKU, falling back
            // to googleDefaultPrice when it returns null.
            val formattedPrice: String? = BillingManager.getInstance().getFormattedPrice(bean.googleSku)
            holder.binding.tvPrice.text = formattedPrice ?: bean.googleDefaultPrice
            holder.binding.divider.setBackgroundResource(R.drawable.gradient_7c87e9_77b2ff)
            // The original price uses the offer's own SKU or the hard-coded fallback: a prompt
            // offer with no formatted price shows "($6.99)".
            val formattedPrice2: String? = BillingManager.getInstance().getFormattedPrice(originalPriceSku)
            val priceText = "(" + (formattedPrice2 ?: price) + ")"
            holder.binding.tvOriginalPrice.text = priceText
            // Adds the strike-through flag to the existing paint flags without clearing any
            // others.
            holder.binding.tvOriginalPrice.paintFlags =
                holder.binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The badge shows only for 1 to 99: for example, 30 becomes "30%" in
        // purchase_discount_text, while 0 or 100 hides it.
        if (bean.googleDiscount in 1..99) {
            holder.binding.ivPrivilegeDiscount.visibility = View.VISIBLE
            holder.binding.tvPrivilegeDiscount.visibility = View.VISIBLE
            val discount: String = bean.googleDiscount.toString() + "%"
            holder.binding.tvPrivilegeDiscount.text = context.resources
                .getString(R.string.purchase_discount_text, discount)
        } else {
            holder.binding.ivPrivilegeDiscount.visibility = View.INVISIBLE
            holder.binding.tvPrivilegeDiscount.visibility = View.INVISIBLE
        }
    }

    /**
     * Toggles between the description and the magic and bulb counts: gift rows show the counts and
     * hide tvDesc, and every other row does the opposite.
     */
    private fun bindMagicCounts(
        holder: BindingQuickHolder,
        isGift: Boolean,
        giftCount: Int = 0,
        price: Int = 0
    ) {
        holder.binding.apply {
            tvDesc.visibility = if (isGift) View.INVISIBLE else View.VISIBLE
            ivMagic.visibility = if (isGift) View.VISIBLE else View.INVISIBLE
            tvMagic.visibility = if (isGift) View.VISIBLE else View.INVISIBLE
            ivBulb.visibility = if (isGift) View.VISIBLE else View.INVISIBLE
            tvBulb.visibility = if (isGift) View.VISIBLE else View.INVISIBLE
            // The texts are set even when hidden: the gift call gives "X50" for both, and other
            // rows get "X0". The value passed as price fills tvBulb.
            val counts: String = "X" + giftCount
            val priceText: String = "X" + price
            tvMagic.text = counts
            tvBulb.text = priceText
        }
    }
}
