package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One picture by its id (body {"drawingUid": id}). */
interface ColoringEntityResponse {

    @POST("/drawing/detail")
    suspend fun requestColorById(@Body body: RequestBody): ApiResult<ColoringEntity>
}
