/*
 * Retrofit endpoint for the pictures recommended after colouring.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The pictures recommended after one is finished. */
interface FillColorApi {

    /**
     * The caller builds the request body, and the reply wraps a data set of pictures.
     */
    @POST("/recommend/afterColoring")
    suspend fun getRecommendData(@Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>
}
