package app.sync

import com.ralrilor.game.pbn.modules.leaderboard.bean.PlayerLeaderBoardBean
import com.ralrilor.game.pbn.modules.leaderboard.bean.TeamLeaderBoardBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The player and team leaderboards, a page of a range each. */
interface LeaderBoardApi {

    @POST("/leaderboard/player")
    suspend fun getPlayerLeaderBoard(@Body body: RequestBody): ApiResult<PlayerLeaderBoardBean>

    @POST("/leaderboard/team")
    suspend fun getTeamLeaderBoard(@Body body: RequestBody): ApiResult<TeamLeaderBoardBean>
}
