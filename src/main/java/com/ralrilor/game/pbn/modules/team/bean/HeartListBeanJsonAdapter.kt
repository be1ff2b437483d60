/*
 * Converts HeartListBean to and from a flat ten-key JSON object, using three adapters from the
 * Moshi instance for Long, Int and String values. fromJson matches each name against a prebuilt
 * options table and stores the value in a nullable local. Any unmatched name is skipped together
 * with its whole value. After the object closes, it builds a default bean and overwrites only the
 * fields whose keys were seen. toJson writes all ten keys in the table's order and never omits
 * one.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeartListBean>() {
  /**
   * Each name's position here is the number selectName returns, so the when branches in fromJson
   * must keep the same order. Inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createTime", "finishedCount",
      "fromNickName", "fromUserAvatar", "fromUserUid", "isHelped", "status", "surplusTime",
      "totalCount", "uid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createTime")

  /**
   * One Int adapter serves all five Int fields, just as one String adapter serves all four String
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "finishedCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fromNickName")

  override fun fromJson(reader: JsonReader): HeartListBean {
    var createTime: Long? = null
    var finishedCount: Int? = null
    var fromNickName: String? = null
    var fromUserAvatar: String? = null
    var fromUserUid: String? = null
    var isHelped: Int? = null
    var status: Int? = null
    var surplusTime: Int? = null
    var totalCount: Int? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null throws, naming the field and the reader path. A local stays
        // null only when its key is absent. A duplicate key overwrites the earlier value.
        0 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        1 -> finishedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedCount",
            "finishedCount", reader)
        2 -> fromNickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromNickName",
            "fromNickName", reader)
        3 -> fromUserAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromUserAvatar",
            "fromUserAvatar", reader)
        4 -> fromUserUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromUserUid",
            "fromUserUid", reader)
        5 -> isHelped = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHelped",
            "isHelped", reader)
        6 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        7 -> surplusTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplusTime",
            "surplusTime", reader)
        8 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "totalCount", reader)
        9 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key holding a nested object or array
          // is passed over in one step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HeartListBean()
    // For example, input holding only uid and status yields those two values, while createTime
    // stays 0L, the other Ints stay 0 and the other strings stay empty.
    result.createTime = createTime ?: result.createTime
    result.finishedCount = finishedCount ?: result.finishedCount
    result.fromNickName = fromNickName ?: result.fromNickName
    result.fromUserAvatar = fromUserAvatar ?: result.fromUserAvatar
    result.fromUserUid = fromUserUid ?: result.fromUserUid
    result.isHelped = isHelped ?: result.isHelped
    result.status = status ?: result.status
    result.surplusTime = surplusTime ?: result.surplusTime
    result.totalCount = totalCount ?: result.totalCount
    result.uid = uid ?: result.uid
    return result
  }

  override fun toJson(writer: JsonWriter, value: HeartListBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always carries all ten keys, defaults included. After a round trip, an absent key
    // therefore cannot be told apart from a default value.
    writer.beginObject()
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("finishedCount")
    intAdapter.toJson(writer, value.finishedCount)
    writer.name("fromNickName")
    stringAdapter.toJson(writer, value.fromNickName)
    writer.name("fromUserAvatar")
    stringAdapter.toJson(writer, value.fromUserAvatar)
    writer.name("fromUserUid")
    stringAdapter.toJson(writer, value.fromUserUid)
    writer.name("isHelped")
    intAdapter.toJson(writer, value.isHelped)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("surplusTime")
    intAdapter.toJson(writer, value.surplusTime)
    writer.name("totalCount")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HeartListBean").append(')') }
}
