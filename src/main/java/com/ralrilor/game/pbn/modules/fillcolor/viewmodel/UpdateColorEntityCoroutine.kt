/*
 * Sends the drawing uid to the server as a JSON body. When data comes back, it saves the returned
 * entity to the database through the model and merges it into the model's loaded entity.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ApiClient
import app.sync.ColoringService
import app.sync.CrashReporter as ErrorReporter
import app.sync.MoshiHolder as JsonProvider
import app.sync.TypeFactory as TypeHelper
import app.sync.dataOrNull
import shared.updateFrom

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UpdateColorEntityCoroutine(
    private val drawingUid: String,
    private val model: FillColorViewModel
) {
     /**
      * Exceptions from building the body, making the request or saving are reported to
      * ErrorReporter rather than passed to the caller.
      */
     suspend fun invokeSuspend() {
        try {
            val map = mapOf("drawingUid" to drawingUid)
            val body = JsonProvider.get()
                .adapter<Map<String, String>>(
                    TypeHelper.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                )
                .toJson(map)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val serverColorEntity: ColoringEntity? =
                ApiClient.request(ColoringService::class.java) { it.updateColorEntity(body) }.dataOrNull()
            serverColorEntity?.let {
                model.saveColoringEntity2DB(it)
                // The in-memory entity is updated only when the model has initialized it, while
                // the database save happens either way.
                if (model.isColoringEntityInitialized()) {
                    model.coloringEntity.updateFrom(it)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
    }
}
