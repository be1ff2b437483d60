package app.sync

import okhttp3.RequestBody

/** A map of request parameters as the JSON body of a POST to the game's server. */
fun <T> Map<String, T>.toRequestBody(): RequestBody {
    val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    return RequestBodyFactory.create(MoshiHolder.moshi.adapter<Map<String, T>>(type).toJson(this))
}

/** A JSON text as the body of a POST to the game's server. */
fun String.toJsonRequestBody(): RequestBody = RequestBodyFactory.create(this)
