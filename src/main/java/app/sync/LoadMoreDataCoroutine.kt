/*
 * Requests the next page of a data set. It builds paging parameters from the set's page token and
 * the view model's page size, then passes them to loadDataSetPage.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.HomeExtraObj

internal fun HomeViewModel.loadMoreDataCoroutine(
    dataSet: DataSet<ColoringEntity>, sourceTrackId: String, category: Int, coloringEntities: MutableList<ColoringEntity>?,
) {
    val vm = this
    // Returns at once; the request itself runs inside the coroutine started by launchK.
    vm.launchK {
        val extraObj = HomeExtraObj(isUseColoringEntities = false)
        val params = mapOf(
            "pageToken" to dataSet.pageInfo.token,
            "extraObj" to extraObj,
            "size" to getPageSize()
        )
        loadDataSetPage(dataSet, sourceTrackId, params, category, coloringEntities)
    }
}
