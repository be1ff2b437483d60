package app.sync

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHeartListBinding
import com.ralrilor.game.pbn.modules.team.bean.HeartListBean

/**
 * The heart requests of the team: who asked and how many hearts came in so far. A tap on a
 * request of another member that this user has not helped yet hands its uid and position to
 * onHelp; the user's own requests (fromUserUid is the user's openId) are not tappable.
 */
class HeartListAdapter(private val myOpenId: String, private val onHelp: (String, Int) -> Unit) :
    BaseBindingQuickAdapter<HeartListBean, ItemHeartListBinding>(ItemHeartListBinding::inflate) {

    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (item.fromUserUid != myOpenId && item.isHelped == 0) {
                onHelp(item.uid, position)
            }
        }
    }

    override fun convert(holder: BindingQuickHolder, item: HeartListBean) {
        holder.binding.titleText.text = item.fromNickName
        holder.binding.progressBar.max = item.totalCount
        holder.binding.progressBar.progress = item.finishedCount
        holder.binding.valueText.text = "${item.finishedCount}/${item.totalCount}"
    }
}
