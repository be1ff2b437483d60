/*
 * Converts ResponseDiscovery to and from JSON with Moshi, mapping the JSON key "unlockByStoneList"
 * to the labels property. fromJson builds the object with its no-argument constructor, then
 * overwrites only the properties whose keys appeared, so absent keys keep that constructor's
 * values.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResponseDiscoveryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseDiscovery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category",
      "unlockByStoneList")

  private val categoryAdapter: JsonAdapter<DiscoveryCategory> = moshi.adapter(DiscoveryCategory::class.java,
      emptySet(), "category")

  private val unlockByStoneListAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "unlockByStoneList")

  override fun fromJson(reader: JsonReader): ResponseDiscovery {
    var category: DiscoveryCategory? = null
    var unlockByStoneList: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key throws via Util.unexpectedNull; unknown keys are skipped
        // above.
        0 -> category = categoryAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("category", "category", reader)
        1 -> unlockByStoneList = unlockByStoneListAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("unlockByStoneList", "unlockByStoneList", reader)
      }
    }
    reader.endObject()
    // The elvis fallbacks keep the constructed value when a key was absent, because the local then
    // stays null.
    return ResponseDiscovery().apply {
      this.category = category ?: this.category
      this.labels = unlockByStoneList ?: this.labels
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResponseDiscovery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("unlockByStoneList")
    // labels is written back under "unlockByStoneList", matching what fromJson reads.
    unlockByStoneListAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "ResponseDiscovery"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ResponseDiscovery").append(')') }
}
