/*
 * Pages through a remote data set 30 items at a time and publishes each page, a has-more flag and
 * a load state as LiveData. Each call reads the page token kept in dataCode, requests the next
 * page, merges it with the user's stored colorings, filters it and posts the result. The returned
 * token is written back so the next call continues from it, and calls stop once it equals
 * HomeViewModel.END.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryViewModel : ViewModel() {

    val drawingList: MutableLiveData<List<ColoringEntity>> by lazy { MutableLiveData() }

    val hasMore: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Holds the page token of the last loaded page, not the data set code passed to the load
     * method; null or empty means start from the first page.
     */
    val dataCode: MutableLiveData<String> by lazy { MutableLiveData() }

    val loadState: MutableLiveData<LoadState> by lazy { MutableLiveData() }

    /**
     * Set before launching and cleared after a failed request or a handled page, so a call made in
     * between is ignored.
     */
    @Volatile
    var loading = false

    fun loadDataCodeDrawingList(dataCode: String, userId: String) {
        if (this.dataCode.getValue() != HomeViewModel.END && !loading) {
            loading = true
            viewModelScope.launch(Dispatchers.IO) {
                val pageToken = this@GalleryViewModel.dataCode.getValue() ?: ""
                if (pageToken.isEmpty()) {
                    loadState.postValue(LoadState.StartLoading)
                }
                val map = mapOf("pageToken" to pageToken, "size" to 30)
                val mapType = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val json = MoshiHolder.moshi().adapter<Map<String, Any>>(mapType).toJson(map)
                val requestBody = RequestBodyFactory.fromJson(json)
                val response = ApiRequest.request(
                    apiClazz = HomeService::class.java
                ) {
                    it.fetchDataSet(dataCode, requestBody)
                }
                val itemList = response.dataOrNull()
                if (itemList == null) {
                    loadState.postValue(LoadState.LoadingFail)
                    loading = false
                    return@launch
                }
                try {
                    val list = mutableListOf<ColoringEntity>()
                    ColoringRepository.mergeColorings(itemList.list, userId = userId).forEach {
                        // On the last page, completed colorings are skipped and only logged.
                        if (itemList.pageInfo.pageToken == HomeViewModel.END && it.isCompleted()) {
                            Logger.tag("过滤方形图").debug("coloring ${it.id}")
                            return@forEach
                        }
                        val result = it.resultPair
                        if (result.first) {
                            list.add(it)
                        } else {
                            // Entries whose resultPair reports failure are dropped and tracked
                            // with its second value.
                            EventTracker.instance.trackDataError("/dataset/$dataCode", result.second)
                        }
                    }
                    hasMore.postValue(itemList.pageInfo.pageToken != HomeViewModel.END)
                    CollectionRecordManager.refreshCollectedStates(userId, list)
                    drawingList.postValue(list)
                    // Set synchronously on the main thread, so the token is stored before loading
                    // is cleared below.
                    withContext(Dispatchers.Main) { this@GalleryViewModel.dataCode.value = itemList.pageInfo.pageToken }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // The page token is left unchanged here, so the next call requests the same
                    // page again.
                    hasMore.postValue(true)
                }
                loadState.postValue(LoadState.LoadingSuc)
                loading = false
            }
        }
    }

}
