/*
 * Loads pages of artists from a remote service and attaches the user's saved colour progress to
 * each drawing. getDataCodeList turns the stored page token into a JSON body and requests a page
 * on the IO dispatcher. It then matches drawings to started colorings from ColoringRepository by
 * coloring id, posts the items and stores the next page token. The loading flag and the END token
 * block repeat calls, and an unset or empty token also posts StartLoading.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArtistListViewModel : ViewModel() {

    /**
     * Set before the coroutine starts and cleared on both success and failure, so a call made
     * while a request is running returns at once.
     */
    private var loading = false
    val dataCodeLive: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val artistsLive: MutableLiveData<List<ArtistItem>> by lazy {
        MutableLiveData()
    }
    val loadStateLive: MutableLiveData<LoadState> by lazy {
        MutableLiveData()
    }

    fun getDataCodeList(dataCode: String) {
        // Once the stored token equals HomeViewModel.END, no more pages are requested.
        if (dataCodeLive.value == HomeViewModel.END) {
            //已加载完了
            return
        }
        if (loading) {
            return
        }
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            val dataCodeValue = dataCodeLive.value ?: ""
            if (dataCodeValue.isEmpty()) {
                loadStateLive.postValue(LoadState.StartLoading)
            }
            val paramsMap = mapOf("pageToken" to dataCodeValue, "size" to 30)
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val jsonParam = MoshiHolder.moshi.adapter<Map<String, Any>>(type).toJson(paramsMap)
            val body = jsonParam.toJsonRequestBody()
            loading = true
            val response = ApiRequest.request(HomeService::class.java) {
                getArtistList(dataCode, body)
            }
            // A null payload posts LoadingFail and clears loading, so a later call retries with
            // the same token.
            val dataSet = response.dataOrNull()
            if (dataSet == null) {
                loadStateLive.postValue(LoadState.LoadingFail)
                loading = false
                return@launch
            }
            //把已开始的coloring塞入
            val userId = UserSession.uid
            val startedColorings = ColoringRepository.loadStartedColorings(userId)
            // associateBy keeps the last entity when two share a coloringId.
            val mStartedColorings =
                startedColorings.associateBy { entity ->
                    entity.coloringId
                }
            val items = mutableListOf<ArtistItem>()
            dataSet.list.forEach { discoveryArtistItem ->
                val artistItem = ArtistItem()
                artistItem.groupId = discoveryArtistItem.artistId
                artistItem.name = discoveryArtistItem.name
                artistItem.instruction = discoveryArtistItem.instruction
                artistItem.groupName = discoveryArtistItem.name
                artistItem.artistId = discoveryArtistItem.artistId
                artistItem.drawingNum = discoveryArtistItem.drawingNum
                artistItem.themeColor = discoveryArtistItem.themeColor ?: ""
                artistItem.lastAddDrawingTime = discoveryArtistItem.lastAddDrawingTime
                artistItem.isMix = discoveryArtistItem.isMix()
                //是否展示全部
                val showAllList = artistItem.showCompleted
                // Read from the newly built item, so it holds ArtistItem's own default and not a
                // value from the response.
                val coloringList = if (showAllList) {
                    discoveryArtistItem.drawingList
                } else {
                    discoveryArtistItem.drawingList.filter { !it.isCompleted() }.toMutableList()
                }
                artistItem.drawingList = coloringList
                artistItem.items = coloringList
                //处理已着色到的record
                artistItem.drawingList.forEach {
                    // Drawings with no started coloring get a null record, which replaces any
                    // record the response carried.
                    val startedColoring = mStartedColorings[it.coloringId]
                    it.colorRecord = startedColoring?.colorRecord
                }
                items.add(artistItem)
            }
            // The posted list holds only this page's artists and does not add to earlier pages.
            artistsLive.postValue(items)
            //更新data code
            withContext(Dispatchers.Main) { dataCodeLive.value = dataSet.pageInfo.pageToken }
            loadStateLive.postValue(LoadState.LoadingSuc)
            loading = false
        }
    }
}
