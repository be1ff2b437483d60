/*
 * Loads a drawing group's detail from the server and turns it into a ColoringPageState for the UI.
 * getDetail runs on the IO dispatcher: buildRequestBody and requestDetail pick one of two
 * endpoints by isDiscover. handleResult then merges the response with the user's locally started
 * colorings and refreshes stored entities, unlock records and collection states. The resulting
 * state goes to detailLiveData while statusLiveData tracks progress, and onThemeUnlocked later
 * reuses that posted state.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.discovery.http.DetailInFindPageExtraObj
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscoveryDetail
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import app.sync.MoshiHolder as JsonHelper

class DiscoveryGroupDetailViewModel : ViewModel() {

    /**
     * detailLiveData gets each freshly built state, groupLiveData gets that same object again from
     * onThemeUnlocked, and statusLiveData gets the LoadState changes.
     */
    val detailLiveData by lazy { MutableLiveData<ColoringPageState>() }
    val statusLiveData by lazy { MutableLiveData<LoadState>() }
    val groupLiveData by lazy { MutableLiveData<ColoringPageState>() }

    fun getDetail(groupId: String, isDiscover: Boolean, type: String) {
        // Everything here is posted with postValue because it runs off the main thread; several
        // posts in quick succession may reach observers as only the last value.
        viewModelScope.launch(Dispatchers.IO) {
            statusLiveData.postValue(LoadState.StartLoading)
            val result = requestDetail(uid = groupId, isDiscover = isDiscover, type = type)
            // Any result other than ApiSuccess counts as a failure; a success with null data still
            // posts LoadingSuc first, then Invalid for the discover endpoint or LoadingFail
            // otherwise.
            if (result !is ApiSuccess) {
                statusLiveData.postValue(LoadState.LoadingFail)
            } else {
                statusLiveData.postValue(LoadState.LoadingSuc)
                result.data?.let {
                    detailLiveData.postValue(handleResult(it, type))
                } ?: kotlin.run {
                    if (isDiscover) {
                        statusLiveData.postValue(LoadState.Invalid)
                    } else {
                        statusLiveData.postValue(LoadState.LoadingFail)
                    }
                }
            }
        }
    }

    private fun buildRequestBody(uid: String, isDiscover: Boolean, type: String) : RequestBody {
        val body = mutableMapOf<String, Any>()
        // The two endpoints take differently shaped JSON objects: the discover one wraps uid and
        // type in extraObj, the other takes the uid alone under drawingGroupUid, so type is
        // dropped there.
        if (isDiscover) {
            body["extraObj"] = DetailInFindPageExtraObj(uid, type)
        } else {
            body["drawingGroupUid"] = uid
        }

        val jsonType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        return RequestBodyFactory.create(JsonHelper.moshi.adapter<Any>(jsonType).toJson(body))
    }

    private suspend fun requestDetail(
        uid: String,
        isDiscover: Boolean,
        type: String
    ): ApiResult<ResponseDiscoveryDetail> {
        val requestBody = buildRequestBody(uid, isDiscover, type)
        // The body goes to getDrawingGroupDetailInFindPage or getDrawingGroupDetail, chosen by the
        // same isDiscover flag that shaped it.
        return ApiRequest.request(DiscoveryApi::class.java) {
            if (isDiscover) {
                getDrawingGroupDetailInFindPage(requestBody)
            } else {
                getDrawingGroupDetail(requestBody)
            }
        }
    }

    private suspend fun handleResult(
        data: ResponseDiscoveryDetail,
        type: String
    ): ColoringPageState {
        val uid = UserSession.uid
        val startedColorings = ColoringRepository.loadStartedColorings(uid)
        val allColoring = startedColorings.associateBy { it.coloringId }
        // Both lookups are keyed by coloringId; unlockColoring keeps only the started colorings
        // whose isUnlocked() is true.
        val unlockColoring = startedColorings
            .filter { it.isUnlocked() }
            .associateBy { it.coloringId }

        UnLockHelper.updateCoinUnlockRecord(
            unlockByStoneList = data.unlockByStoneList,
            skipUpdate = true,
            userId = uid
        )

        val coloringPageState = ColoringPageState().apply {
            title = data.uid
            subtitle = data.bannerUrl
            page = data.price
            filter = data.name
            cover = data.instruction ?: ""
            tags = data.groupInfo?.contentLabelList ?: mutableListOf()
            pageSize = data.discount
            group = data.groupInfo
            mode = data.display
            startTime = data.lastAddDrawingTime
            isPremium = data.isSubscribe == 1
            endSize = data.subscribeCount
            // When isMixMode is false, drawings whose isCompleted() is true are left out, so they
            // neither reach items nor get their stored copy refreshed below.
            mixItems = if (isMixMode) {
                data.drawingList.toMutableList()
            } else {
                data.drawingList.filter { !it.isCompleted() }.toMutableList()
            }
        }

        EventTracker.track("group_detail", mapOf("group_id" to coloringPageState.title, "subscribers" to coloringPageState.endSize))

        val needUpdateList = mutableListOf<ColoringEntity>()
        for (item in coloringPageState.mixItems) {
            val previous = allColoring[item.coloringId]
            // colorRecord is always overwritten, with null when the user never started this
            // drawing.
            item.colorRecord = previous?.colorRecord
            // items holds only drawings whose locally started copy is coloured in full.
            if (unlockColoring.contains(item.coloringId)) {
                coloringPageState.items.add(item)
            }

            // Refresh the stored copy of this coloring with the server data
            val coloring = ColoringRepository.findColoringById(item.coloringId)
            // Only drawings already stored are refreshed; the changed entities are gathered and
            // written in one put below rather than one write per item, and nothing is saved if
            // boxStore is null.
            if (coloring != null) {
                coloring.copyFrom(item)
                needUpdateList.add(coloring)
            }
        }
        // Only for album groups are page, isLoading and isColorFinish recomputed, with pageSize
        // (set from discount) as the percentage; an empty mixItems gives null and keeps the values
        // set above.
        if (type == "album") {
            val coloringProgress = countColoringProgress(coloringPageState.mixItems, coloringPageState.pageSize)
            coloringProgress?.let {
                coloringPageState.page = it.first
                coloringPageState.isLoading =  it.second
                coloringPageState.isColorFinish = it.third
            }
        }


        if (needUpdateList.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)
                ?.put(needUpdateList)
        }

        CollectionRecordManager.refreshCollectedStates(uid, coloringPageState.mixItems)
        return coloringPageState
    }

    /**
     * @return Triple(total price of the unlockable colorings, whether [savePer] percent of that total
     * exceeds the most expensive one, whether the total is not positive), or null for an empty list
     */
    fun countColoringProgress(
        coloringEntityList: List<ColoringEntity>,
        savePer: Int
    ): Triple<Int, Boolean, Boolean>? {

        if (coloringEntityList.isEmpty()) {
            return null
        }

        var unlockProgress = 0
        var costestColoring = 0
        for (item in coloringEntityList) {
            val canUnlock = UnLockHelper.canUnlock(item, UserSession.uid)
            if (!canUnlock) {
                continue
            }
            costestColoring = kotlin.math.max(costestColoring, item.price)
            unlockProgress += item.price
        }
        // Integer arithmetic: unlockable prices 10, 20 and 30 with savePer 50 give total 60 and
        // 60*50/100 = 30, not above the maximum 30, so false; savePer 60 gives 36 > 30, true. If
        // nothing can be unlocked the result is (0, false, true).
        val canGetStone: Boolean = unlockProgress * savePer / 100 > costestColoring
        return Triple(unlockProgress, canGetStone, unlockProgress <= 0)
    }

    fun onThemeUnlocked(updateUnlockRecordFun: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing until a detail has been posted; the state is changed in place, so
            // detailLiveData's value also shows isColorFinish set.
            val data = detailLiveData.value ?: return@launch
            data.isColorFinish = true

            // Only drawings whose unlockModeList names the coin unlock type are recorded, this
            // time with skipUpdate false, and updateUnlockRecordFun is passed on as the callback
            // of that call.
            val coinUnlockColoring =
                data.mixItems.filter { it.unlockModeList.contains(UnLockHelper.UnlockType.coin.name) }

            val coloringIds = coinUnlockColoring.map {
                it.coloringId
            }
            UnLockHelper.updateCoinUnlockRecord(coloringIds.toTypedArray(), false, userId = UserSession.uid) {
                updateUnlockRecordFun()
            }
            groupLiveData.postValue(data)
        }
    }

    companion object

}
