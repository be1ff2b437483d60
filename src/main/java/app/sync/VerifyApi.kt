package app.sync

import com.ralrilor.game.pbn.modules.billing.http.ResponseVerifySubs
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Checks a purchase token with the server. */
interface VerifyApi {

    @POST("/iap/android/vipCheck")
    suspend fun verify(@Body body: RequestBody): ApiResult<ResponseVerifySubs>
}
