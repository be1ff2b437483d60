/*
 * Declares the Retrofit POST endpoints for team features: listing, joining, leaving, operating on
 * and detailing teams, reporting a team captain or a member, and the second home entry. Each
 * method takes a prebuilt RequestBody and returns an ApiResponse wrapping the bean parsed for its
 * path. Every method suspends, so callers must run inside a coroutine, as the sync code does
 * through NetRequest.
 */
package app.sync

import com.ralrilor.game.pbn.modules.team.bean.TeamBaseResponseBean
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import com.ralrilor.game.pbn.modules.team.bean.TeamHomeBean
import com.ralrilor.game.pbn.modules.team.bean.TeamListBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TeamApi {
    //team/list POST 组队列表页接口
    @POST("/team/list")
    suspend fun getTeamList(@Body body: RequestBody): ApiResponse<List<TeamListBean>>

    //组队 team/join
    @POST("/team/join")
    suspend fun joinTeam(@Body body: RequestBody): ApiResponse<TeamBaseResponseBean>

    //退出队伍 team/leave
    @POST("/team/leave")
    suspend fun leaveTeam(@Body body: RequestBody): ApiResponse<TeamBaseResponseBean>

    //解散队伍 team/operate
    @POST("/team/operate")
    suspend fun operateTeam(@Body body: RequestBody): ApiResponse<TeamBean>


    //举报队长 /tipOff/team
    @POST("/tipOff/team")
    suspend fun tipOffTeam(@Body body: RequestBody): ApiResponse<TeamBaseResponseBean>

    //举报队员 /tipOff/user
    @POST("/tipOff/user")
    suspend fun tipOffUser(@Body body: RequestBody): ApiResponse<TeamBaseResponseBean>

    //星球入口信息 /second/home
    @POST("/second/home")
    suspend fun getSecondHome(@Body body: RequestBody): ApiResponse<TeamHomeBean>

    //team/detail 队伍信息
    @POST("/team/detail")
    suspend fun getTeamDetail(@Body body: RequestBody): ApiResponse<TeamBean>
}
