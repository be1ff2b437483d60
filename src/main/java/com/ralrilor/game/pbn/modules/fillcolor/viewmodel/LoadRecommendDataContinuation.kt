/*
 * Fetches recommended pictures after a coloring is finished and publishes them through the view
 * model's LiveData. It reads local records to build a JSON request naming the finished picture and
 * the user's recorded pictures, and sends it through the API client. It then filters the returned
 * items and posts the mix flag and the filtered list. When the store, a record or the response
 * data is missing, it falls back to empty values instead of failing.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import com.ralrilor.game.pbn.db.KVStringDao
import com.ralrilor.game.pbn.db.KVStringDao_ as KVStringProperties
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord_ as ColorRecordMeta
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ApiClient
import app.sync.BoxStoreHolder
import app.sync.ColoringApi
import common.ColoringEntityOps
import app.sync.EventTracker
import app.sync.MoshiHolder as JsonProvider
import app.sync.Logger
import common.QueryHelper
import app.sync.ApiResults as ResultUtils
import app.sync.TypeFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FillColorViewModel.loadRecommendData(userId: String, coloringEntity: ColoringEntity){
    // This is today's drawing id, which is left out of the results below. It takes a default when
    // the store or the key is absent.
    val today_drawing_id = BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.let { QueryHelper.findEqual(it.query(), KVStringProperties.key, "today_drawing_id", 1) }.orEmpty().firstOrNull()?.value?:""
    val uids = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.let { QueryHelper.findEqual(it.query(), ColorRecordMeta.userId,userId, 1) }.orEmpty().map { it.uid() }
    // For example, finished uid c and recorded uids a and b serialize to
    // {"doneUid":"c","excludeList":["a","b"]}.
    val map = mapOf("doneUid" to coloringEntity.uid(), "excludeList" to uids)
    val json = JsonProvider.parser()
    val type = TypeFactory.parameterized(Map::class.java, String::class.java, Any::class.java)
    val adapter = json.adapter(type)
    val string = adapter.toJson(map)
    val body = string.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    // When dataOrNull yields null, filtering is skipped and the run block below posts an empty
    // list.
    ResultUtils.dataOrNull(ApiClient.request(ColoringApi::class.java) {
        getRecommendList(body)
    })?.let { dataSet ->
        val colorList = mutableListOf<ColoringEntity>()
        dataSet.items.forEach { entity ->
            // Square pictures are only kept when the list is a mixed one
            if(!dataSet.info.isMix() && ColoringEntityOps.isSquare(entity)) {
                Logger.tag("过滤方形图").debug("coloring ${entity.uid()}")
            }else{
                // checkValid returns a pair: whether the entity is usable, and a detail that is
                // sent to tracking when it is not.
                val (first, second) = entity.checkValid()
                if(first) {
                    if (entity.uid() != today_drawing_id) {
                        colorList += entity
                    }
                }else EventTracker.trackInvalidData("/recommend/afterColoring", second)

            }

        }
        // The mix flag is posted on every response that has data, even when no item survives the
        // filter.
        recommendListIsMix.postValue(dataSet.info.isMix())
        if (colorList.isNotEmpty()) {
            recommendListLiveData.postValue(colorList)
        } else {
            recommendListLiveData.postValue(listOf())
        }
    }?: run{
        recommendListLiveData.postValue(listOf())
    }
}
