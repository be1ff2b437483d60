/*
 * Retrofit service that posts a ready-made request body to the update check and returns the
 * wrapped answer.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.http.ResponseCheckUpdate
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckUpdateApi {

    @POST("/app/checkUpdate")
    suspend fun checkUpdate(
        @Body body: RequestBody
    ): ApiResponse<ResponseCheckUpdate>
}
