/*
 * Retrofit endpoints for discovery pages and drawing-group details; each posts a request body the
 * caller builds and suspends until the wrapped ApiResponse arrives.
 */
package app.sync

import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscovery
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscoveryDetail
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface DiscoveryApi {

    @POST("/page/find")
    suspend fun findPages(
        @Body params: RequestBody,
    ): ApiResponse<ResponseDiscovery>

    @POST("/drawingGroup/detail")
    suspend fun getDrawingGroupDetail(
        @Body body: RequestBody
    ): ApiResponse<ResponseDiscoveryDetail>

    /**
     * Returns the same detail type as getDrawingGroupDetail and differs only by path.
     */
    @POST("/drawingGroup/detailInFindPage")
    suspend fun getDrawingGroupDetailInFindPage(
        @Body body: RequestBody
    ): ApiResponse<ResponseDiscoveryDetail>
}
