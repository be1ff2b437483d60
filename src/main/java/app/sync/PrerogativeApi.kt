package app.sync

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Tells the server to refresh the user's privileges (signed auth body). */
interface PrerogativeApi {

    @POST("/user/prerogative/update")
    suspend fun updatePrerogative(@Body body: RequestBody): ApiResult<Any>
}
