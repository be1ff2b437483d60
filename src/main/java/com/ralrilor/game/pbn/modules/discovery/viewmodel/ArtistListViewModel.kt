/*
 * Loads pages of artists for one data code and publishes them through LiveData: the entries, the
 * next page token and a loading state. Each call fetches the page named by the stored token,
 * merges local coloring progress into each artist's works, and then stores the returned token.
 * Callers page forward by calling getDataCodeList again until the token equals HomeViewModel.END.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistItem
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.ApiClient
import app.sync.ArtistApi
import shared.ArtistEntry
import com.ralrilor.game.pbn.db.ColoringRepository
import shared.DispatcherHolder
import shared.JsonUtils
import app.sync.TypeFactory as TypeUtils
import shared.copyList
import shared.isDone
import shared.toRequestBody
import app.sync.unwrap

class ArtistListViewModel : ViewModel() {
    val data by lazy {
        MutableLiveData<List<ArtistEntry>>()
    }
    val pageTokenData by lazy {
        MutableLiveData<String>()
    }
    val loadingState by lazy {
        MutableLiveData<LoadingState>()
    }
    var isLoading = false
    fun getDataCodeList(dataCode: String) {
        // no further pages once the end token has been reached
        if (pageTokenData.value == HomeViewModel.END) return
        // Calls made while a request is running are dropped; the flag is cleared only after the
        // new token has been stored.
        if (isLoading) return
        isLoading = true
        viewModelScope.launch(DispatcherHolder.io) {
            val token = pageTokenData.value ?: ""
            // Only the first page, which has no token yet, posts StartLoading.
            if (token.isEmpty()) {
                loadingState.postValue(LoadingState.StartLoading)
            }
            // This map is serialised through a Map<String, Any> adapter into a JSON body that
            // holds the token and a page size of 30.
            val map = mapOf("pageToken" to token, "size" to 30)
            val parameterized = TypeUtils.parameterized(
                Map::class.java,
                String::class.java,
                (Any::class.java)
            )
            val requestBody = JsonUtils.gson().adapter<Map<String, Any>>(parameterized)
                .toJson(map).toRequestBody()
            isLoading = true
            val r = ApiClient.request(ArtistApi::class.java) {
                getArtists(dataCode, requestBody)
            }.unwrap<DataSet<DiscoveryArtistItem>?>()
            if (r != null) {
                // Local coloring records are keyed by id; a work with no local record gets null
                // progress.
                val beanIds = ColoringRepository.run {
                    all().copyList().associateBy { e ->
                        e.id
                    }
                }
                val filterEntities = r.items.map {
                    val artistEntry = ArtistEntry()
                    artistEntry.apply {
                        this.name = it.artist.name
                        this.id = it.id
                        this.tags = it.artist.tags
                        this.count = it.count
                        this.avatar = it.avatar
                        this.showAll = r.filter.showAll
                        // When the response filter's showAll is false, works that isDone reports
                        // as finished are dropped.
                        this.works = if (this.showAll) it.works else it.works.filter { e -> !e.isDone() }.toMutableList()
                        this.works.forEach { e ->
                            e.progress = beanIds[e.id]?.progress
                        }
                    }
                }
                // Each post carries only this page's entries, not the earlier pages.
                data.postValue(filterEntities)
                // The token is set on the main thread and awaited, unlike postValue, so it is
                // already visible when isLoading is cleared and the next call reads it.
                withContext(Dispatchers.Main) { pageTokenData.value = r.pageInfo.nextToken }
                loadingState.postValue(LoadingState.LoadingSuc)
            } else {
                // On failure the token stays unchanged, so a later call asks for the same page
                // again.
                loadingState.postValue(LoadingState.LoadingFail)
            }
            isLoading = false
        }
    }
}
