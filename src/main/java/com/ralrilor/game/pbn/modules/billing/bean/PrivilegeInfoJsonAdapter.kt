/*
 * Copies fifteen JSON keys into a new PrivilegeInfo using four delegate adapters built once from
 * the Moshi instance: String, Boolean, Int and Long. The key's position in options picks the
 * branch in fromJson, and toJson writes all fifteen keys in that same order.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PrivilegeInfo in the shape of Moshi's generated adapters: a key missing from the JSON
 * keeps the bean's default, a JSON null throws.
 */
public class PrivilegeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivilegeInfo>() {
  /**
   * Positions 0 to 14 here are the branch numbers in fromJson; inserting a name anywhere but at
   * the end shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionCode", "name", "isGooglePay", "googleSku", "googleDefaultPrice", "googleDiscount", "price", "num", "extraNum", "expireTime", "receiveTime", "showIndex", "icon", "discountStyle", "isPrompt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionCode")

  /**
   * isGooglePay and isPrompt both use this adapter; only the literals true and false are read, and
   * a JSON string such as "true" is rejected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isGooglePay")

  /**
   * googleDiscount, price, num, extraNum, showIndex and icon all read through this adapter, so
   * each value must fit in an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "googleDiscount")

  /**
   * expireTime and receiveTime use this adapter; a value such as 1.5 throws, while whole numbers
   * within the Long range are kept exactly.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expireTime")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PrivilegeInfo" + ")"

  override fun fromJson(reader: JsonReader): PrivilegeInfo {
    val bean = PrivilegeInfo()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bean.actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
        1 -> bean.name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> bean.isGooglePay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGooglePay", "isGooglePay", reader)
        3 -> bean.googleSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleSku", "googleSku", reader)
        // googleDefaultPrice is read as a string, so a JSON number here, such as 4.99, arrives as
        // the text "4.99".
        4 -> bean.googleDefaultPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleDefaultPrice", "googleDefaultPrice", reader)
        5 -> bean.googleDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleDiscount", "googleDiscount", reader)
        6 -> bean.price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        7 -> bean.num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
        8 -> bean.extraNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraNum", "extraNum", reader)
        9 -> bean.expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
        10 -> bean.receiveTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveTime", "receiveTime", reader)
        11 -> bean.showIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showIndex", "showIndex", reader)
        12 -> bean.icon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        13 -> bean.discountStyle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountStyle", "discountStyle", reader)
        // An explicit null for isPrompt throws, naming the property and its JSON key, instead of
        // leaving the default.
        14 -> bean.isPrompt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrompt", "isPrompt", reader)
        -1 -> {
          // Unknown keys are consumed name first and then value, so the loop can move on to the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return bean
  }

  override fun toJson(writer: JsonWriter, bean: PrivilegeInfo?) {
    if (bean == null) {
      // Null is refused; a nullable field of this type needs the adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionCode")
    stringAdapter.toJson(writer, bean.actionCode)
    writer.name("name")
    stringAdapter.toJson(writer, bean.name)
    writer.name("isGooglePay")
    booleanAdapter.toJson(writer, bean.isGooglePay)
    writer.name("googleSku")
    stringAdapter.toJson(writer, bean.googleSku)
    writer.name("googleDefaultPrice")
    stringAdapter.toJson(writer, bean.googleDefaultPrice)
    writer.name("googleDiscount")
    intAdapter.toJson(writer, bean.googleDiscount)
    writer.name("price")
    intAdapter.toJson(writer, bean.price)
    writer.name("num")
    intAdapter.toJson(writer, bean.num)
    writer.name("extraNum")
    intAdapter.toJson(writer, bean.extraNum)
    writer.name("expireTime")
    longAdapter.toJson(writer, bean.expireTime)
    writer.name("receiveTime")
    longAdapter.toJson(writer, bean.receiveTime)
    writer.name("showIndex")
    intAdapter.toJson(writer, bean.showIndex)
    writer.name("icon")
    intAdapter.toJson(writer, bean.icon)
    writer.name("discountStyle")
    stringAdapter.toJson(writer, bean.discountStyle)
    writer.name("isPrompt")
    booleanAdapter.toJson(writer, bean.isPrompt)
    writer.endObject()
  }
}
