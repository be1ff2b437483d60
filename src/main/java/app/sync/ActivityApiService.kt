package app.sync

import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One colouring contest: its picture, rewards and ranking. */
interface ActivityApiService {

    @POST("/activity/detail")
    suspend fun getActivityDetail(@Body body: RequestBody): ApiResult<ActivityDetailResponse>
}
