/*
 * Declares the Retrofit endpoint that posts the feedback form as one multipart request.
 */
package app.sync

import com.ralrilor.game.pbn.modules.setting.service.FeedBackResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FeedbackApi {

    /**
     * Each text field is sent as its own named part, while each file part carries its own name, so
     * it takes no part name here.
     */
    @Multipart
    @POST("/feedback/commit")
    suspend fun commitFeedback(
        @Part("content") content: RequestBody,
        @Part("contactType") contactType: RequestBody,
        @Part("contact") contact: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): FeedBackResponse
}
