package app.sync

import com.ralrilor.game.pbn.modules.user.http.ResponseShowPropsCheck
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Whether the reward for showing a finished picture was already received. */
interface ShowAwardReceiveApi {

    @POST("/props/showAward/check")
    suspend fun checkReceive(@Body body: RequestBody): ApiResult<ResponseShowPropsCheck>
}
