package app.sync

import com.ralrilor.game.pbn.modules.billing.http.ResponseVerifySubs
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The subscription check, as a Call (VipManager enqueues it). */
interface VipCheckApi {

    @POST("/iap/android/vipCheck")
    fun vipCheck(@Body body: RequestBody): Call<ApiResult<ResponseVerifySubs>>
}
