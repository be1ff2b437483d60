/*
 * Reads and writes ResponseStageInfo as a JSON object and hands the nested drawingInfo,
 * requirement and rewardStandard objects to their own adapters, fetched from the Moshi instance.
 * fromJson gathers recognised keys into locals and throws on an explicit null for every key except
 * requirement. It skips unknown keys, then applies only the keys it saw onto a new instance.
 * toJson emits all nine keys in the same alphabetical order as options and refuses a null value.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseStageInfoJsonAdapter(moshi: Moshi):JsonAdapter<ResponseStageInfo>() {
  /**
   * The capacity 39 is 21 characters of prefix, 17 of the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ResponseStageInfo").append(')')
  }

  /**
   * The when branches in fromJson use these positions, 0 for drawingInfo through 8 for uid, so
   * reordering this list means renumbering them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("drawingInfo", "index", "photoDescription", "photoTitle", "requirement",
      "rewardStandard", "title", "type", "uid")

  /**
   * Fetched once when this adapter is built, so a missing adapter for the nested type fails at
   * construction rather than at parse time.
   */
  private val drawingInfoAdapter: JsonAdapter<ResponseStageDrawingInfo> =
      moshi.adapter(ResponseStageDrawingInfo::class.java, emptySet(), "drawingInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "photoDescription")

  private val requirementAdapter: JsonAdapter<ResponseStageRequirementInfo> =
      moshi.adapter(ResponseStageRequirementInfo::class.java, emptySet(), "requirement")

  private val rewardStandardAdapter: JsonAdapter<ResponseRewardStandardInfo> =
      moshi.adapter(ResponseRewardStandardInfo::class.java, emptySet(), "rewardStandard")

  public override fun fromJson(reader: JsonReader): ResponseStageInfo {
    var drawingInfo: ResponseStageDrawingInfo? = null
    var index: Int? = null
    var photoDescription: String? = null
    var photoTitle: String? = null
    // requirement is the only key allowed to be null, so this flag is needed to tell a key sent as
    // null from a key that never appeared; the stored value alone cannot show the difference.
    var requirementSet = false
    var requirement: ResponseStageRequirementInfo? = null
    var rewardStandard: ResponseRewardStandardInfo? = null
    var title: String? = null
    var type: String? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> drawingInfo = drawingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "drawingInfo", "drawingInfo", reader)
        1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        2 -> photoDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("photoDescription", "photoDescription", reader)
        3 -> photoTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoTitle",
            "photoTitle", reader)
        4 -> {
          // Unlike the other branches, a JSON null is accepted here and stored as null.
          requirement = requirementAdapter.fromJson(reader)
          requirementSet = true
        }
        5 -> rewardStandard = rewardStandardAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rewardStandard", "rewardStandard", reader)
        6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        8 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Defaults come from ResponseStageInfo's no-arg constructor: empty strings, index 0 and fresh
    // nested objects. So {"index":3} yields index 3, with every other field at those defaults.
    return ResponseStageInfo().apply {
      this.drawingInfo = drawingInfo ?: this.drawingInfo
      this.index = index ?: this.index
      this.photoDescription = photoDescription ?: this.photoDescription
      this.photoTitle = photoTitle ?: this.photoTitle
      // Example: {"requirement":null} sets the flag and assigns null; an input without the key
      // leaves requirement as the constructor set it, which in ResponseStageInfo is also null.
      if (requirementSet) {
        this.requirement = requirement
      }
      this.rewardStandard = rewardStandard ?: this.rewardStandard
      this.title = title ?: this.title
      this.type = type ?: this.type
      this.uid = uid ?: this.uid
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseStageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drawingInfo")
    drawingInfoAdapter.toJson(writer, value_.drawingInfo)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("photoDescription")
    stringAdapter.toJson(writer, value_.photoDescription)
    writer.name("photoTitle")
    stringAdapter.toJson(writer, value_.photoTitle)
    writer.name("requirement")
    requirementAdapter.toJson(writer, value_.requirement)
    writer.name("rewardStandard")
    rewardStandardAdapter.toJson(writer, value_.rewardStandard)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
