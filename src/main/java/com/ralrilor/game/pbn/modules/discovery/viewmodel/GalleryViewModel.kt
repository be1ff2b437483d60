/*
 * Loads a dataset's pictures page by page for the gallery and publishes them through LiveData.
 * Each call sends one 30-item request with the stored page token. It merges the user's data into
 * the items and drops invalid ones, plus square ones outside mixed datasets. It then publishes the
 * page, the mix flag, the next token and a loading state.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.ApiClient
import app.sync.ColoringApi
import shared.ColoringEntityOps
import app.sync.CrashReporter
import app.sync.EventTracker
import app.sync.Logger
import app.sync.dataOrNull
import shared.toRequestBody

class GalleryViewModel : ViewModel() {

    /**
     * Holds only the latest page's filtered items, not the pages loaded so far.
     */
    val galleryData by lazy { MutableLiveData<List<ColoringEntity>>() }
    val isMixState by lazy { MutableLiveData<Boolean>() }
    val pageTokenData by lazy { MutableLiveData<String>() }
    val loadingState by lazy { MutableLiveData<LoadingState>() }

    var isLoading: Boolean = false

    /**
     * Does nothing while a request is running or once the server has returned HomeViewModel.END as
     * token. The flag is set on the caller's thread, so a second call made before the coroutine
     * starts is already refused.
     */
    fun getDataCodeDrawingList(dataCode: String, userId: String) {
        if (pageTokenData.value == HomeViewModel.END || isLoading) {
            return
        }
        isLoading = true

        viewModelScope.launch(Dispatchers.Default) {
            val lastPageToken = pageTokenData.value ?: ""
            // An empty token means the first page, so StartLoading is shown only then; later pages
            // load without it.
            if (lastPageToken.isEmpty()) {
                loadingState.postValue(LoadingState.StartLoading)
            }

            val map = mapOf(
                "pageToken" to lastPageToken,
                "size" to 30
            )
            val body = map.toRequestBody()
            isLoading = true
            ApiClient.request(ColoringApi::class.java) { api ->
                api.getDataSetByCodeSuspend(dataCode, body)
            }.dataOrNull()
                ?.let { dataset ->
                    try {
                        val coloringList = ColoringEntityOps.mergeUserData(dataset.items, accountId = userId).filter {
                            // Square pictures are skipped unless the dataset is a mixed one
                            if (!dataset.config.isMix() && ColoringEntityOps.isSquare(it)) {
                                Logger.tag("\u8fc7\u6ee4\u65b9\u5f62\u56fe").d("coloring ${it.id}")
                                return@filter false
                            }
                            val ret = it.validate()
                            if (ret.first) return@filter true
                            EventTracker.logApiError("/dataset/$dataCode", ret.second)
                            return@filter false
                        }
                        isMixState.postValue(dataset.config.isMix())
                        galleryData.postValue(coloringList.toList())
                        // Set synchronously on the main thread rather than posted, so the new
                        // token is already in place when the next call's END check reads it.
                        withContext(Dispatchers.Main) { pageTokenData.value = dataset.pageInfo.pageToken }
                    } catch (t: Exception) {
                        CrashReporter.getInstance().recordException(t)
                        isMixState.postValue(true)
                    }
                    loadingState.postValue(LoadingState.LoadingSuc)
                } ?: run { loadingState.postValue(LoadingState.LoadingFail) }
            // Reached after success and failure alike, so another page can be requested.
            isLoading = false
        }
    }
}
