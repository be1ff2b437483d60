/*
 * Loads the detail of a drawing group from the discovery API and publishes it, together with a
 * loading status, through LiveData. getDetail builds a JSON body whose shape depends on whether
 * the screen was opened from a link. It calls the matching endpoint on the IO dispatcher and
 * passes a non-null response to handleResult. handleResult combines that response with the local
 * coloring store: it copies progress and collects matched entries. For albums it also merges
 * server fields into stored entities and recomputes the price with calculateUnlockPrice.
 * unlockThemeSuc needs data to have been delivered first, because it mutates and reposts that same
 * GroupDetail.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.modules.discovery.http.DetailInFindPageExtraObj
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscoveryDetail
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.ApiClient
import common.ColoringStore
import app.sync.DiscoveryApi
import common.GroupDetail
import common.NetResult
import app.sync.BoxStoreHolder
import common.ThemeUtils
import common.findColoringEntity
import common.isLocked
import common.isValid
import common.mergeFrom
import common.toColoringEntities
import common.toJson
import common.toRequestBody
import okhttp3.RequestBody

class DiscoveryGroupDetailViewModel : ViewModel() {
    /**
     * Values are posted from background coroutines and reach observers on the main thread; the
     * GroupDetail posted here is later changed in place by unlockThemeSuc.
     */
    val data by lazy {
        MutableLiveData<GroupDetail>()
    }
    val loadingState by lazy {
        MutableLiveData<LoadingState>()
    }
    /**
     * Receives the same GroupDetail instance as data once unlockThemeSuc has marked it free.
     */
    val unlockAlbumData by lazy { MutableLiveData<GroupDetail?>() }
    companion object {
        /**
         * Only this type triggers merging into the local store and recalculating the price; the
         * type string is also sent in the link-opened request.
         */
        const val TYPE_ALBUM = "album"
        const val TYPE_ARTIST = "artist"
    }

    /**
     * Runs on the IO dispatcher from getDetail, because it reads the whole coloring store and may
     * write to the database.
     */
    private fun handleResult(
        result: ResponseDiscoveryDetail,
        type: String
    ): GroupDetail {
        // All 数据（包含锁定和未锁定）
        val allAllDrawingList = ColoringStore.all().toColoringEntities()
        val allAllDrawingMap = allAllDrawingList.associateBy { it.id }

        // 过滤后的未锁定数据
        val allNotLockedGroupList = allAllDrawingList.filter { it.isValid() }
        // A response entity counts as matched only if its id is in this map of stored entities
        // that pass isValid.
        val allNotLockedGroupMap = allNotLockedGroupList.associateBy { it.id }

        // 更新已解锁的 theme 数据
        ThemeUtils.updateUnlocked(result.uids, forceUpdate = true, ColoringStore.all())

        val groupDetail = GroupDetail().apply {
            name = result.name
            groupId = result.groupId
            price = result.price
            description = result.description
            cover = result.cover.orEmpty()
            tags = result.groupInfo?.tags ?: ArrayList()
            discount = result.discount
            groupInfo = result.groupInfo
            coinType = result.extra
        }

        // 根据是否全解锁大礼包，决定 entities 是否过滤 locked 数据
        val entitiesSource = if (groupDetail.isFullUnlock) {
            result.entities.toList()
        } else {
            result.entities.filter { !it.isLocked() }.toList()
        }
        groupDetail.entities = entitiesSource

        // 增加 matched 数据等逻辑
        val toUpdate = mutableListOf<ColoringEntity>()

        // progress becomes null when the id is absent from the store, overwriting any value the
        // response carried.
        groupDetail.entities.forEach { detailDrawingEntity ->
            // 增加 progress 数据
            detailDrawingEntity.progress =
                allAllDrawingMap[detailDrawingEntity.id]?.progress
            // 增加相匹配（matched）数据
            if (allNotLockedGroupMap.containsKey(detailDrawingEntity.id)) {
                groupDetail.matched.add(detailDrawingEntity)
            }

            // 仅在 Album 类型下处理旧数据合并
            if (type == TYPE_ALBUM) {
                // Entities that already exist locally get the server fields and are queued;
                // response entries with no local copy are never inserted.
                val rawEntity = findColoringEntity(detailDrawingEntity.id)
                if (rawEntity != null) {
                    rawEntity.mergeFrom(detailDrawingEntity)
                    toUpdate.add(rawEntity)
                }
            }
        }

        if (type == TYPE_ALBUM) {
            // An empty entity list returns null, and then the server price, saveEnough and allFree
            // are left unchanged.
            calculateUnlockPrice(
                groupDetail.entities,
                groupDetail.discount
            )?.let { (price, saveEnough, allFree) ->
                groupDetail.price = price
                groupDetail.saveEnough = saveEnough
                groupDetail.allFree = allFree
            }
            if (toUpdate.isNotEmpty()) {
                // All merged entities are written in one batch put; if the holder has no store,
                // nothing is persisted and no error is raised.
                BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(toUpdate)
            }
        }
        return groupDetail
    }

    private fun initRequest(
        groupId: String,
        fromUrlOpen: Boolean,
        type: String
    ): RequestBody {
        val paramMap = mutableMapOf<String, Any>()
        if (fromUrlOpen) {
            paramMap["extraObj"] =
                DetailInFindPageExtraObj(groupId, type)
        } else {
            paramMap["drawingGroupUid"] = groupId
        }

        // Produces either an extraObj entry or a drawingGroupUid entry, and the body must match
        // the endpoint chosen in reqeustDetailData.
        return paramMap.toJson().toRequestBody()
    }

    private suspend fun reqeustDetailData(
        groupId: String,
        fromUrlOpen: Boolean,
        type: String
    ): NetResult<ResponseDiscoveryDetail> {
        val body = initRequest(groupId, fromUrlOpen, type)
        return ApiClient.request(DiscoveryApi::class.java) {
            // Link-opened requests go to fetchDetailByExtra and others to fetchDetail, mirroring
            // the key chosen in initRequest.
            if (fromUrlOpen) fetchDetailByExtra(body) else fetchDetail(body)
        }
    }

    /**
     * 计算专辑解锁所需总价、折扣后的专辑价格是否高于最贵单张，以及总价是否为 0
     *
     * @param coloringEntityList ColoringEntity 列表
     * @param discount 折扣百分比
     * @return Triple<Int, Boolean, Boolean>，列表为空时返回 null，其中：
     *         - 第一个值 (Int) 为专辑的价格 = 满足 ThemeUtils.contains 的绘画价格总和
     *         - 第二个值 (Boolean) 表示折扣后的专辑价格是否高于其中最贵的单张
     *         - 第三个值 (Boolean) 表示专辑价格是否不大于 0
     */
    fun calculateUnlockPrice(
        coloringEntityList: List<ColoringEntity>,
        discount: Int
    ): Triple<Int, Boolean, Boolean>? {
        if (coloringEntityList.isNotEmpty()) {
            // (1) 专辑花费 = 所有满足条件的绘画价格总和
            //    同时记录其中价格最高的那幅绘画（后续做比较用）
            var albumCost = 0
            var mostExpensivePrice = 0

            // 遍历统计花费 & 最高价
            coloringEntityList.forEach { entity ->
                val canUnlock = ThemeUtils.contains(
                    ColoringStore.all(),
                    entity
                )
                val price = entity.price
                if (canUnlock) {
                    // 统计最高价
                    if (price > mostExpensivePrice) {
                        mostExpensivePrice = price
                    }
                    // 累加专辑花费
                    albumCost += price
                }
            }

            // (2) 折扣后专辑价格 = albumCost * discount / 100
            val discountedAlbumCost = albumCost * discount / 100

            // 折扣后专辑价格高于最贵单张时为 true
            val hasCheaperSingle = discountedAlbumCost > mostExpensivePrice


            // Example: prices 30, 50 and 20, all counted, with discount 80 give albumCost 100 and
            // a discounted cost of 80 > 50, so the result is (100, true, false). The math is
            // integer, so 99 * 80 / 100 truncates to 79. If no entity is counted, the result is
            // (0, false, true).
            return Triple(albumCost, hasCheaperSingle, albumCost <= 0)
        }
        return null
    }

    fun getDetail(
        groupId: String,
        fromUrlOpen: Boolean,
        type: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue keeps only the latest pending value, so an observer may miss StartLoading
            // or LoadingSuc when later states follow quickly.
            loadingState.postValue(LoadingState.StartLoading)
            when (val result = reqeustDetailData(groupId, fromUrlOpen, type)) {
                is NetResult.Success -> {
                    loadingState.postValue(LoadingState.LoadingSuc)
                    // A successful call with no body still posts LoadingSuc first, then Invalid
                    // for link-opened requests or LoadingFail otherwise.
                    if (result.data == null) {
                        if (fromUrlOpen) {
                            loadingState.postValue(LoadingState.Invalid)
                        } else {
                            loadingState.postValue(LoadingState.LoadingFail)
                        }
                        return@launch
                    }
                    data.postValue(handleResult(result.data!!, type))
                    return@launch
                }
                else -> {}
            }
            // Reached for every result that is not NetResult.Success.
            loadingState.postValue(LoadingState.LoadingFail)
        }
    }

    fun unlockThemeSuc() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads only a value already delivered to data; a value still pending from postValue
            // is not seen, and the method does nothing before getDetail has delivered.
            val currentData = data.value ?: return@launch

            // This mutates the shared GroupDetail, so the instance held by data changes as well,
            // without a new notification to its observers.
            currentData.allFree = true

            // Unlike handleResult, this passes forceUpdate = false and every entity id currently
            // in the detail.
            ThemeUtils.updateUnlocked(
                currentData.entities.map { it.id }.toTypedArray(),
                forceUpdate = false,
                ColoringStore.all()
            )
            unlockAlbumData.postValue(currentData)

        }
    }
}
