/*
 * Declares Retrofit suspend POST endpoints; each sends a body the caller has already built and
 * wraps the reply in ApiResponse, typed as a list for the two list endpoints and as Any for the
 * other two.
 */
package app.sync

import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseTeamHeartInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints for themes, help requests and user properties.
 */
interface RemoteApi {
    @POST("/second/theme")
    suspend fun fetchSecondTheme(@Body body: RequestBody): ApiResponse<List<ResponseSceneInfo>>

    @POST("/help/used")
    suspend fun markHelpUsed(@Body body: RequestBody): ApiResponse<Any>

    @POST("/help/response/list")
    suspend fun listHelpResponses(@Body body: RequestBody): ApiResponse<List<ResponseTeamHeartInfo>>

    @POST("/user/property/operate")
    suspend fun operateUserProperty(@Body body: RequestBody): ApiResponse<Any>
}
