/*
 * Moshi factory for Category and CategoryItem. It picks a concrete bean by the JSON object's
 * "dataType" string and returns null for all other types, so Moshi asks other factories for those.
 * Reading first scans a peeked copy for the type, then hands the untouched reader to the chosen
 * bean's adapter.
 */
package app.sync

import com.ralrilor.game.pbn.modules.events.http.DailyChallengeCategory
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategory
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeCategory
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The events page's daily activities (Category) are daily challenges or, with dataType
 * "daily_remove", match games; its limited-time activities (CategoryItem) limited challenges or,
 * with dataType "limit_puzzle", puzzles: each data set is read by its bean's adapter.
 */
class EventCategoryAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when (Types.getRawType(type)) {
            Category::class.java -> byDataType(moshi, DailyChallengeCategory::class.java, "daily_remove" to DailyRemoveCategory::class.java)
            CategoryItem::class.java -> byDataType(moshi, LimitChallengeCategory::class.java, "limit_puzzle" to LimitPuzzleCategory::class.java)
            else -> null
        }
    }

    private fun byDataType(moshi: Moshi, usual: Class<*>, other: Pair<String, Class<*>>): JsonAdapter<Any> = object : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            // peekJson leaves the real reader where it is, so the whole object is still there for
            // the chosen adapter. A missing or non-string dataType leaves found empty, which
            // selects usual.
            val dataType = reader.peekJson().use { peek ->
                var found = ""
                peek.beginObject()
                while (peek.hasNext()) {
                    if (peek.nextName() == "dataType" && peek.peek() == JsonReader.Token.STRING) found = peek.nextString() else peek.skipValue()
                }
                found
            }
            // Only an exact match picks the other bean. For Category, "daily_remove" gives
            // DailyRemoveCategory and any other value gives DailyChallengeCategory.
            return moshi.adapter<Any>(if (dataType == other.first) other.second else usual).fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Writes with the adapter of the value's runtime class, not the declared type.
            moshi.adapter<Any>(value!!.javaClass).toJson(writer, value)
        }
    }
}
