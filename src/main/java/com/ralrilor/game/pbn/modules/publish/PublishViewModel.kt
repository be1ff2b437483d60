/*
 * Fetches published colorings 100 at a time and keeps every page gathered so far.
 * requestPublishList sends the current page token to PublishApi on an IO coroutine and drops
 * entities that fail their resultPair check. On the main thread it then appends the rest to
 * resultData and emits that page through publishLiveData.
 */
package com.ralrilor.game.pbn.modules.publish

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.ApiRequest as ApiCaller
import app.sync.request
import app.sync.ApiResults
import app.sync.MoshiHolder as JsonProvider
import app.sync.PublishApi
import app.sync.EventTracker
import app.sync.TypeFactory as TypeUtils
import app.sync.copyList
import app.sync.toJsonRequestBody
import okhttp3.RequestBody
import java.lang.reflect.ParameterizedType

class PublishViewModel: ViewModel() {

    /**
     * Each value is one filtered page, not the whole list; resultData holds the running total.
     */
    val publishLiveData by lazy { MutableLiveData<DataSet<ColoringEntity>>() }

    var resultData: DataSet<ColoringEntity> = DataSet()
    private val size = 100

    fun requestPublishList() {
        // END marks the last page, so further calls do nothing.
        if (resultData.pageInfo.pageToken == HomeViewModel.END) return
        viewModelScope.launch(Dispatchers.IO) {
            // The first call has no token and sends only size, e.g. {"size":100}; later calls add
            // the token returned with the previous page.
            val params: Map<String, Any?> = if (!TextUtils.isEmpty(resultData.pageInfo.pageToken)) {
                mapOf(
                    "pageToken" to resultData.pageInfo.pageToken,
                    "size" to size
                )
            } else {
                mapOf(
                    "size" to size
                )
            }
            val type: ParameterizedType = TypeUtils.parameterizedType(Map::class.java, String::class.java, Any::class.java)
            val json = JsonProvider.parser().adapter<Map<String, Any?>>(type).toJson(params)
            val requestBody: RequestBody = json.toJsonRequestBody()
            val result = ApiCaller.request(PublishApi::class.java) {
                    httpService -> httpService.publishList(requestBody) }
            val data = ApiResults.dataOrNull(result)
            // On failure nothing is emitted and the token stays, so the next call asks for the
            // same page again.
            if (data == null) return@launch
            val copiedList = data.list.copyList()
            val coloringEntities = copiedList
                .mapNotNull {
                    // An entity whose resultPair.first is false is dropped and its
                    // resultPair.second is reported under "/page/home".
                    val permission = it.resultPair
                    if (permission.first) {
                        it
                    } else {
                        EventTracker.trackDataError("/page/home", permission.second)
                        null
                    }
                }
            data.list = coloringEntities.toMutableList()
            // resultData is changed only on the main thread, where PublishActivity reads it.
            withContext(Dispatchers.Main) {
                resultData.list.addAll(coloringEntities)
                resultData.list = resultData.list
                resultData.pageInfo.pageToken = data.pageInfo.pageToken
                // Set on the main thread after resultData, so whoever sees the page finds it cached.
                publishLiveData.value = data
            }
        }
    }

}
