package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The themes (subscribe records of type "album") that the user follows, page by page: each page
 * of records is looked up on the server and emitted on [subDetails], with the user's colour
 * records set on the drawings.
 */
class SubDetailViewModel : ViewModel() {
    val subDetails = MutableSharedFlow<List<SubDetailResponse>>(extraBufferCapacity = 16)
    val loadState by lazy { MutableLiveData<LoadState>() }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            loadSubscribed("album", subDetails, loadState)
        }
    }
}

private const val SUB_PAGE_SIZE = 20L

/**
 * Emits the details of the user's subscribed groups of [type], one page of records at a time.
 * LoadingFail when a page can't be had from the server; LoadingSuc once all pages are out.
 */
internal suspend fun loadSubscribed(
    type: String,
    out: MutableSharedFlow<List<SubDetailResponse>>,
    state: MutableLiveData<LoadState>
) {
    state.postValue(LoadState.StartLoading)
    val userId = UserSession.uid
    var offset = 0L
    var emitted = false
    while (true) {
        val page = SubscribeRecordDao.getSubscribedPage(offset, SUB_PAGE_SIZE, userId)
        offset += page.size
        val ids = page.filter { it.type == type }.map { it.drawingGroupId }
        if (ids.isNotEmpty()) {
            val typeOfT = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val json = MoshiHolder.moshi().adapter<Map<String, Any>>(typeOfT).toJson(mapOf("drawingGroupUidList" to ids))
            val list = RequestManager.request<SubscribeDetailApi, List<SubDetailResponse>> {
                fetchSubscribeDetails(RequestBodyFactory.create(json))
            }.dataOrNull()
            if (list == null) {
                state.postValue(LoadState.LoadingFail)
                return
            }
            list.forEach { group ->
                group.drawingList.forEach {
                    it.colorRecord = ColorRecordDBHelper.getRecordForEntity(it, userId)
                }
            }
            out.emit(list)
            emitted = true
        }
        if (page.size < SUB_PAGE_SIZE) break
    }
    if (!emitted) out.emit(emptyList())
    state.postValue(LoadState.LoadingSuc)
}
