/*
 * Converts JSON objects to and from LimitPuzzleCategoryEntity for Moshi. fromJson matches each key
 * against a fixed name table, reads its value into a local through an adapter chosen by value
 * type, then copies the locals onto a new entity, so keys the JSON lacks keep the entity's own
 * defaults. toJson writes all eight keys back in the same order as the name table. Four JSON keys
 * fill properties with other names: finishRewardBannerUrl fills drawingDoneFile, rewardInfo fills
 * reward, status fills firstTimeReward and totalDays fills rank, and toJson uses the same pairing.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo

class LimitPuzzleCategoryEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LimitPuzzleCategoryEntity>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those positions, so reordering or inserting a name changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl","endTime","finishRewardBannerUrl","name","rewardInfo","status","totalDays","uid")

  /**
   * One String adapter serves all four String keys; the trailing name labels the lookup in Moshi's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "endTime")

  private val rewardInfoAdapter: JsonAdapter<ActivityRewardInfo> = moshi.adapter(ActivityRewardInfo::class.java,
      emptySet(), "rewardInfo")

  /**
   * Shared by status and totalDays, which are both read as Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): LimitPuzzleCategoryEntity {
    var bannerUrl: String? = null
    var endTime: Long? = null
    var finishRewardBannerUrl: String? = null
    var name: String? = null
    var rewardInfo: ActivityRewardInfo? = null
    var status: Int? = null
    var totalDays: Int? = null
    var uid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in the table yields -1 and is skipped; if a key appears twice, the later value
      // overwrites the earlier one in the local.
      when (reader.selectName(options)) {
        0 -> {
            // A key present with a JSON null throws a JsonDataException that names the key, while
            // an absent key leaves the local null.
            bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
                "bannerUrl", reader)
        }
        1 -> {
            endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
                reader)
        }
        2 -> {
            finishRewardBannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishRewardBannerUrl",
                "finishRewardBannerUrl", reader)
        }
        3 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        4 -> {
            rewardInfo = rewardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardInfo",
                "rewardInfo", reader)
        }
        5 -> {
            status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
        }
        6 -> {
            totalDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDays",
                "totalDays", reader)
        }
        7 -> {
            uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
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
    // The ?: fallback keeps the constructor's value for each key the JSON did not carry; for
    // {"status":2,"extra":1}, firstTimeReward becomes 2, extra is skipped, and the other seven
    // properties keep their defaults.
    return LimitPuzzleCategoryEntity().apply {
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.endTime = endTime?:this.endTime
            this.drawingDoneFile = finishRewardBannerUrl?:this.drawingDoneFile
            this.name = name?:this.name
            this.reward = rewardInfo?:this.reward
            this.firstTimeReward = status?:this.firstTimeReward
            this.rank = totalDays?:this.rank
            this.uid = uid?:this.uid
        }
  }

  /**
   * A null value throws at once instead of writing JSON null; callers that need null must go
   * through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: LimitPuzzleCategoryEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written on every call, in the order of the options table.
    writer.beginObject()
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value.bannerUrl)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("finishRewardBannerUrl")
    stringAdapter.toJson(writer, value.drawingDoneFile)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("rewardInfo")
    rewardInfoAdapter.toJson(writer, value.reward)
    writer.name("status")
    intAdapter.toJson(writer, value.firstTimeReward)
    writer.name("totalDays")
    intAdapter.toJson(writer, value.rank)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LimitPuzzleCategoryEntity").append(')') }
}
