/*
 * Loads community banners for a data code one page at a time. getDataCodeList reads the stored
 * page token, requests up to 30 BannerInfo items and publishes three things: the list with the
 * caller's clear flag to data, the next token to pageTokenData, and progress to loadingState. The
 * isLoading flag and the HomeViewModel.END token stop overlapping calls and calls past the last
 * page.
 */
package com.ralrilor.game.pbn.modules.events.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState as LoadingState
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.CommunityListService
import app.sync.NetClient
import app.sync.resultOrNull
import app.sync.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunityListViewModel : ViewModel() {
    /**
     * Each value pairs a fetched page with the clearData flag passed to getDataCodeList.
     */
    val data by lazy { MutableLiveData<Pair<Boolean, List<BannerInfo>>>() }
    val pageTokenData by lazy { MutableLiveData<String>() }
    @Volatile
    var isLoading = false
    val loadingState by lazy { MutableLiveData<LoadingState>() }

    fun getDataCodeList(dataCode: String, clearData: Boolean) {
        // When the server has returned END as the token, no further pages are requested.
        if (pageTokenData.value == HomeViewModel.END) return
        if (isLoading) return
        isLoading = true
        viewModelScope.launch(Dispatchers.Default) {
            val pageToken: String = pageTokenData.value ?: ""
            // Only the first page, which has no token yet, posts StartLoading. Later pages load
            // silently.
            if (pageToken.isEmpty()) {
                loadingState.postValue(LoadingState.StartLoading)
            }
            val params = mapOf(
                "pageToken" to pageToken,
                "size" to 30
            ).toRequestBody<Any>()
            val result = NetClient.request(CommunityListService::class.java) {
                it.getDataCode(dataCode, params)
            }
            (result.resultOrNull<DataSet<BannerInfo>>())?.let {
                data.postValue(clearData to it.list)
                // setValue runs on the main thread before isLoading is cleared, so the next call
                // already reads the new token. postValue could still show the old one.
                withContext(Dispatchers.Main) { pageTokenData.value = it.pageInfo.pageToken }
                loadingState.postValue(LoadingState.LoadingSuc)
            } ?: loadingState.postValue(LoadingState.LoadingFail)
            // Reached on both success and failure, so a failed page can be retried.
            isLoading = false
        }
    }
}
