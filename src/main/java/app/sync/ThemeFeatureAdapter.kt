/*
 * Binds each EventParams item into a theme card row built from ItemFeatureThemeBinding. convert
 * paints the card and the badge gradient from the item's color string, loads the theme image,
 * fills the percentage, count and title texts, and sets which of them are visible. It also shows
 * the update date with a wider name margin for finished items, and passes row clicks with the item
 * and position to the optional callback.
 */
package app.sync

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.databinding.ItemFeatureThemeBinding

class ThemeFeatureAdapter(
    expanded: Boolean,
    private var itemClickListener: ClickCallback<in View, Any?, in Int, in String?, Unit>?
) : BaseBindingAdapter2<EventParams, ItemFeatureThemeBinding>(
    ItemFeatureThemeBinding::inflate,
) {

    /**
     * These lazy values are read from context on first access and then reused for every bound row.
     */
    private val updateLabel: String by lazy {
        this@ThemeFeatureAdapter.context.resources.getString(R.string.last_update)
    }
    private val updatedMargin: Int by lazy {
        context.resources.getDimension(app.sync.R.dimen.dp_16).toInt()
    }
    private val defaultMargin: Int by lazy {
        context.resources.getDimension(app.sync.R.dimen.dp_8).toInt()
    }

    fun setExpanded(expanded: Boolean) {}

    override fun convert(holder: BaseViewHolder2, item: EventParams) {
        val backgroundBuilder = DrawableCreator.Builder().setGradientAngle(270)
        if (item.getName().isNotEmpty()) {
            // getName must hold a color string that Color.parseColor accepts, or it throws.
            val colorInt = Color.parseColor(item.getName())
            holder.binding.card.setCardBackgroundColor(colorInt)
            // The gradient ends on the opaque item color and starts from the color that
            // ColorUtils.toTransparentHex returns for the name, with transparent gray as its
            // second argument.
            backgroundBuilder.setGradientColor(
                Color.parseColor(ColorUtils.toTransparentHex(item.getName(), "#008084a7")),
                colorInt
            )
        } else {
            // No theme color: fall back to the default gray
            val colorInt = Color.parseColor("#8084a7")
            holder.binding.card.setCardBackgroundColor(colorInt)
            backgroundBuilder.setGradientColor(Color.parseColor("#008084a7"), colorInt)
        }
        holder.binding.badge.background = backgroundBuilder.build()
        ImageLoader.loadImg(holder.binding.ivTheme) {
            url(item.getCursor())
        }
        // For example, version 250 and limit 30 give 250 * 30 / 100 = 75.
        val percentage = item.getVersion() * item.getLimit() / 100
        holder.binding.labelText.text = percentage.toString()
        holder.binding.footerText.text = "${item.getNames().size}/${item.getIds().size}"
        holder.binding.tvThemeName.text = item.getAccessToken()
        // The title shows the remainder of the limit, so limit 30 reads 70%.
        holder.binding.titleText.text =
            context.resources.getString(R.string.all_of, "${100 - item.getLimit()}%")
        // With no ids, the divisor falls back to 1 so it is never zero; 3 names of 4 ids give 75.
        holder.binding.progress
            .setPercentage(
                item.getNames().size * 100f / (if (item.getIds().isNotEmpty())
                    item.getIds().size.toFloat() else 1f)
            )
        // All three are hidden first so a reused holder never keeps the previous item's
        // visibility.
        holder.binding.icon.visibility = View.INVISIBLE
        holder.binding.labelText.visibility = View.INVISIBLE
        holder.binding.titleText.visibility = View.INVISIBLE
        // A limit from 0 to 99 with a positive percentage shows all three views, a positive
        // percentage with any other limit shows only the label, and a percentage of zero or less
        // leaves all three hidden.
        if (item.getLimit() in 0..99 && percentage > 0) {
            holder.binding.icon.visibility = View.VISIBLE
            holder.binding.labelText.visibility = View.VISIBLE
            holder.binding.titleText.visibility = View.VISIBLE
        } else if (percentage > 0) {
            holder.binding.labelText.visibility = View.VISIBLE
        }
        if (item.isFinished()) {
            holder.binding.tvUpdateTime.text =
                "$updateLabel: ${item.getTimestamp().formatter("yyyy.MM.dd")}"
            holder.binding.tvUpdateTime.visibility = View.VISIBLE
            // The name's layoutParams must be FrameLayout.LayoutParams or this cast throws, and
            // both branches write the margin back so reused rows reset.
            val params = holder.binding.tvThemeName.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = updatedMargin
            holder.binding.tvThemeName.layoutParams = params
        } else {
            holder.binding.tvUpdateTime.visibility = View.GONE
            val params = holder.binding.tvThemeName.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = defaultMargin
            holder.binding.tvThemeName.layoutParams = params
        }

        // The position is read when the click happens, not when the row is bound.
        holder.itemView.setOnClickListener { view: View ->
            this@ThemeFeatureAdapter.itemClickListener?.invoke(
                view,
                item,
                holder.adapterPosition,
                ClickSource.source()
            )
        }
    }


}
