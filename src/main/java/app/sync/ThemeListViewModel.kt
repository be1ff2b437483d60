/*
 * Pages through theme data sets for one data code. Each call sends a JSON request for the next 30
 * items using the stored page token and maps each theme into a SyncState. It also records which of
 * the theme's drawings the user has already filled, then posts the list and a load state.
 * isLoading drops calls while a request is in flight, and an END token stops further paging.
 * themeList receives only the latest page, replacing the previous value.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeListViewModel : ViewModel() {
    //主题列表
    val themeList: MutableLiveData<List<SyncState>> by lazy {
        MutableLiveData<List<SyncState>>()
    }
    val pageToken: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    //加载状态

    val loadState: MutableLiveData<LoadState> by lazy {
        MutableLiveData<LoadState>()
    }
    /**
     * Set on the calling thread and cleared on the IO coroutine, on both the failure and success
     * paths.
     */
    @Volatile
    var isLoading = false
    fun getDataCodeList(dataCode: String, userId: String) {
        // Returns before any request when the token equals HomeViewModel.END. A
        // null token passes and requests the first page.
        if (pageToken.value == HomeViewModel.END) return
        if (isLoading) {
            return
        }
        //更新加载状态
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            val token = pageToken.value ?: ""
            // StartLoading is posted only for the first page (empty token); later pages load
            // without it.
            if (token.isNullOrEmpty()) {
                loadState.postValue(LoadState.StartLoading)
            }
            // Serialized below to a JSON object such as {"pageToken":"","size":30} for the first
            // page.
            val param = mapOf(
                "pageToken" to token, "size" to 30
            )
            val requestBodyStr = param.let {
                val typeOfT = Types.newParameterizedType(
                    MutableMap::class.java, String::class.java, Any::class.java
                )
                MoshiHolder.moshi().adapter<Map<String, Any?>>(typeOfT).toJson(it)
            }
            val body = RequestBodyFactory.create(requestBodyStr)
            val result = RequestManager.request<HomeService, DataSet<DiscoveryThemeItem>> {
                fetchDataSets(dataCode, body)
            }.dataOrNull()
            // The page token is left unchanged, so the next call retries the same page.
            if (result == null) {
                loadState.postValue(LoadState.LoadingFail)
                isLoading = false
                return@launch
            }
            // Keeps only the user's filled colorings, keyed by coloringId so each drawing id can
            // be checked directly.
            val map = ColoringRepository.loadStartedColorings(userId).filter {
                it.isFilled()
            }.associateBy {
                it.coloringId
            }
            val dateSet = ArrayList<SyncState>()
            result.list.forEach {
                val dateItem = SyncState()
                dateItem.userId = it.themeId
                dateItem.accessToken = it.name
                // A null themeColor or bannerUrl is stored as an empty string.
                dateItem.name = it.themeColor ?: ""
                dateItem.version = it.price
                dateItem.cursor = it.bannerUrl ?: ""
                dateItem.ids = it.drawingList
                dateItem.limit = it.discount
                // Only an isSubscribe value of exactly 1 gives true.
                dateItem.finished = it.isSubscribe == 1
                dateItem.timestamp = it.lastAddDrawingTime
                run {
                    it.drawingList.forEach {

                        // names collects the theme's drawing ids that are already filled, in
                        // drawingList order.
                        if (map.containsKey(it)) {
                            dateItem.names.add(it)
                        }
                    }
                }
                dateSet.add(dateItem)
            }
            themeList.postValue(dateSet)
            // setValue on Main completes before isLoading is cleared, so the next call reads the
            // new token at once; postValue could leave the old token visible to that call.
            withContext(Dispatchers.Main) { pageToken.value = result.pageInfo.pageToken }
            loadState.postValue(LoadState.LoadingSuc)
            isLoading = false
        }
    }
}
