/*
 * Retrofit endpoints for help requests: each suspending call POSTs a RequestBody the caller builds
 * and wraps the reply in ApiResult. Adding and operating both return TeamBaseResponseBean, while
 * listing returns HeartBean.
 */
package app.sync

import com.ralrilor.game.pbn.modules.team.bean.HeartBean
import com.ralrilor.game.pbn.modules.team.bean.TeamBaseResponseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HelpApi {
    @POST("/help/add")
    suspend fun addHelp(@Body body: RequestBody): ApiResult<TeamBaseResponseBean>

    @POST("/help/request/list")
    suspend fun listRequests(@Body body: RequestBody): ApiResult<HeartBean>

    @POST("/help/operate")
    suspend fun operate(@Body body: RequestBody): ApiResult<TeamBaseResponseBean>
}
