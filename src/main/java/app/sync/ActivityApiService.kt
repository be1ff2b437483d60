package app.sync

import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.activity.http.ActivityRewardInfoResponse
import com.ralrilor.game.pbn.modules.activity.http.ChallengeUploadResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One colouring contest: its picture, rewards and ranking. */
interface ActivityApiService {

    @POST("/activity/detail")
    suspend fun getActivityDetail(@Body body: RequestBody): ApiResult<ActivityDetailResponse>

    /** The player's ranking reward in one contest (rewardCount 0 when there is none). */
    @POST("/activity/rewardInfo")
    suspend fun getActivityRewardInfo(@Body body: RequestBody): ApiResult<ActivityRewardInfoResponse>

    /** The time a challenge took, for the contest's ranking. */
    @POST("/activity/challenge/upload")
    suspend fun uploadChallenge(@Body body: RequestBody): ApiResult<ChallengeUploadResponse>
}
