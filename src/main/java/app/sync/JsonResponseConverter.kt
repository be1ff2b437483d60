/*
 * Turns an HTTP response body into E by decoding its JSON text with the serializer that
 * SerializerLookup finds for kType. All converters share one codec.
 */
package app.sync

import java.io.IOException
import okhttp3.ResponseBody

internal class JsonResponseConverter<E>(private val kType: TypeWithArguments) :
    ResponseConverter<ResponseBody?, E?> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): E? {
        if (value == null) return null
        // use closes the body after reading, even if decoding throws; a null string or a null body
        // yields null.
        return value.use {
            it.string()?.let { string ->
                @Suppress("UNCHECKED_CAST") (json.decode(
                    SerializerLookup.serializerFor(
                        value = json.serializersModule,
                        type = kType
                    ), string
                ) as E)
            }
        }
    }

    companion object {
        /**
         * Ignores unknown keys, parses leniently, omits default values when encoding and coerces
         * values that do not fit to defaults.
         */
        private val json = JsonCodec.create { json ->
            json.ignoreUnknownKeys = true
            json.isLenient = true
            json.encodeDefaults = false
            json.coerceInputValues = true
        }
    }
}
