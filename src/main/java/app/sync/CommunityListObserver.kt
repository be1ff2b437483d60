package app.sync

import androidx.lifecycle.Observer
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import com.ralrilor.game.pbn.modules.events.ui.CommunityListActivity

/**
 * Puts a loaded page of the community list into the list screen: a load-more page (true) is
 * appended, the first page replaces the rows.
 */
class CommunityListObserver(private val activity: CommunityListActivity) : Observer<Pair<Boolean, List<BannerInfo>>> {
    override fun onChanged(value: Pair<Boolean, List<BannerInfo>>) {
        if (value.first) {
            activity.adapter.addData(value.second)
        } else {
            activity.adapter.setList(value.second)
        }
    }
}
