/*
 * Binds one DailyRemoveCategoryEntity to an ItemDailyRemoveBinding row. convert sets the uid text
 * and a status string chosen by the completed flag, then calls bindCounts for the reward slots.
 */
package app.sync

import android.view.View
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.ItemDailyRemoveBinding
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategoryEntity
import app.sync.ResourceStringProvider as ResUtils

class DailyRemoveAdapter : BaseBindingItemBinder<DailyRemoveCategoryEntity, ItemDailyRemoveBinding>(
    ItemDailyRemoveBinding::inflate
) {

    override fun convert(
        holder: BaseItemBinderViewHolder,
        data: DailyRemoveCategoryEntity
    ) {
        val bind = holder.binding

        bind.blConstraintSecond.text=data.uid
        // The row shows one of two string resources, chosen by data.completed.
        bind.tvStatus.text = if (data.completed)
                ResUtils.getString(2131952694) else  ResUtils.getString(2131952875)
        bindCounts(bind, data)
    }

    /**
     * Each of three reward slots is shown only when its count is above zero, with the text "x"
     * plus the count, so a stoneCount of 3 shows "x3". A count of zero or less sets GONE, which
     * collapses the slot. Both branches set visibility, so a reused holder never keeps the
     * previous item's slot state.
     */
    fun bindCounts(bind: ItemDailyRemoveBinding, data: DailyRemoveCategoryEntity) {

        if (data. rewardInfo . stoneCount > 0) {
            bind.tvFirstCount.text = "x${data. rewardInfo . stoneCount}"
            bind.layoutFirstReward.visibility = View.VISIBLE
        } else {
            bind.layoutFirstReward.visibility = View.GONE
        }

        if (data. rewardInfo . tipPropCount > 0) {
            bind.blViewFourth.text = "x${data. rewardInfo . tipPropCount}"
            bind.layoutSecondReward.visibility = View.VISIBLE
        } else {
            bind.layoutSecondReward.visibility = View.GONE

        }

        if (data. rewardInfo . magicPropCount > 0) {
            bind.tvThirdCount.text = "x${data. rewardInfo . magicPropCount}"
            bind.layoutThirdReward.visibility = View.VISIBLE
        } else {
            bind.layoutThirdReward.visibility = View.GONE
        }
    }
}
