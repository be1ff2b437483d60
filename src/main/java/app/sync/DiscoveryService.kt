/*
 * Retrofit declarations for the discovery page and for one theme data set. Each is a suspend POST
 * whose body the caller builds, and each reply comes back wrapped in ApiResult.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscovery
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The discovery tab and its theme lists. */
interface DiscoveryService {

    @POST("/page/find")
    suspend fun fetchDiscovery(@Body body: RequestBody): ApiResult<ResponseDiscovery>

    /**
     * The dataCode fills the path segment.
     */
    @POST("/dataset/{dataCode}")
    suspend fun queryThemeList(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<DiscoveryThemeItem>>
}
