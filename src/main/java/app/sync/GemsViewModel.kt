/*
 * Pages through the local gem records off the main thread, posting each page together with a flag
 * for whether another page may follow. A read offset shared by both entry points decides which
 * slice comes next.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.gem.db.GemEntityInfo
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The signed-in user's gem records (GemLedger's rows), newest first, a page at a time: fetchGems
 * reads the first page, loadMoreGems the next one. canLoadMore turns false after a short page.
 */
class GemsViewModel : ViewModel() {

    /**
     * One page of records, plus whether the next read may find more.
     */
    class GemPage(val hasMore: Boolean, val list: List<GemEntity>)

    private val page = MutableLiveData<GemPage>()
    private val loadMore = MutableLiveData<Boolean>()
    /**
     * Number of rows already read; it is only touched while holding this view model's monitor.
     */
    private var offset = 0L

    fun gemPage(): LiveData<GemPage> = page

    fun canLoadMore(): LiveData<Boolean> = loadMore

    fun fetchGems() {
        // Resets the read position under the same lock that the loader uses.
        synchronized(this) {
            offset = 0L
        }
        loadMoreGems(false)
    }

    fun loadMoreGems(isLoadMore: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@GemsViewModel) {
                // Only the current uid's rows, case-sensitive, newest receiveTimestamp first,
                // skipping offset and taking at most PAGE_SIZE; with no store, the page is empty.
                val records = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
                    ?.equal(GemEntityInfo.userId, UserSession.uid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    ?.orderDesc(GemEntityInfo.receiveTimestamp)
                    ?.build()
                    ?.find(offset, PAGE_SIZE)
                    ?: emptyList()
                offset += records.size
                // A full page means more may follow: with 45 records the pages hold 20, 20 and 5,
                // and only the last reports false. With exactly 40, the second page still says
                // true and the third comes back empty.
                val hasMore = records.size.toLong() == PAGE_SIZE
                // postValue is used because this runs on an IO thread.
                page.postValue(GemPage(hasMore, records))
                loadMore.postValue(hasMore)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20L
    }
}
