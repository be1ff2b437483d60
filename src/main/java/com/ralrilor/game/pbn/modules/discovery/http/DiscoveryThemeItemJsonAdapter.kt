/*
 * Converts DiscoveryThemeItem to and from JSON with Moshi, handing each field to a per-type
 * adapter built once in the constructor. fromJson matches keys by their position in options and
 * clears one bit of a mask for each key it reads. If all thirteen keys arrived it calls the
 * primary constructor; otherwise it calls Kotlin's defaults-aware constructor, looked up by
 * reflection and cached, so absent keys take the class defaults. toJson always writes all thirteen
 * keys in one fixed order, using uid for themeId.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryThemeItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoveryThemeItem>() {

  /**
   * The index of each name is both its branch number in fromJson and the mask bit that branch
   * clears, so reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "themeColor",
      "bannerUrl",
      "drawingNum",
      "instruction",
      "name",
      "price",
      "type",
      "drawingList",
      "uid",
      "discount",
      "lastAddDrawingTime",
      "isSubscribe")

  /**
   * Shared by every non-null String property; fromJson turns a null it returns into an error.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * Used only for themeColor and bannerUrl, which keep a JSON null as null instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "themeColor")


  /**
   * Serves drawingNum, price, discount and isSubscribe.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "drawingNum")

  /**
   * Built from a List<String> type token, so each element is decoded as a String.
   */
  private val listAdapter: JsonAdapter<MutableList<String>> = moshi.adapter<MutableList<String>>(
      Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "drawingList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "lastAddDrawingTime")


  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DiscoveryThemeItem").append(')')
  }

  override fun fromJson(reader: JsonReader): DiscoveryThemeItem {
    var title: String? = null
    var themeColor: String? = null
    var bannerUrl: String? = null
    var drawingNum: Int? = 0
    var instruction: String? = null
    var name: String? = null
    var price: Int? = 0
    var type: String? = null
    var drawingList: MutableList<String>? = null
    var themeId: String? = null
    var discountValue: Int? = 0
    var lastAddDrawingTime: Long? = 0
    var isSubscribed: Int? = 0

    // Starts with all bits set, and reading key i clears bit i. For example, a body with only
    // title and uid clears bits 0 and 9, leaving 0xFFFFFDFE, so the else branch below runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed with its value so that the reader is positioned at the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws, naming both the Kotlin property and the
          // JSON key. A repeated key overwrites the earlier value.
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          themeColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          bannerUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          drawingNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingNum",
              "drawingNum", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          instruction = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction",
              "instruction", reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          name = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          type = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          drawingList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingList",
              "drawingList", reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          // The error names the property themeId but the key uid, because that is the name the
          // field has in JSON.
          themeId = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeId",
              "uid", reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          discountValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount",
              reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          lastAddDrawingTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lastAddDrawingTime",
                "lastAddDrawingTime", reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          isSubscribed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribe",
              "isSubscribe",
              reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
      }
    }
    reader.endObject()
    // Every property was read, so the primary constructor can be called directly
    return if (mask0 == 0xFFFFE000.toInt()) {

      // This branch runs only when bits 0 to 12 are all clear, giving 0xFFFFE000. Every local then
      // holds a parsed value, so none of the casts can fail.
      DiscoveryThemeItem(
          title = title as String,
          themeColor = themeColor,
          bannerUrl = bannerUrl,
          drawingNum = drawingNum as Int,
          instruction = instruction as String,
          name = name as String,
          price = price as Int,
          type = type as String,
          drawingList = drawingList as MutableList<String>,
          themeId = themeId as String,
          discount = discountValue as Int,
          lastAddDrawingTime = lastAddDrawingTime as Long,
          isSubscribe = isSubscribed as Int
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor and the mask
      @Suppress("UNCHECKED_CAST")
      (this.constructorRef ?: run {
        // The synthetic constructor takes the thirteen arguments, then the mask, then a marker.
        // Any argument whose mask bit is still set is ignored and replaced by its declared
        // default, which is why a missing key can be passed as null or as the placeholder 0.
        val constructor = DiscoveryThemeItem::class.java.
            getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // The reflective lookup is done once per adapter, and later calls reuse the stored
        // constructor.
        this.constructorRef = constructor;
        constructor
      }).newInstance(title, themeColor, bannerUrl, drawingNum, instruction,
          name, price, type, drawingList, themeId, discountValue, lastAddDrawingTime, isSubscribed, mask0, null)
    }
  }

  /**
   * Volatile, so a constructor stored by one thread is visible to other threads reading it in
   * fromJson.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoveryThemeItem>? = null

  /**
   * themeColor and bannerUrl are written as JSON null when they are null; the other properties are
   * non-null by type.
   */
  override fun toJson(writer: JsonWriter, value_: DiscoveryThemeItem?) {
    if (value_ == null) {
      // Only a null root value is rejected here; wrapping the adapter with nullSafe() writes null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("themeColor")
    stringAdapter.toJson(writer, value_.themeColor)
    writer.name("bannerUrl")
    stringAdapter.toJson(writer, value_.bannerUrl)
    writer.name("drawingNum")
    intAdapter.toJson(writer, value_.drawingNum)
    writer.name("instruction")
    titleAdapter.toJson(writer, value_.instruction)
    writer.name("name")
    titleAdapter.toJson(writer, value_.name)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("type")
    titleAdapter.toJson(writer, value_.type)
    writer.name("drawingList")
    listAdapter.toJson(writer, value_.drawingList)
    writer.name("uid")
    titleAdapter.toJson(writer, value_.themeId)
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.name("lastAddDrawingTime")
    longAdapter.toJson(writer, value_.lastAddDrawingTime)
    writer.name("isSubscribe")
    intAdapter.toJson(writer, value_.isSubscribe)
    writer.endObject()
  }
}
