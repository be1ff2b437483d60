/*
 * Fetches a hot-ranked list of colorings off the main thread, keeps the entries whose merge
 * succeeded, refreshes their collected states and publishes them through recommendLiveData. Later
 * record changes are copied into the entities already held by that LiveData, either directly by
 * updateRecord or in a batch from recordMap by applyRecordMap. Once the loading flag is set,
 * further requests are ignored unless forced.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotRankViewModel : ViewModel() {

    /**
     * Keyed by coloringId; only the colorRecord of each value is used, by applyRecordMap.
     */
    private val recordMap by lazy {
        mutableMapOf<String, ColoringEntity>()
    }

    val recommendLiveData by lazy {
        MutableLiveData<List<ColoringEntity>>()
    }

    private var loading = AtomicBoolean(false)

    private suspend fun getColorRecord(
        coloringList: List<ColoringEntity>,
        userId: String
    ): MutableList<ColoringEntity> {
        val returnList = mutableListOf<ColoringEntity>()
        // Failed merges are dropped and reported with resultPair.second as the detail, so the
        // returned list can be shorter than the input.
        ColoringRepository.mergeColorings(coloringList, true, userId).forEach {
            if (it.resultPair.first) {
                returnList.add(it)
            } else {
                EventTracker.instance.trackDataError(
                    "/drawing/clickHotRank/list",
                    it.resultPair.second
                )
            }
        }
        return returnList
    }

    fun getRecommendData(userId: String, forceRequest: Boolean = false) {
        // Only one request unless a reload is forced
        if (loading.get() && !forceRequest) {
            return
        }
        loading.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            val temp = GetHotRankListParams(ArrayList())
            // The body is a JSON object with a single "data" key wrapping empty params; the
            // parameterized Map type lets Moshi build an adapter for that shape.
            val map = mapOf(
                "data" to temp
            )
            val javaType = TypeFactory.newParameterizedType(
                Map::class.java,
                String::class.java,
                GetHotRankListParams::class.java
            )
            val json = MoshiHolder.moshi.adapter<Map<String, GetHotRankListParams>>(javaType).toJson(map)
            val requestBody = RequestBodyFactory.create(json)
            val response = ApiRequest.request(ColoringService::class.java) {
                fetchHotRankList(
                    requestBody
                )
            }
            val coloringList = response.dataOrNull()
            // A missing payload still posts an empty list, so observers always receive a value.
            if (coloringList == null) {
                recommendLiveData.postValue(emptyList())
            } else {
                // The merge uses UserSession.uid, while the collected-state refresh uses the
                // userId passed in.
                val list = getColorRecord(coloringList.list, UserSession.uid)
                CollectionRecordManager.refreshCollectedStates(userId, list)
                recommendLiveData.postValue(list)
            }
        }
    }

    fun applyRecordMap() {
        if (recordMap.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // If no list has been posted yet, this returns before clearing, so pending records
            // stay for a later call.
            val list = recommendLiveData.value ?: return@launch
            recordMap.forEach { (s, n) ->
                list.firstOrNull { it.coloringId == s }?.apply {
                    colorRecord = n.colorRecord
                }
            }
            // Records whose coloringId matched no entry are discarded here.
            recordMap.clear()
        }
    }

    fun updateRecord(coloringEntity: ColoringEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = recommendLiveData.value
            list?.forEach {
                if (it.coloringId == coloringEntity.coloringId) {
                    it.colorRecord = coloringEntity.colorRecord
                }
            }
            val records = recommendLiveData.value ?: mutableListOf()
            CollectionRecordManager.refreshCollectedStates(
                UserSession.uid,
                records
            )
            // Entities were changed in place, so reposting the same list is what notifies
            // observers.
            recommendLiveData.postValue(records)
        }
    }
}
