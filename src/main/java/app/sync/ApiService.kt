/*
 * Retrofit calls that each post a caller-built request body and suspend until an ApiResult
 * arrives. Both purchase checks return the same verification response type, and the dataCode path
 * segment picks which dataset of events is listed.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.billing.http.ResponseVerifySubs
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Purchase checks and the user's event stamps. */
interface ApiService {

    @POST("/iap/android/vipCheck")
    suspend fun verifySubs(@Body body: RequestBody): ApiResult<ResponseVerifySubs>

    @POST("/iap/android/inAppCheck")
    suspend fun verifyInApp(@Body body: RequestBody): ApiResult<ResponseVerifySubs>

    @POST("/dataset/{dataCode}")
    suspend fun getDataCodeList(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<EventEntity<String>>>

    @POST("/drawingGroup/batchDetail")
    suspend fun getMyEvents(@Body body: RequestBody): ApiResult<Map<String, EventEntity<String>>>
}
