/*
 * Adds a Moshi adapter for ApiResponse envelopes. The factory takes only parameterized ApiResponse
 * types and pairs the adapter that follows it in Moshi's chain for the type argument with a
 * ResponseJsonAdapter. That adapter reads the envelope field by field and picks the payload
 * adapter at parse time. As side effects it passes timestamp and regionCode values into global
 * state. The parsed code then decides between ApiSuccess and ApiError.
 */
package app.sync

import android.text.TextUtils
import com.ralrilor.game.pbn.common.http.ResponsePageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ResponseAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories for every type that is not ApiResponse.
        if (Types.getRawType(type) != ApiResponse::class.java) return null

        // A raw ApiResponse with no type argument is declined as well.
        val dataType = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return null
        // nextAdapter resolves from the factories after this one, so the lookup does not come back
        // into this factory.
        val dataTypeAdapter = moshi.nextAdapter<ApiResponse<Any?>>(this, dataType, annotations)
        return ResponseJsonAdapter(moshi, dataType, dataTypeAdapter, annotations)
    }

    class ResponseJsonAdapter<T>(
        val moshi: Moshi,
        val outerType: Type,
        val dataTypeAdapter: JsonAdapter<ApiResponse<T>>,
        val annotations: Set<Annotation>,
    ) : JsonAdapter<ApiResponse<T>>() {

        /**
         * Built once for each ResponseJsonAdapter and reused for every pageInfo field it reads.
         */
        val pageInfoAdapter: JsonAdapter<ResponsePageInfo> =
            moshi.adapter(ResponsePageInfo::class.java, emptySet(), "pageInfo")

        override fun fromJson(reader: JsonReader): ApiResponse<T>? {
            reader.beginObject()
            var msg: String? = null
            var code: Int? = null
            var data: T? = null
            var timestamp = 0L
            var metadata: Map<*, *>? = null
            // Starts as a default ResponsePageInfo; a JSON null for pageInfo keeps that default.
            var pageInfo = ResponsePageInfo()
            while (reader.hasNext()) {
                // Each known name consumes its value. Unknown names are logged and skipped, so the
                // reader moves on to the next name.
                when (val fieldName = reader.nextName()) {
                    "msg" -> msg = reader.nextString()
                    "code" -> code = reader.nextString().toIntOrNull()
                    "data", "dataList" -> {
                        // 优先使用动态类型
                        val customFactory = MoshiHolder.getExtraData().firstOrNull { factory ->
                            factory.create(outerType, annotations, MoshiHolder.getMoshi()) != null
                        }
                        // The first extra factory that accepts outerType wins and is called twice,
                        // once to test and once to build. When none accepts, the payload goes
                        // through the adapter chosen when the factory created this adapter.
                        val adapter: JsonAdapter<*>? = if (customFactory != null) {
                            customFactory.create(outerType, annotations, MoshiHolder.getMoshi())
                        } else {
                            dataTypeAdapter
                        }
                        @Suppress("UNCHECKED_CAST")
                        data = adapter!!.fromJson(reader) as T?
                    }
                    "pageInfo" -> pageInfo = pageInfoAdapter.fromJson(reader) ?: pageInfo
                    "timestamp" -> timestamp = try {
                        // A timestamp that is not a number is skipped and read as 0.
                        reader.nextLong()
                    } catch (e: JsonDataException) {
                        reader.skipValue()
                        0L
                    } catch (e: IOException) {
                        0L
                    }.apply {
                        // Only nonzero timestamps reach Clock, so a missing or unreadable value
                        // leaves it unchanged.
                        if (this != 0L) {
                            Clock.updateTimestamp(this)
                        }
                    }
                    "regionCode" -> {
                        val name = try {
                            reader.nextString()
                        } catch (e: JsonDataException) {
                            reader.skipValue()
                            ""
                        } catch (e: IOException) {
                            ""
                        }
                        // An empty or unreadable regionCode leaves the current name as it was.
                        if (!TextUtils.isEmpty(name)) AppUtils.setCurrentName(name)
                    }
                    "metadata" -> {
                        // Metadata is read as a generic map through the shared Moshi instance
                        // rather than the moshi field.
                        val type: Type = Types.newParameterizedType(MutableMap::class.java, Any::class.java, Any::class.java)
                        val typeAdapter = MoshiHolder.getMoshi().adapter<MutableMap<Any, Any>>(type)
                        metadata = typeAdapter.fromJson(reader)
                    }
                    else -> {
                        Logger.log("skipValue $fieldName")
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Both 0 and 200 count as success. For example, code "404" gives ApiError(404, msg),
            // and a missing or non-numeric code gives ApiError(-1, msg or "N/A").
            return if (code == 0 || code == 200) ApiSuccess(data, pageInfo, timestamp, code, msg, metadata)
            else ApiError(code ?: -1, msg ?: "N/A")
        }

        override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        }
    }
}
