/*
 * Drives a welfare screen's data. It checks whether a drawing's welfare was already claimed by
 * looking up a locally stored WelfareEntity, and records a claim by saving one with the current
 * time. It also loads drawing details from the network. The list load combines pending welfare
 * entries, fetched in one batch request, with a page of a default data set. It runs both through
 * ColoringRepository merging to attach local coloring records and drop invalid entries, refreshes
 * collected states, and posts the results. All work runs in viewModelScope on Dispatchers.IO, so
 * results reach the UI only through postValue or the state flow.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.HomeExtraObj
import com.ralrilor.game.pbn.modules.home.dao.WelfareEntity
import com.ralrilor.game.pbn.modules.home.dao.findByUserIdAndColorId
import com.ralrilor.game.pbn.modules.home.dao.findPendingByUserId
import com.ralrilor.game.pbn.modules.home.dao.save
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.sync.Clock as TimeProvider

class WelfareViewModel : ViewModel() {
    val recordsLiveData: MutableLiveData<List<ColoringEntity>> by lazy {
        MutableLiveData<List<ColoringEntity>>()
    }

    /**
     * Starts false, so the claim counts as unavailable until a check completes. As a StateFlow it
     * notifies collectors only when the emitted value differs from the current one.
     */
    val canReceiveFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    val colorDetailLiveData: MutableLiveData<ColoringEntity> by lazy {
        MutableLiveData<ColoringEntity>()
    }

    /**
     * Size of the single default data set page requested in getDefaultData; only the first page is
     * fetched, since the page token is always empty.
     */
    private val pageSize = 30

    fun canReceiveWelfare(colorID: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty id reports false without touching the database.
            if (colorID.isEmpty()) {
                Logger.e("福利").i("colorID 为空")
                canReceiveFlow.emit(false)
                return@launch
            }
            val welfareEntity =
                findByUserIdAndColorId(
                    colorID,
                    userId,
                )
            Logger.e("福利").i("canReceive $welfareEntity")
            // True only when no welfare record exists for this drawing and user, so once
            // saveWelfareColoring stores one, later checks report false.
            canReceiveFlow.emit(welfareEntity == null)
        }
    }

    fun getColorDetail(
        colorID: String,
        userId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val map = mapOf("drawingUid" to colorID)
            val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val jsonString = MoshiHolder.moshi.adapter<Map<String, String>>(type).toJson(map)
            val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val result =
                ApiRequest.request<ColoringService, ColoringEntity?> {
                    fetchDrawingDetail(requestBody)
                }
            // When the request yields no data, nothing is posted and observers keep the previous
            // detail.
            dataOrNull(result)?.let { coloringEntity ->
                coloringEntity.colorRecord = ColorRecordDBHelper.findRecord(colorID, userId)
                CollectionRecordManager.refreshCollectedStates(userId, listOf(coloringEntity))
                colorDetailLiveData.postValue(coloringEntity)
            }
        }
    }

    private suspend fun getColorRecord(
        list: List<ColoringEntity>,
        userId: String,
    ): List<ColoringEntity> {
        val arrayList = ArrayList<ColoringEntity>()
        // Merges with the local coloring records for userId. Each merged entity's resultPair says
        // whether it is usable; when it is not, its second value goes to the error tracker.
        // Entries that pass keep their input order.
        val mergeColorings = ColoringRepository.mergeColorings(list, true, userId)
        mergeColorings.forEach {
            val pair = it.resultPair
            if (pair.first) {
                arrayList.add(it)
            } else {
                EventTracker.instance.trackDataError("/page/home", pair.second)
            }
        }
        return arrayList
    }

    private suspend fun getDefaultData(dataSetCode: String): List<ColoringEntity>? {
        // An empty code skips the request, and callers treat the null like a failed request.
        if (dataSetCode.isEmpty()) return null
        // The empty page token asks for the first page of at most pageSize items.
        val map = mapOf("pageToken" to "", "extraObj" to HomeExtraObj(false), "size" to pageSize)
        val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonString = MoshiHolder.moshi.adapter<Map<String, Any?>>(type).toJson(map)
        val requestBody = RequestBodyFactory.create(jsonString)
        val result =
            ApiRequest.request<HomeService, DataSet<ColoringEntity>?> {
                fetchDataSet(dataSetCode, requestBody)
            }
        return dataOrNull(result)?.list
    }

    fun getReceiveWelfareColoring(
        userId: String,
        dataSetCode: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val welfareEntities = findPendingByUserId(userId)

            // With no pending welfare entries, only default data is shown. An empty list is still
            // posted, so observers are cleared rather than left stale.
            if (welfareEntities.isEmpty()) {
                val defaultData = getDefaultData(dataSetCode)
                val colorings = ArrayList<ColoringEntity>()
                if (!defaultData.isNullOrEmpty()) {
                    colorings.addAll(getColorRecord(defaultData, userId))
                }
                CollectionRecordManager.refreshCollectedStates(userId, colorings)
                recordsLiveData.postValue(colorings)
                return@launch
            }

            val uidList = welfareEntities.map { it.colorId }
            val requestMap = mapOf("drawingUidList" to uidList)
            val type =
                TypeFactory.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    List::class.java,
                )
            val jsonString = MoshiHolder.moshi.adapter<Map<String, List<String>>>(type).toJson(requestMap)
            val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val resultColorings = ArrayList<ColoringEntity>()
            val batchResult =
                ApiRequest.request<ColoringService, Map<String, ColoringEntity>?> {
                    fetchBatchDetail(requestBody)
                }
            dataOrNull(batchResult)?.let { colorMap ->
                val colorEntities = mutableListOf<ColoringEntity>()
                // Walking uidList rather than the response map keeps the stored welfare order;
                // uids missing from the response are skipped.
                uidList.forEach { uid ->
                    colorMap[uid]?.let { colorEntity ->
                        colorEntities.add(colorEntity)
                    }
                }
                resultColorings.addAll(getColorRecord(colorEntities, userId))
                CollectionRecordManager.refreshCollectedStates(userId, resultColorings)
                // Posts a copy so that appending default data below does not alter the list
                // observers already hold. Observers first get the welfare items alone, then the
                // combined list. If the batch request fails, this post is skipped and only default
                // data is posted below.
                recordsLiveData.postValue(resultColorings.toList())
            }

            // 追加默认数据
            val defaultData = getDefaultData(dataSetCode)
            // If the batch request failed and default data is also empty, nothing is posted at
            // all.
            if (!defaultData.isNullOrEmpty()) {
                resultColorings.addAll(getColorRecord(defaultData, userId))
                CollectionRecordManager.refreshCollectedStates(userId, resultColorings)
                recordsLiveData.postValue(resultColorings)
            }
        }
    }

    fun saveWelfareColoring(
        saveColorID: String,
        userId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.i("保存福利画稿数据")
            // Reuses an existing entry for the pair, so saving twice updates its receive time
            // instead of adding a second entry.
            val welfareEntity =
                findByUserIdAndColorId(
                    saveColorID,
                    userId,
                ) ?: WelfareEntity()
            welfareEntity.receiveTime = TimeProvider.now()
            welfareEntity.colorId = saveColorID
            welfareEntity.userId = userId
            save(welfareEntity)
        }
    }
}
