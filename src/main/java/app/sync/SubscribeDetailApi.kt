package app.sync

import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service that posts a request body and suspends until the subscribe details come back.
 */
interface SubscribeDetailApi {
    @POST("/drawingGroup/batchSubscribeDetail")
    suspend fun fetchSubscribeDetails(@Body body: RequestBody): ApiResponse<List<SubDetailResponse>>
}
