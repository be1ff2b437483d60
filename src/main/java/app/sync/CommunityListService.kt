package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** A page of the community list (banners) of a data set. */
interface CommunityListService {

    @POST("/dataset/{dataCode}")
    suspend fun getDataCode(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<BannerInfo>>
}
