/*
 * Declares Retrofit suspend endpoints for the gallery tab, each a POST whose body the caller
 * builds beforehand as a RequestBody. Several methods share one path and differ only in the result
 * wrapper (ApiResult or ApiResponse) or in the element type a data set page is parsed into. A
 * caller therefore picks the method by the shape of answer it wants, not by the path.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistItem
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.http.ResponseHome
import com.ralrilor.game.pbn.modules.home.http.ResponseLabel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The gallery tab: the home page (labels, banners, pictures), the label translations and the
 * pages of one data set, named by its code.
 */
interface HomeService {

    /**
     * Same path and body as requestHomeConfig; only the wrapper around ResponseHome differs.
     */
    @POST("/page/home")
    suspend fun getHomeConfig(@Body body: RequestBody): ApiResult<ResponseHome>

    @POST("/page/home")
    suspend fun requestHomeConfig(@Body body: RequestBody): ApiResponse<ResponseHome>

    @POST("/label/translate")
    suspend fun getLabels(@Body body: RequestBody): ApiResult<ResponseLabel>

    @POST("/label/translate")
    suspend fun requestLabels(@Body body: RequestBody): ApiResult<ResponseLabel>

    /**
     * Retrofit fills {dataCode} from dataCode, URL-encoded by default. fetchDataSet, requestData,
     * fetchDataSets and getArtistList post to this same path and parse the page as pictures,
     * themes or artists.
     */
    @POST("/dataset/{dataCode}")
    suspend fun getMoreData(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>

    @POST("/dataset/{dataCode}")
    suspend fun fetchDataSet(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<ColoringEntity>>

    @POST("/dataset/{dataCode}")
    suspend fun requestData(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResponse<DataSet<ColoringEntity>>

    @POST("/dataset/{dataCode}")
    suspend fun fetchDataSets(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<DiscoveryThemeItem>>

    @POST("/dataset/{dataCode}")
    suspend fun getArtistList(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<DiscoveryArtistItem>>
}
