/*
 * Shows ColoringEntity items in a 2- or 3-column grid, sizing each cell from the screen width.
 * Each cell gets a theme background colour, a grain texture, a grayscale corner thumbnail and a
 * bloom view. The item whose data index equals selectIndex starts the bloom animation, and when it
 * ends animEndAction runs. isMix must be set before the first bind, because columns and realWidth
 * are lazy and stay fixed after first use.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.view.ViewGroup
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemEventDetailBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.DimenResolver
import app.sync.getAspectRatio
import app.sync.isCompleted
import app.sync.loadImg

class EventDetailAdapter : BaseBindingQuickAdapter<ColoringEntity, ItemEventDetailBinding>(ItemEventDetailBinding::inflate) {

    /**
     * Evaluated once, so changing isMix after the first bind has no effect on the grid width.
     */
    private val columns by lazy {
        if (isMix) 2 else 3
    }

    /**
     * Example with pixel values, screen 1080, dimen20 60, dimen6 18 and 3 columns: (1080 - 120 -
     * 72) / 3 = 296.
     */
    private val realWidth by lazy {
        ((DimenResolver.getScreenWidth() - dimen20 * 2 - dimen6 * (columns - 1) * 2) * 1.0 / columns).toInt()
    }

    private val dimen6 by lazy {
        context.resources.getDimension(2131165923)
    }

    private val dimen20 by lazy {
        context.resources.getDimension(2131165480)
    }

    // Grayscale filter for the corner thumbnail.
    private val filter by lazy {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        ColorMatrixColorFilter(cm)
    }

    var isMix: Boolean = false
    /**
     * -1 matches no data index, so no item animates until a position is set.
     */
    var selectIndex = -1
    var themeColor: String? = ""
    var grainType: String? = ""
    var animEndAction: (() -> Unit)? = null

    fun setBgColor(color: String?) {
        themeColor = color
    }

    /**
     * A null or unrecognised grain type falls back to the same resource as "circuit".
     */
    private fun initGrainType(holder: BindingQuickHolder, grainType: String?) {
        holder.binding.ivGrain.setBackgroundResource(when (grainType) {
            "graph" -> 2131689750
            "slash" -> 2131689755
            "leaves" -> 2131689754
            "circuit" -> 2131689749
            else -> 2131689749
        })
    }

    /**
     * A ratio of exactly 1f gives a square cell. Otherwise, with realWidth 296, the height is 444
     * in mix mode (3/2) and 637 in non-mix mode (224/104, truncated).
     */
    private fun initHeight(holder: BindingQuickHolder, item: ColoringEntity) {
        val isPortrait = item.getAspectRatio() == 1f
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.height = if (isPortrait) {
                realWidth
            } else {
                if (isMix) {
                    (realWidth * 3 / 2f).toInt()
                } else
                    (realWidth * 224 / 104f).toInt()
            }
        }.run { holder.binding.root.layoutParams = this }
    }

    override fun convert(holder: BindingQuickHolder, item: ColoringEntity) {
        // Runs before the early return, so items without files still occupy correctly sized cells.
        initHeight(holder, item)
        if (TextUtils.isEmpty(item.thumbnailFile) && TextUtils.isEmpty(item.finishFile)) return

        var color = Color.parseColor("#cab7c0")
        // A non-empty themeColor must be parseable by Color.parseColor, which throws on invalid
        // strings.
        if (!themeColor.isNullOrEmpty()) {
            color = Color.parseColor(themeColor)
        }
        holder.binding.viewBg.setBackgroundColor(color)

        initGrainType(holder, grainType)

        holder.binding.ivCornerThumb.loadImg {
            url = item.thumbnailFile
            placeholderRes = 2131689620
            error(2131689620)
        }
        // Subtracting the header count turns the holder position into the data index that
        // selectIndex refers to.
        val idx = holder.adapterPosition - headerLayoutCount
        holder.binding.bloomView.showRealBeforeAnim = selectIndex != idx
        holder.binding.ivCornerThumb.colorFilter = filter
        if (item.isCompleted()) {
            holder.binding.bloomView.setBloomUrl(item.finishFile)
        } else {
            // Clearing the drawable stops a recycled view from showing a previous item's bloom
            // image.
            holder.binding.bloomView.showRealBeforeAnim = false
            holder.binding.bloomView.setImageDrawable(null)
        }
        if (selectIndex == idx) {
            holder.binding.bloomView.startBloomAnimation()
            holder.binding.bloomView.bloomEndAction = {
                animEndAction?.invoke()
            }
        }
    }
}
