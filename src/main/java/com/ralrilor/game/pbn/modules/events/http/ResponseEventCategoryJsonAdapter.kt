/*
 * Converts JSON to and from ResponseEventCategory for Moshi, which finds this class through the
 * @JsonClass annotation on that type. fromJson reads each of the four known keys into a local with
 * the adapter for that section's type and skips any other key. It then builds a new
 * ResponseEventCategory and overwrites only the sections the JSON carried, so a missing section
 * keeps its default object and is never null. toJson writes the four sections back as nested
 * objects.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseEventCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseEventCategory>() {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banner","category","dailyActivity","timeLimitActivity")

  /**
   * Each section type gets its own adapter from Moshi, looked up once when this adapter is built
   * rather than on each call.
   */
  private val bannerCategoryAdapter: JsonAdapter<BannerCategory> =
      moshi.adapter(BannerCategory::class.java, emptySet(), "banner")

  private val eventCategoryAdapter: JsonAdapter<EventCategory> =
      moshi.adapter(EventCategory::class.java, emptySet(), "category")

  private val dailyCategoryAdapter: JsonAdapter<DailyCategory> =
      moshi.adapter(DailyCategory::class.java, emptySet(), "dailyActivity")

  private val limitCategoryAdapter: JsonAdapter<LimitCategory> =
      moshi.adapter(LimitCategory::class.java, emptySet(), "timeLimitActivity")

  override fun fromJson(reader: JsonReader): ResponseEventCategory {
    var banner: BannerCategory? = null
    var category: EventCategory? = null
    var dailyActivity: DailyCategory? = null
    var timeLimitActivity: LimitCategory? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key outside the table; its name and whole value are skipped, so reading
      // continues at the next key.
      when (reader.selectName(options)) {
        0 -> {
            // A section given as JSON null throws a JsonDataException naming the key instead of
            // storing null.
            banner = bannerCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner",
                "banner", reader)
        }
        1 -> {
            category = eventCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                "category", reader)
        }
        2 -> {
            dailyActivity = dailyCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyActivity",
                "dailyActivity", reader)
        }
        3 -> {
            timeLimitActivity = limitCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLimitActivity",
                "timeLimitActivity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // For input carrying only "banner", banner comes from the JSON, and category, dailyActivity
    // and timeLimitActivity stay as the default objects.
    return ResponseEventCategory().apply {
            this.banner = banner ?: this.banner
            this.category = category ?: this.category
            this.dailyActivity = dailyActivity?:this.dailyActivity
            this.timeLimitActivity = timeLimitActivity?:this.timeLimitActivity
        }
  }

  /**
   * Null input throws; wrap this adapter with nullSafe() to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value: ResponseEventCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    bannerCategoryAdapter.toJson(writer, value.banner)
    writer.name("category")
    eventCategoryAdapter.toJson(writer, value.category)
    writer.name("dailyActivity")
    dailyCategoryAdapter.toJson(writer, value.dailyActivity)
    writer.name("timeLimitActivity")
    limitCategoryAdapter.toJson(writer, value.timeLimitActivity)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResponseEventCategory").append(')') }
}
