/*
 * Converts ResponseDiscoveryDetail to and from JSON with Moshi. fromJson matches keys in any order
 * against the options table, decodes each value with a per-type adapter shared across fields, and
 * clears one bit of mask0 for each key it sees. If all 15 keys appeared, it calls the constructor
 * directly. Otherwise it reflectively calls the Kotlin default-arguments constructor, cached in
 * constructorRef, so absent fields take their declared defaults. toJson writes every field.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResponseDiscoveryDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseDiscoveryDetail>() {
  /**
   * The position of each key fixes both the index selectName returns and the mask0 bit cleared for
   * it; for example, "price" is index 6 and bit 6. Reordering the keys without reordering the
   * cases would bind values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "drawingList",
      "drawingNum", "groupInfo", "instruction", "name", "price", "type", "uid",
      "unlockByStoneList", "discount", "display", "lastAddDrawingTime", "isSubscribe",
      "subscribeCount")

  /**
   * Shared by all non-null String fields: bannerUrl, name, type and uid.
   */
  private val bannerUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bannerUrl")

  private val drawingListAdapter: JsonAdapter<List<ColoringEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ColoringEntity::class.java),
      emptySet(), "drawingList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "drawingNum")

  private val groupInfoAdapter: JsonAdapter<GroupInfo> = moshi.adapter(GroupInfo::class.java,
      emptySet(), "groupInfo")

  private val instructionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "instruction")

  private val unlockByStoneListAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "unlockByStoneList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastAddDrawingTime")

  @Volatile
  private var constructorRef: Constructor<ResponseDiscoveryDetail>? = null

  override fun fromJson(reader: JsonReader): ResponseDiscoveryDetail {
    var bannerUrl: String? = null
    var drawingList: List<ColoringEntity>? = null
    // Int and Long locals start at 0 rather than null because newInstance cannot pass null to a
    // primitive parameter. If the key is absent, the 0 is ignored because its mask bit stays set.
    var drawingNum: Int? = 0
    var groupInfo: GroupInfo? = null
    var instruction: String? = null
    var name: String? = null
    var price: Int? = 0
    var type: String? = null
    var uid: String? = null
    var unlockByStoneList: Array<String>? = null
    // This starts at 0, yet an absent "discount" still yields 100: bit 10 stays set, so the
    // declared default is used.
    var discount: Int? = 0
    var display: String? = null
    var lastAddDrawingTime: Long? = 0L
    var isSubscribe: Int? = 0
    var subscribeCount: Long? = 0L
    // All bits start set. Each key read clears its own bit, 0 to 14, and a bit still set means
    // that field takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, not rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field throws via Util.unexpectedNull with the field name
          // and reader path. A repeated key overwrites the earlier value.
          bannerUrl = bannerUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
              "bannerUrl", reader)
          // Clears bit 0 for bannerUrl; each case below clears the bit equal to its option index.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          drawingList = drawingListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("drawingList", "drawingList", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          drawingNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingNum",
              "drawingNum", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Nullable, so a JSON null is stored and, with bit 3 cleared, replaces the non-null
          // GroupInfo() default.
          groupInfo = groupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          instruction = instructionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = bannerUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = bannerUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          uid = bannerUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          unlockByStoneList = unlockByStoneListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("unlockByStoneList", "unlockByStoneList", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // display shares the instruction adapter and, like instruction, keeps an explicit JSON
          // null instead of its default.
          display = instructionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          lastAddDrawingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "lastAddDrawingTime", "lastAddDrawingTime", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isSubscribe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribe",
              "isSubscribe", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          subscribeCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "subscribeCount", "subscribeCount", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
    }
    }
    reader.endObject()
    // Equal only when bits 0 to 14 are all clear, meaning all 15 keys appeared. Any absent key
    // leaves its bit set and takes the else branch.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResponseDiscoveryDetail(
        bannerUrl = bannerUrl as String,
        drawingList = drawingList as List<ColoringEntity>,
        drawingNum = drawingNum!!,
        groupInfo = groupInfo,
        instruction = instruction,
        name = name as String,
        price = price!!,
        type = type as String,
        uid = uid as String,
        unlockByStoneList = unlockByStoneList as Array<String>,
        discount = discount!!,
        display = display,
        lastAddDrawingTime = lastAddDrawingTime!!,
        isSubscribe = isSubscribe!!,
        subscribeCount = subscribeCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ResponseDiscoveryDetail>? = this.constructorRef
      // Example: a payload with only "name" and "uid" clears bits 5 and 8, giving mask0
      // 0xfffffedf, so control reaches here.
      if (localConstructor == null) {
        // Looks up the Kotlin default-arguments constructor: the 15 parameter types in declaration
        // order, then an int mask and the DefaultConstructorMarker. A type mismatch makes the
        // lookup throw NoSuchMethodException.
        localConstructor = ResponseDiscoveryDetail::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, GroupInfo::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Array<String>::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, kotlin.Int::class.java, kotlin.Long::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker. In the example above, name and uid come from JSON and the other 13
      // fields, such as discount at 100, get their defaults.
      return localConstructor.newInstance(
          bannerUrl,
          drawingList,
          drawingNum,
          groupInfo,
          instruction,
          name,
          price,
          type,
          uid,
          unlockByStoneList,
          discount,
          display,
          lastAddDrawingTime,
          isSubscribe,
          subscribeCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResponseDiscoveryDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 15 keys in the options order, including fields still at their defaults.
    writer.beginObject()
    writer.name("bannerUrl")
    bannerUrlAdapter.toJson(writer, value_.bannerUrl)
    writer.name("drawingList")
    drawingListAdapter.toJson(writer, value_.drawingList)
    writer.name("drawingNum")
    intAdapter.toJson(writer, value_.drawingNum)
    writer.name("groupInfo")
    groupInfoAdapter.toJson(writer, value_.groupInfo)
    writer.name("instruction")
    instructionAdapter.toJson(writer, value_.instruction)
    writer.name("name")
    bannerUrlAdapter.toJson(writer, value_.name)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("type")
    bannerUrlAdapter.toJson(writer, value_.type)
    writer.name("uid")
    bannerUrlAdapter.toJson(writer, value_.uid)
    writer.name("unlockByStoneList")
    unlockByStoneListAdapter.toJson(writer, value_.unlockByStoneList)
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.name("display")
    instructionAdapter.toJson(writer, value_.display)
    writer.name("lastAddDrawingTime")
    longAdapter.toJson(writer, value_.lastAddDrawingTime)
    writer.name("isSubscribe")
    intAdapter.toJson(writer, value_.isSubscribe)
    writer.name("subscribeCount")
    longAdapter.toJson(writer, value_.subscribeCount)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the class name and 1
   * for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ResponseDiscoveryDetail").append(')') }
}
