/*
 * Reads and writes GetHotRankListParams as a JSON object with one required field, excludeList, and
 * hands the list itself to Moshi's adapter for a list of strings.
 */
package app.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi's adapter for [GetHotRankListParams], in the form its code generator gives. */
class GetHotRankListParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetHotRankListParams>() {
  /**
   * Precomputed key table: selectName returns 0 for excludeList and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("excludeList")

  /**
   * Adapter for a list of strings with no qualifiers; the field name is passed for Moshi's error
   * messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "excludeList")

  override fun fromJson(reader: JsonReader): GetHotRankListParams {
    var excludeList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for excludeList throws; if the key repeats, the last value wins.
        0 -> excludeList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excludeList",
            "excludeList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the input do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If excludeList never appeared, reading fails with a missing-property error.
    return GetHotRankListParams(
        excludeList = excludeList ?: throw Util.missingProperty("excludeList", "excludeList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetHotRankListParams?) {
    // A null value is refused; callers that need null must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("excludeList")
    listOfStringAdapter.toJson(writer, value.excludeList)
    writer.endObject()
  }

  /**
   * Presized builder for the adapter's debug name.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetHotRankListParams").append(')') }
}
