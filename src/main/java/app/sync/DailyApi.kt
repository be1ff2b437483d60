package app.sync

import com.ralrilor.game.pbn.modules.daily.http.ResponseDaily
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The daily pictures, a page before a given date. */
interface DailyApi {

    @POST("/page/dailyDrawing")
    suspend fun queryColorings(@Body body: RequestBody): ApiResult<ResponseDaily>
}
