package app.sync

import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseUploadFail
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseUploadScore
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The match game: its round (maps, rewards, ranking) and the plays won and lost. */
interface MatchGameService {

    @POST("/activity/matchGame/detail")
    suspend fun getMatchGameInfo(@Body body: RequestBody): ApiResult<ResponseMatchGameInfo>

    /** A won play's time; the answer holds the player's rank and the round's finished count. */
    @POST("/activity/matchGame/success")
    suspend fun uploadScore(@Body body: RequestBody): ApiResult<ResponseUploadScore>

    /** A lost play; the answer holds the round's challenge count after it. */
    @POST("/activity/matchGame/fail")
    suspend fun uploadFail(@Body body: RequestBody): ApiResult<ResponseUploadFail>
}
