/*
 * Declares suspend Retrofit POST endpoints for coloring content; each takes a JSON RequestBody
 * built by the caller and returns an ApiResult wrapping a paged DataSet, a single ColoringEntity,
 * a string-keyed entity map or an album response.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ColoringService {

    @POST("/recommend/afterColoring")
    suspend fun fetchAfterColoringList(@Body data:RequestBody): ApiResult<DataSet<ColoringEntity>>

    @POST("/drawing/batchDetail")
    suspend fun fetchBatchDetail(@Body array: RequestBody): ApiResult<Map<String ,ColoringEntity>>

    @POST("/drawing/detail")
    suspend fun fetchDrawingDetail(@Body data:RequestBody):ApiResult<ColoringEntity>

    @POST("/drawing/album/detail")
    suspend fun fetchAlbumDetail(@Body data:RequestBody):ApiResult<FillColorArtistDetailResponse>

    @POST("/drawing/clickHotRank/list")
    suspend fun fetchHotRankList(@Body data:RequestBody):ApiResult<DataSet<ColoringEntity>>
}
