/*
 * Builds a full-screen binding dialog whose builder lambda inflates the rank layout.
 * createContentView then fills a recycler from the list and region set beforehand. The close
 * button plays the click sound and dismisses. createContentView uses binding, which only that
 * lambda assigns.
 */
package app.sync

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogMatchgameRankBinding
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameRankInfo

/**
 * The match game's region ranking: each region's place and how many of its players finished the
 * round, with the player's own region in bold. Set the list and the region before show().
 */
class RankDialog : BaseDialogFragment() {
    private lateinit var binding: DialogMatchgameRankBinding
    /**
     * These are plain fields, not arguments, so a fragment re-created by the system starts again
     * with an empty list and an empty region.
     */
    private var rankList: List<MatchGameRankInfo> = emptyList()
    private var region = ""

    fun setRankList(list: List<MatchGameRankInfo>) {
        rankList = list
    }

    fun setRegion(region: String) {
        this.region = region
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The region is handed to the adapter here, so a later setRegion does not change which row
        // is bold.
        binding.recyclerView.adapter = RegionRankAdapter(region).apply { setList(rankList) }
        binding.ivClose.setOnClickListener {
            AudioSettings.playClickEffect()
            dismiss()
        }
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dialog ->
            config.fullScreen = true
            binding = DialogMatchgameRankBinding.inflate(dialog.layoutInflater)
            config.binding = binding
        }
    }

    private class RegionRankAdapter(private val region: String) :
        BaseQuickAdapter<MatchGameRankInfo, BaseViewHolder>(R.layout.item_matchgame_region_rank) {

        override fun convert(holder: BaseViewHolder, item: MatchGameRankInfo) {
            holder.setText(R.id.tv_rank, item.rankNumber.toString())
            holder.setText(R.id.tv_region, item.region)
            holder.setText(R.id.tv_count, item.finishedCount.toString())
            // Exact string match: with the default empty region, a row is bold only if its own
            // region is empty too.
            val own = item.region == region
            // The typeface is set both ways because rows are recycled: a view that was bold for
            // the player's region must be reset when it shows another region.
            holder.getView<TextView>(R.id.tv_region).setTypeface(null, if (own) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
