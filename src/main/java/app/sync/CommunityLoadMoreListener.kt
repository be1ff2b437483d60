package app.sync

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.ralrilor.game.pbn.modules.events.ui.CommunityListActivity

/** Asks for the next page of the community list the screen shows. */
class CommunityLoadMoreListener(private val activity: CommunityListActivity) : OnLoadMoreListener {
    override fun onLoadMore() {
        activity.viewModel.getDataCodeList(activity.dataCode, true)
    }
}
