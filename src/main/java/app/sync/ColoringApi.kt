/*
 * Declares the Retrofit calls for pictures: each is a suspending POST whose JSON body the caller
 * builds, and each reply arrives wrapped in ApiResult.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Pictures: one picture's detail, the pictures or themes of a data set, the after-colouring list. */
interface ColoringApi {

    @POST("/drawing/detail")
    suspend fun getColoringEntity(@Body body: RequestBody): ApiResult<ColoringEntity>

    /**
     * Shares its dataset path with queryClassificationList; the data code in the path picks the
     * list, and this call parses its items as pictures.
     */
    @POST("/dataset/{dataCode}")
    suspend fun getDataSetByCodeSuspend(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>

    @POST("/dataset/{dataCode}")
    suspend fun queryClassificationList(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<DiscoveryThemeItem>>

    @POST("/recommend/afterColoring")
    suspend fun getRecommendList(@Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>
}
