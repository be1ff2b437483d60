package app.sync

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Wraps a JSON text as the body of a POST to the game's server. */
object RequestBodyFactory {
    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

    @JvmStatic
    fun create(json: String): RequestBody = json.toRequestBody(JSON)

    @JvmStatic
    fun fromJson(json: String): RequestBody = create(json)
}
