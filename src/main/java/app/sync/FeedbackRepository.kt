package app.sync

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the feedback form to the server ([FeedbackApi]): the text fields as parts, each attached
 * image that could be cached as a file part. The server's code 0 or 200 counts as sent.
 */
class FeedbackRepository {

    suspend fun commitFeedback(
        content: String, contactType: String, contact: String,
        fileArray: Array<File?>, success: () -> Unit, fail: () -> Unit
    ) {
        val sent = withContext(Dispatchers.IO) {
            try {
                val files = fileArray.filterNotNull().map {
                    MultipartBody.Part.createFormData("files", it.name, it.asRequestBody("image/*".toMediaType()))
                }
                val response = ApiRequest.getRetrofit().create(FeedbackApi::class.java)
                    .commitFeedback(content.toRequestBody(), contactType.toRequestBody(), contact.toRequestBody(), files)
                response.code == "0" || response.code == "200"
            } catch (e: Exception) {
                Logger.tag("feedback").error(e)
                false
            }
        }
        if (sent) success() else fail()
    }
}
