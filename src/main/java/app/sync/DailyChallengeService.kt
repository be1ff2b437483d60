/*
 * Retrofit call for one daily challenge's details; the caller builds the body, and the reply comes
 * wrapped in ApiResult.
 */
package app.sync

import com.ralrilor.game.pbn.modules.activity.daily.http.ResponseDailyChallengeInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One daily challenge. */
interface DailyChallengeService {

    @POST("/activity/dailyChallenge/detail")
    suspend fun getActivityDetail(@Body body: RequestBody): ApiResult<ResponseDailyChallengeInfo>
}
