/*
 * Binds each SyncState to a theme card and supports load-more. item.name sets the card colour and
 * gradient, and item.cursor sets the image. Progress comes from names against ids, the finish date
 * from timestamp, and a count badge from version and limit. Every visibility and margin is set on
 * each bind, because holders are recycled.
 */
package app.sync

import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemThemeListBinding
import app.sync.DateUtils as DateFormatUtils

/**
 * 主题列表
 */
class ThemeListAdapter : BaseBindingQuickAdapter<SyncState, ItemThemeListBinding>(
    inflateFun = ItemThemeListBinding::inflate
), LoadMoreModule {

    /**
     * Lazy, so the string and dimensions are read from the adapter's context on first bind and
     * then cached.
     */
    val defaultLabel by lazy {
        context.resources.getString(R.string.CN00165)
    }

    val bottomMarginWithDate by lazy {
        context.resources.getDimension(R.dimen.dp55).toInt()
    }

    val bottomMarginNoDate by lazy {
        context.resources.getDimension(R.dimen.dp20).toInt()
    }

    override fun convert(holder: BindingQuickHolder, item: SyncState) {
        val binding = holder.binding
        val gradientDrawableBuilder = DrawableCreator.Builder().setGradientAngle(270)
        // item.name must be a colour string that Color.parseColor accepts, because a malformed
        // value throws; an empty name falls back to #8084a7.
        if (item.name.isEmpty().not()) {
            val parseColor = Color.parseColor(item.name)
            binding.cardView.setCardBackgroundColor(parseColor)
            // The 270-degree gradient runs from a transparent form of the item colour to the
            // opaque colour; the fallback uses #008084a7, the same grey with alpha 00.
            gradientDrawableBuilder.setGradientColor(
                Color.parseColor(ColorUtils.toTransparentHex(item.name, "#008084a7")), parseColor
            )
        } else {
            val parseColor = Color.parseColor("#8084a7")
            binding.cardView.setCardBackgroundColor(parseColor)
            gradientDrawableBuilder.setGradientColor(
                Color.parseColor("#008084a7"), parseColor
            )
        }
        binding.blView.background = gradientDrawableBuilder.build()
        ImageLoader.loadImg(binding.ivTheme) {
            load(item.cursor)
        }
        // Integer math truncates: version 7 and limit 30 give 210 / 100 = 2, and any product below
        // 100 gives 0.
        val leftImageNumber = item.version * item.limit / 100
        binding.blTextView.text = leftImageNumber.toString()
        val completedNumber = item.names.size
        // Shows completed over total, for example 3 names of 10 ids gives "3/10".
        val numberText = "$completedNumber/${item.ids.size}"
        binding.countText.text = numberText
        binding.tvThemeName.text = item.accessToken
        binding.titleText.text = context.resources.getString(
            R.string.CH00696, "${100 - item.limit}%"
        )
        // Percent of ids completed, for example 3 of 10 gives 30.0; an empty ids list divides by 1
        // to avoid dividing by zero.
        val currentDegree = completedNumber * 100F / (if (item.ids.isEmpty()) 1F else item.ids.size.toFloat())
        binding.progressCircle.setPercentage(currentDegree)
        // A finished theme shows its date line and lifts the name with the larger margin; the else
        // branch restores the small margin for recycled holders.
        if (item.finished) {
            val finishedAt = DateFormatUtils.format(item.timestamp, "yyyy.MM.dd")
            val finishedInfo = "$defaultLabel: $finishedAt"
            binding.tvUpdateTime.text = finishedInfo
            binding.tvUpdateTime.visibility = View.VISIBLE
            val layoutParams = binding.tvThemeName.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomMarginWithDate
            binding.tvThemeName.layoutParams = layoutParams
        } else {
            binding.tvUpdateTime.visibility = View.GONE
            val layoutParams = binding.tvThemeName.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomMarginNoDate
            binding.tvThemeName.layoutParams = layoutParams
        }
        // Hidden first, so a recycled holder never keeps badges from its previous item.
        binding.imageView.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
        binding.blTextView.visibility = View.INVISIBLE
        // With limit 30 and a count of 2, all three show and titleText reads "70%". A limit
        // outside 0..99 shows only the count. A count of 0 or less shows none.
        if ((0..99).contains(item.limit) && leftImageNumber > 0) {
            binding.imageView.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.blTextView.visibility = View.VISIBLE
        } else if (leftImageNumber > 0) {
            binding.blTextView.visibility = View.VISIBLE
        }
    }

}
