/*
 * Posts a request body and suspends until the server's result for the journey's scenes arrives.
 */
package app.sync

import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The journey's scenes with their stages. */
interface SceneApi {

    @POST("/scene/list")
    suspend fun fetchScenes(@Body body: RequestBody): ApiResult<List<ResponseSceneInfo>>
}
