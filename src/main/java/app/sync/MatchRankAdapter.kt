package app.sync

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameRankInfo
import com.ralrilor.game.pbn.modules.matchgame.widget.PenguinGroupView

/**
 * The lobby's ranking: one row per region with its place, name, guild and finished count, and a
 * ring of penguins (view5) for the players who finished. Tapping a penguin shows that player's card.
 */
class MatchRankAdapter : BaseQuickAdapter<MatchGameRankInfo, BaseViewHolder>(R.layout.item_matchgame_rank) {

    private var cardPopup: MatchCardPopup? = null

    override fun convert(holder: BaseViewHolder, item: MatchGameRankInfo) {
        holder.setText(R.id.tv_rank, "No." + item.rankNumber)
        holder.setText(R.id.tv_region, item.region)
        holder.setText(R.id.tv_name, item.flockName)
        holder.setText(R.id.tv_count, item.finishedCount.toString())
        val penguins = holder.getView<PenguinGroupView>(R.id.view5)
        // Each row numbers its penguins from its own position, so neighbouring rows differ in style.
        penguins.showFinishedUsers(item.finishedUserList, holder.layoutPosition)
        penguins.setPenguinClickListener(object : PenguinGroupView.PenguinClickListener {
            override fun onPenguinClick(it: View, groupIndex: Int, index: Int) {
                val user = item.finishedUserList.getOrNull(groupIndex) ?: return
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                reset()
                cardPopup = MatchCardPopup(context).apply {
                    show(it, location[0], location[1] + it.height, user, item.region, index)
                }
            }
        })
    }

    /** Closes the card of a tapped penguin, if one is showing. */
    fun reset() {
        cardPopup?.dismiss()
        cardPopup = null
    }
}
