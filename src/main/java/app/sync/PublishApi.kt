/*
 * Declares one Retrofit call that posts a request body and suspends until a page of colourings
 * arrives.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** A page of published pictures. */
interface PublishApi {

    @POST("/publish/list")
    suspend fun publishList(@Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>
}
