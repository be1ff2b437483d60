/*
 * Binds one limited-time puzzle entity to its row in a binder-based list. convert runs for each
 * bound row and sets every view it touches each time, so a recycled row keeps nothing from its
 * previous item.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemLimitPuzzleBinding
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategoryEntity

/**
 * A puzzle row of the limited-time section: state label, end date, name, pictures and the rewards
 * (gems, hints, magic; a reward of zero hides its slot).
 */
class LimitPuzzleCategoryAdapter :
    BaseBindingItemBinder<LimitPuzzleCategoryEntity, ItemLimitPuzzleBinding>(ItemLimitPuzzleBinding::inflate) {

    override fun convert(holder: BaseItemBinderViewHolder, data: LimitPuzzleCategoryEntity) {
        holder.binding.run {
            // Expired rows show the finished label and a back button. Open rows show the end date
            // in the format M.d, for example 3.15 for 15 March.
            if (data.isExpired) {
                leanLabel.text = getString(R.string.event_finished)
                actionButton.text = getString(R.string.pbn_back)
            } else {
                leanLabel.text = getString(R.string.event_procress)
                actionButton.text =
                    getString(R.string.pbn_limit_challenge_end, DateUtils.format(data.endTime, "M.d"))
            }
            footnoteText.text = data.name
            imageFirst.loadImg { url(data.bannerUrl) }
            imageSecond.loadImg { url(data.drawingDoneFile) }
            // The counts are written even when they are zero; the visibility lines below then hide
            // that slot, so x0 is never shown.
            textFirst.text = "x" + data.reward.stoneCount
            textSecond.text = "x" + data.reward.tipPropCount
            textThird.text = "x" + data.reward.magicPropCount
            groupFirst.visibility = if (data.reward.stoneCount > 0) View.VISIBLE else View.GONE
            groupSecond.visibility = if (data.reward.tipPropCount > 0) View.VISIBLE else View.GONE
            groupThird.visibility = if (data.reward.magicPropCount > 0) View.VISIBLE else View.GONE
        }
    }
}
