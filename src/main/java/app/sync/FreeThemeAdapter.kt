/*
 * Binds each SyncState to a theme card in a list adapter that supports load-more. convert colours
 * the card from the item's name, or from a fixed grey when the name is empty. It lays a gradient
 * built from that colour over the background view and loads the image from the cursor field. It
 * shows names against ids as a count and a progress percentage. For finished items it also shows
 * the formatted timestamp and raises the theme name with a larger bottom margin. The lazy fields
 * read the adapter's context on first use, so they are only touched while items are being bound.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemFreeThemeListBinding

class FreeThemeAdapter : BaseBindingQuickAdapter<SyncState, ItemFreeThemeListBinding>(ItemFreeThemeListBinding::inflate), LoadMoreModule {
    private val updatePrefix by lazy { context.resources.getString(R.string.pbn_date_updated_at) }
    private val bottomMarginUpdated by lazy { context.resources.getDimension(R.dimen.dp50).toInt() }
    private val bottomMarginDefault by lazy { context.resources.getDimension(R.dimen.dp34).toInt() }

    override fun convert(holder: BindingQuickHolder, item: SyncState) {
        val drawableCreator: DrawableCreator.Builder = DrawableCreator.Builder().setGradientAngle(270)
        if (item.name.isNotEmpty()) {
            // name must be a colour string that Color.parseColor accepts, such as "#RRGGBB".
            // Anything else makes parseColor throw, and the whole bind fails.
            val color: Int = Color.parseColor(item.name)
            holder.binding.cardView.setCardBackgroundColor(color)
            // The gradient runs at angle 270 from a transparent form of the same colour to the
            // solid colour. The fallback branch builds the same kind of gradient from fixed
            // values.
            drawableCreator.setGradientColor(Color.parseColor(ColorUtils.toTransparentHex(item.name, "#008084a7")), color);
        } else {
            val color: Int = Color.parseColor("#8084a7")
            holder.binding.cardView.setCardBackgroundColor(color)
            drawableCreator.setGradientColor(Color.parseColor("#008084a7"), color);
        }
        holder.binding.backgroundView.background = drawableCreator.build()
        holder.binding.ivTheme.loadImg {
            url(item.cursor)
        }
        holder.binding.valueText.text = "${item.names.size}/${item.ids.size}"
        holder.binding.tvThemeName.text = item.accessToken
        // An empty ids list would make the divisor zero, so 1 is used instead. For example, 3
        // names and 0 ids gives 3 * 100 / 1 = 300, while 3 names and 4 ids gives 75.
        val percent =
            if (item.ids.isEmpty()) 1f else item.ids.size.toFloat()
        holder.binding.progress.setPercentage(item.names.size.toFloat() * 100f / percent)

        if (item.finished) {
            val updateString =
                updatePrefix + ": " + DateUtils.format(
                    item.timestamp,
                    "yyyy.MM.dd"
                )
            holder.binding.tvUpdateTime.text = updateString
            holder.binding.tvUpdateTime.visibility = View.VISIBLE
            // The cast needs the theme name view to sit in a FrameLayout. Both branches set the
            // margin, so a recycled holder never keeps the margin from its previous item.
            holder.binding.tvThemeName.updateLayoutParams<FrameLayout.LayoutParams> {
                bottomMargin = bottomMarginUpdated
            }
        } else {
            holder.binding.tvUpdateTime.visibility = View.GONE
            holder.binding.tvThemeName.updateLayoutParams<FrameLayout.LayoutParams> {
                bottomMargin = bottomMarginDefault
            }
        }
    }
}
