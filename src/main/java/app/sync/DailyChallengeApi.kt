package app.sync

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Reports a daily challenge won or lost (a signed upload record). */
interface DailyChallengeApi {

    @POST("/activity/dailyChallenge/success")
    suspend fun challengeSuc(@Body body: RequestBody): ApiResult<Any>

    @POST("/activity/dailyChallenge/fail")
    suspend fun challengeFail(@Body body: RequestBody): ApiResult<Any>
}
