/*
 * Loads a dataset's themes page by page and marks which pictures of each theme the user has
 * finished. Each call sends one 30-item request with the stored page token and turns each returned
 * entry into a ThemeModel. It then publishes the list, the next token and a loading state.
 * isLoading and the END token refuse overlapping calls and calls past the last page.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.ApiClient
import app.sync.ColoringApi
import shared.ColoringEntityOps
import shared.ThemeModel
import app.sync.dataOrNull
import shared.toRequestBody

class ThemeListViewModel : ViewModel() {
    val data by lazy { MutableLiveData<List<ThemeModel>>() }
    val pageTokenData by lazy { MutableLiveData<String>() }
    val loadingState by lazy { MutableLiveData<LoadingState>() }

    var isLoading: Boolean = false

    fun getDataCodeList(dataCode: String, userId: String) {
        if (pageTokenData.value == HomeViewModel.END || isLoading) {
            return
        }

        isLoading = true
        viewModelScope.launch(Dispatchers.Default) {
            val lastPageToken = pageTokenData.value ?: ""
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
                api.queryClassificationList(dataCode, body)
            }.dataOrNull()?.let { discoveryByThemeResp ->
                // Pictures of this user that count as finished, keyed by id
                val coloringList = ColoringEntityOps.getUserColorings(userId)
                    .filter { ColoringEntityOps.isCompleted(it) }
                    .associateBy { it.id }
                val itemList = discoveryByThemeResp.items.map {
                    val themeItem = ThemeModel().apply {
                        bgColor = it.bgColor
                        cover = it.cover
                        id = it.id!!
                        intro = it.intro
                        name = it.name!!
                        coloringIds = it.coloringIds
                        featured = it.featured
                    }
                    // finishedIds keeps the order of coloringIds: ids [a, b, c] with only b
                    // completed give finishedIds [b].
                    it.coloringIds.forEach { mapKey ->
                        if (coloringList.containsKey(mapKey)) {
                            themeItem.finishedIds.add(mapKey)
                        }
                    }
                    return@map themeItem
                }
                // Posts only this page's themes; earlier pages are not included, so observers must
                // append them.
                data.postValue(itemList)
                // Set on the main thread rather than posted, so the next call's END check already
                // sees this token.
                withContext(Dispatchers.Main) { pageTokenData.value = discoveryByThemeResp.pageInfo.pageToken }
                loadingState.postValue(LoadingState.LoadingSuc)
            } ?: run {
                loadingState.postValue(LoadingState.LoadingFail)
            }
            // Reached after both success and failure, so a later call can load again.
            isLoading = false
        }
    }
}
