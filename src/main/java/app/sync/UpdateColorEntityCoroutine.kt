/*
 * Refreshes a drawing's ColoringEntity from the server. updateColorEntity sends the uid as a JSON
 * body through ApiRequest and saves the returned entity. When the view model already holds an
 * entity, it also copies the new data into it. UpdateColorEntityCoroutine runs this as a coroutine
 * block.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.sync.dataOrNull as unwrapApiResult

suspend fun updateColorEntity(drawingUid: String, viewModel: FillColorViewModel) {
    try {
        // For uid "abc" the body becomes {"drawingUid":"abc"}.
        val map = mapOf("drawingUid" to drawingUid)
        val parameterizedType =
            TypeFactory.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val adapter = MoshiHolder.moshi().adapter<Map<String, String>>(parameterizedType)
        val json = adapter.toJson(map)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiResult =
            ApiRequest.request(ColoringService::class.java, UpdateColorRequestCoroutine(requestBody))
        // A null result ends the update silently and leaves the view model unchanged.
        val entityData = unwrapApiResult(apiResult) ?: return
        viewModel.saveEntity(entityData)
        if (viewModel.hasColoringEntity()) {
            viewModel.coloringEntity.copyFrom(entityData)
        }
    } catch (e: Exception) {
        // Any failure is only reported here and never rethrown, so callers see no error.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

class UpdateColorEntityCoroutine(
    private val drawingUid: String,
    private val viewModel: FillColorViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        updateColorEntity(drawingUid, viewModel)
    }
}
