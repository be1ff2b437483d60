/*
 * Fills each card of a daily puzzle list with its aspect ratio, day label, image, reward badge,
 * music and unlock icons and lock overlay. convert calls the helpers in that order.
 * updateLockState runs last, so its changes to the got label and reward row override those made
 * earlier. The day number of a card comes from its adapter position, not from the item. currentDay
 * must be set before binding, and cards only reflect a new value once they are bound again.
 */
package app.sync

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemPuzzleColorBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.puzzle.http.DailyDrawingInfo
import com.ralrilor.game.pbn.modules.puzzle.http.PuzzleRewardInfo

class PuzzleColorAdapter :
    BaseBindingQuickAdapter<DailyDrawingInfo, ItemPuzzleColorBinding>(ItemPuzzleColorBinding::inflate) {
    /**
     * A value of 0 locks every card. Values 1 to 4 lock or unlock each card by its day. Any value
     * outside 0..4, including negatives, unlocks every card.
     */
    var currentDay = 0

    override fun convert(holder: BindingQuickHolder, item: DailyDrawingInfo) {
        applyCanvasRatio(holder, item.drawingInfo)
        // The label is 1-based, so position 0 shows day 1.
        holder.binding.colorName.text = ResourceStringProvider.getString(
            R.string.puzzle_day_label_fmt,
            holder.layoutPosition + 1
        )
        loadCanvasImage(holder, item)
        bindReward(holder, item.rewardInfo)
        // The music icon gets a progress of 100 for a complete item and 0 otherwise.
        ColoringItemBinder.bindMusicIcon(
            holder.binding.ivMusic,
            if (item.isComplete) 100 else 0,
            item.drawingInfo.labelMap.musicLabel
        )
        ColoringItemBinder.bindUnlockMode(
            item.drawingInfo,
            holder.binding.ivUnlockMode,
            holder.binding.tvPrice
        )
        updateLockState(holder, item)
    }

    fun applyCanvasRatio(holder: BindingQuickHolder, entity: ColoringEntity) {
        // Completed drawings are shown square, and the rest use the 146:219 portrait ratio.
        if (entity.isCompleted()) {
            holder.binding.ivCanvas.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "1:1"
            }
        } else {
            holder.binding.ivCanvas.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "146:219"
            }
        }
    }

    /**
     * Exactly one of the got label and the reward row ends up visible.
     */
    fun setRewardState(holder: BindingQuickHolder, isReceived: Boolean) {
        if (isReceived) {
            holder.binding.llReward.isVisible = false
            holder.binding.tvGot.isVisible = true
        } else {
            holder.binding.tvGot.isVisible = false
            holder.binding.llReward.isVisible = true
        }
    }

    /**
     * The four views are first reset to the reward-present state because holders are recycled.
     * Only the first positive count, in the order stones, magic, tips, is shown. For example,
     * stones 0, magic 3 and tips 5 shows the magic icon with "x3". When every count is zero or
     * less, only tvNotGet is visible.
     */
    fun bindReward(holder: BindingQuickHolder, info: PuzzleRewardInfo) {
        holder.binding.tvNotGet.isVisible = false
        holder.binding.tvReward.isVisible = true
        holder.binding.ivReward.isVisible = true
        holder.binding.tvRewardNum.isVisible = true
        when {
            info.stoneCount > 0 -> {
                holder.binding.ivReward.setImageResource(R.mipmap.icon_reward_gem)
                holder.binding.tvRewardNum.text = "x${info.stoneCount}"
            }

            info.magicPropCount > 0 -> {
                holder.binding.ivReward.setImageResource(R.mipmap.icon_reward_magic)
                holder.binding.tvRewardNum.text = "x${info.magicPropCount}"
            }

            info.tipPropCount > 0 -> {
                holder.binding.ivReward.setImageResource(R.mipmap.icon_reward_tip)
                holder.binding.tvRewardNum.text = "x${info.tipPropCount}"
            }

            else -> {
                holder.binding.tvNotGet.isVisible = true
                holder.binding.tvReward.isVisible = false
                holder.binding.ivReward.isVisible = false
                holder.binding.tvRewardNum.isVisible = false
            }
        }
    }

    fun loadCanvasImage(holder: BindingQuickHolder, info: DailyDrawingInfo) {
        // The tag marks which item this recycled holder now shows. Every callback below checks it,
        // so a late result from an earlier item's load is dropped.
        holder.binding.root.tag = info.drawingInfo.coloringId
        val imageView = holder.binding.ivCanvas
        // A complete item loads its cover, and any other item loads its thumbnail. The signature
        // from getThumbnailInfo is added to the cache key, so a change in that info forces a fresh
        // load instead of a cached image.
        ImageLoader.loadWithCallback(imageView, imgConfig = {
            this.url(
                if (info.isComplete) {
                    info.drawingInfo.getCoverUri()
                } else {
                    info.drawingInfo.getThumbnailUri()
                }
            )
            this.transformations.add(CenterCrop())
            this.signature(info.drawingInfo.getThumbnailInfo())
            this.setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            this.placeholder(R.mipmap.ic_image_placeholder)
            this.error(R.mipmap.ic_image_load_failed)
        }, onLoadFailed = {
            if (holder.binding.root.tag == info.drawingInfo.coloringId)
                imageView.setImageResource(R.mipmap.ic_image_load_failed)
        }, onLoadCleared = {
            if (holder.binding.root.tag == info.drawingInfo.coloringId)
                imageView.setImageResource(R.mipmap.ic_image_placeholder)
        }, onResourceReady = {
            if (holder.binding.root.tag == info.drawingInfo.coloringId)
                imageView.setImageDrawable(it)
        })
    }

    fun updateLockState(holder: BindingQuickHolder, info: DailyDrawingInfo) {
        // The codes are 2 for the current day, -1 for tomorrow, 1 for unlocked and 0 for locked.
        // For example, with currentDay 3, day 3 gets 2, day 4 gets -1, days 1 and 2 get 1, and day
        // 5 and later get 0. A currentDay of 0 is caught by the first branch, so the inner choice
        // only sees values 1 to 4.
        val stateCode = when {
            currentDay == 0 -> 0

            currentDay in 0..4 -> {
                when {
                    holder.layoutPosition + 1 == currentDay -> 2 // 当前画稿
                    // 明日解锁
                    holder.layoutPosition + 1 == currentDay + 1 -> -1

                    // 已解锁画稿
                    holder.layoutPosition + 1 <= currentDay + 1 && holder.layoutPosition + 1 < currentDay -> 1

                    // 未解锁画稿
                    else -> 0
                }
            }

            else -> 1
        }
        // For open cards, the canvas is greyed (saturation 0) only when the day is past and its
        // drawing is not complete.
        if (stateCode > 0) {
            holder.binding.clLock.isVisible = false
            setRewardState(holder, info.isComplete)
            holder.binding.shade.isVisible = false
            if (info.isComplete || stateCode == 2) {
                holder.binding.ivCanvas.setSaturation(1f)
            } else {
                holder.binding.ivCanvas.setSaturation(0f)
            }
        } else {
            // Locked cards always show the reward row and a full-colour canvas under the shade.
            // The tomorrow text appears only for code -1.
            holder.binding.tvGot.isVisible = false
            holder.binding.llReward.isVisible = true
            holder.binding.shade.isVisible = true
            holder.binding.clLock.isVisible = true
            holder.binding.tvTomorrowUnlock.isVisible = stateCode == -1
            holder.binding.ivCanvas.setSaturation(1f)
        }
    }

}
