package app.sync

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.events.ui.CommunityListActivity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel

/**
 * Sets the community list's load-more from the page token: no data or the end stop paging with the
 * end footer, an error stops it with a toast, any other token allows the next page.
 */
class CommunityResultObserver(private val activity: CommunityListActivity) : Observer<String> {
    override fun onChanged(value: String) {
        val loadMore = activity.adapter.loadMoreModule
        when (value) {
            HomeViewModel.NONE_DATA, HomeViewModel.END -> {
                loadMore.isEnableLoadMore = false
                loadMore.loadMoreEnd()
            }
            HomeViewModel.ERROR -> {
                loadMore.isEnableLoadMore = false
                loadMore.loadMoreComplete()
                ToastUtils.showShort(R.string.tips_network_error)
            }
            else -> {
                loadMore.isEnableLoadMore = true
                loadMore.loadMoreComplete()
            }
        }
    }
}
