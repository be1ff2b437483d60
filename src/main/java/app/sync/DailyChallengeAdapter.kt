/*
 * Fills one daily challenge row from its entity: the name, the limit time formatted with the
 * pattern mm:ss.SS, completion visibility, an optional gradient background, a sized thumbnail and
 * three reward counts. convert drives the binding and delegates to the three bind helpers, each of
 * which writes only to the binding it is passed. The thumbnail helper sizes its views
 * asynchronously, inside the image loader callback.
 */
package app.sync

import android.graphics.Color
import android.view.View
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemDailyChallengeBinding
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity

class DailyChallengeAdapter : BaseBindingItemBinder<DailyChallengeEntity,ItemDailyChallengeBinding> (ItemDailyChallengeBinding::inflate){


    override fun convert(holder: BaseItemBinderViewHolder, data: DailyChallengeEntity) {

        //--------------------数据绑定----------------------//
        holder.binding.apply {

            imageFilter.text = data.name

            // Set even for completed entries; bindCompletionState, called next, hides this view
            // when the entry is completed.
            tvTarget.text = DateUtils.format(data.limitTime, "mm:ss.SS")

            bindCompletionState(this, data)

            // The gradient is applied only when both color strings are non-empty; Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (data.gradientColorStart.isNotEmpty() && data.gradientColorEnd.isNotEmpty()) {
                blViewFourth.background = DrawableCreator.Builder()
                    .setGradientColor(
                        Color.parseColor(data.gradientColorStart),
                        Color.parseColor(data.gradientColorEnd)
                    )
                    .build()
            }

            bindColoringImage(this,data)
            bindRewardCounts(this,data)


        }

    }


    /**
     * Any drawable whose intrinsic width differs from its height, even 200x199, gets the dp_160 by
     * p_100 box, with dp_163 by p_106 for the stroke. Only an exact match gets the square p_100
     * box with a p_106 stroke.
     */
    fun bindColoringImage(binding: ItemDailyChallengeBinding, entity: DailyChallengeEntity) {
        binding.ivColoring.loadImgIntoTarget({
            url(entity.drawingInfo.thumbnailFile)
        }) { drawable ->
            // Adjust layout based on drawable aspect ratio
            when {
                drawable.intrinsicWidth != drawable.intrinsicHeight -> {
                    // Non-square image: set specific dimensions
                    with(binding.ivColoring) {
                        // Assigning layoutParams back, rather than only mutating it, makes the
                        // view request a new layout.
                        layoutParams = layoutParams.apply {
                            width = DimenResolver.dimenPx(R.dimen.dp_160).toInt()
                            height = DimenResolver.dimenPx(R.dimen.p_100).toInt()
                        }
                    }
                    with(binding.ivColoringStroke) {
                        layoutParams = layoutParams.apply {
                            width = DimenResolver.dimenPx(R.dimen.dp_163).toInt()
                            height = DimenResolver.dimenPx(R.dimen.p_106).toInt()
                        }
                    }
                }
                else -> {
                    // Square image
                    with(binding.ivColoring) {
                        layoutParams = layoutParams.apply {
                            width = DimenResolver.dimenPx(R.dimen.p_100).toInt()
                            height = DimenResolver.dimenPx(R.dimen.p_100).toInt()
                        }
                    }
                    with(binding.ivColoringStroke) {
                        layoutParams = layoutParams.apply {
                            width = DimenResolver.dimenPx(R.dimen.p_106).toInt()
                            height = DimenResolver.dimenPx(R.dimen.p_106).toInt()
                        }
                    }
                }
            }
            // Set only after both views are resized, inside the callback, so the image first
            // appears at its final size.
            binding.ivColoring.setImageDrawable(drawable)
        }
    }

    /**
     * Each branch sets all four views, so a reused row never keeps the other state's visibility or
     * status text.
     */
    fun bindCompletionState(binding: ItemDailyChallengeBinding, entity: DailyChallengeEntity) {
        if (entity.completed) {
            binding.ivComplete.visibility = View.VISIBLE
            binding.tvTarget.visibility = View.GONE
            binding.tvTargetDesc.visibility = View.GONE
            binding.groupFirst.text = ResourceStringProvider.getString(R.string.daily_complete)
        } else {
            binding.ivComplete.visibility = View.GONE
            binding.tvTarget.visibility = View.VISIBLE
            binding.tvTargetDesc.visibility = View.VISIBLE
            binding.groupFirst.text = ResourceStringProvider.getString(R.string.daily_not_complete)
        }
    }

    /**
     * For each slot, a count above zero shows as text, so 3 becomes "x3", and shows the icon (a
     * reused row may have hidden it). Zero or less hides that slot's icon.
     */
    fun bindRewardCounts(binding: ItemDailyChallengeBinding, entity: DailyChallengeEntity) {
        // First reward
        if (entity.rewardInfo.stoneCount > 0) {
            binding.rewardText1.text = "x${entity.rewardInfo.stoneCount}"
            binding.rewardIcon1.visibility = View.VISIBLE
        } else {
            // The text is cleared as well, so a reused row does not keep a previous entry's count.
            binding.rewardText1.text = ""
            binding.rewardIcon1.visibility = View.GONE
        }

        // Second reward
        if (entity.rewardInfo.tipPropCount > 0) {
            binding.rewardText2.text = "x${entity.rewardInfo.tipPropCount}"
            binding.rewardIcon2.visibility = View.VISIBLE
        } else {
            binding.rewardText2.text = ""
            binding.rewardIcon2.visibility = View.GONE
        }

        // Third reward
        if (entity.rewardInfo.magicPropCount > 0) {
            binding.rewardText3.text = "x${entity.rewardInfo.magicPropCount}"
            binding.rewardIcon3.visibility = View.VISIBLE
        } else {
            binding.rewardText3.text = ""
            binding.rewardIcon3.visibility = View.GONE
        }
    }

}
