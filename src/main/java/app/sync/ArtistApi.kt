/*
 * One suspend Retrofit call that posts a caller-built body to the dataset path named by dataCode
 * and is answered with a page of discovery artist items.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistItem
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** A page of artists. */
interface ArtistApi {

    @POST("/dataset/{dataCode}")
    suspend fun getArtists(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<DiscoveryArtistItem>>
}
