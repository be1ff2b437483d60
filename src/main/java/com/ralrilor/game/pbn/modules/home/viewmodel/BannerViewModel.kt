/*
 * Loads themes from the discovery service one page at a time for a data code and exposes them to
 * the UI through LiveData. Each call checks the next-page token and the loading flag, then fetches
 * 30 items on the IO dispatcher. It converts each item to a BannerItem and marks the codes that
 * belong to the user's VIP colorings. It then posts only this page's list and stores the token
 * used by the next call. Loading-state updates show progress on the first page and the success or
 * failure of every request.
 */
package com.ralrilor.game.pbn.modules.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord_ as UnLockRecordMeta
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import app.sync.ApiClient
import common.BannerItem
import common.ColoringEntityOps
import app.sync.BoxStoreHolder
import app.sync.DiscoveryService
import app.sync.MoshiHolder as JsonHelper
import app.sync.TypeFactory as JsonTypes
import app.sync.dataOrNull
import common.toBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.objectbox.query.QueryBuilder

class BannerViewModel : ViewModel() {

    /**
     * Set before the coroutine starts and cleared after it finishes, so a second call made while a
     * request is running does nothing.
     */
    var isLoading = false
    val data: MutableLiveData<List<BannerItem>> by lazy {
        MutableLiveData()
    }

    /**
     * Next page token: null or empty means the first page, and HomeViewModel.END stops further
     * requests.
     */
    val pageTokenData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val loadingState: MutableLiveData<LoadingState> by lazy {
        MutableLiveData<LoadingState>()
    }

    fun getDataCodeList(dataCode: String, userId: String) {

        if (pageTokenData.value != HomeViewModel.END && !isLoading) {
            isLoading = true
            viewModelScope.launch(Dispatchers.IO) {
                var pageToken: String = pageTokenData.value ?: ""
                // Only the first page reports StartLoading, so later pages load without a full
                // loading state.
                if (pageToken.isEmpty()) {
                    loadingState.postValue(LoadingState.StartLoading)
                }
                val requestMap = mapOf(
                    "pageToken" to pageToken, "size" to 30
                )
                // The request map is serialized to JSON with Moshi as a Map<String, Any>, so the
                // Int size is written as a number, and then turned into a request body.
                val type = JsonTypes.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val map = JsonHelper.moshi.adapter<Map<String, Any>>(type)
                    .toJson(requestMap).toBody()
                isLoading = true

                val response =
                    ApiClient.request<DiscoveryService, DataSet<DiscoveryThemeItem>>(DiscoveryService::class.java) { api ->
                        api.queryThemeList(dataCode, map)
                    }
                // On a null result the token is left unchanged, so the next call asks for the same
                // page again.
                val dataSet = response.dataOrNull()
                if (dataSet != null) {
                    val records = mutableListOf<String>()

                    BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.query()?.apply {
                        equal(UnLockRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        and()
                        equal(UnLockRecordMeta.type, 3L)
                    }?.build()?.find()?.forEach {
                        records.add(it.dataCode)
                    }

                    // Keying by dataCode makes each codeList lookup below a map check.
                    val vipColorings = ColoringEntityOps.getDataCode(userId).filter {
                        ColoringEntityOps.isVip(it)
                    }.associateBy { it.dataCode }
                    val openColorList: MutableList<BannerItem> = mutableListOf()

                    dataSet.items.forEach {
                        val openData = BannerItem()
                        openData.setCover(it.cover)
                        openData.setDescription(it.description)
                        openData.code = it.code!!
                        openData.bgColor = it.bgColor
                        openData.name = it.name!!
                        openData.setCodeList(it.codeList)
                        it.codeList.forEach {
                            // With codeList [a, b, c] and VIP colorings for a and c, vipCodes
                            // receives a and c in that order.
                            if (vipColorings.containsKey(it)) {
                                openData.vipCodes.add(it)
                            }
                        }
                        openColorList.add(openData)
                    }
                    // postValue replaces the LiveData value with this page's items only, so
                    // observers get each page separately.
                    data.postValue(openColorList)
                    withContext(Dispatchers.Main) {
                        // Setting the value on the main thread, rather than posting it, ensures
                        // the new token is already in place before isLoading is cleared below.
                        pageTokenData.value = dataSet.page.pageToken
                    }
                    loadingState.postValue(LoadingState.LoadingSuc)
                } else {
                    loadingState.postValue(LoadingState.LoadingFail)
                }

                // Clearing the flag here lets the next call fetch the page for the token just
                // stored.
                isLoading = false
            }
        }
    }

}
