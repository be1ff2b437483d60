/*
 * Reads skuCode, price and discount into a new NewYearSkuInfo through two delegate adapters, and
 * writes all three back in that same order.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes NewYearSkuInfo in the shape of Moshi's generated adapters: a key missing from the JSON
 * keeps the bean's default, a JSON null throws.
 */
public class NewYearSkuInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewYearSkuInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skuCode", "price", "discount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "skuCode")

  /**
   * price and discount share this Int adapter; a fractional or out-of-range number such as
   * 3000000000 throws instead of being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "price")

  override fun toString(): String = "GeneratedJsonAdapter(" + "NewYearSkuInfo" + ")"

  override fun fromJson(reader: JsonReader): NewYearSkuInfo {
    val bean = NewYearSkuInfo()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bean.skuCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuCode", "skuCode", reader)
        // A JSON null price throws, with the path of the value, instead of keeping the default.
        1 -> bean.price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        2 -> bean.discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
        -1 -> {
          // An unknown key such as "currency" is skipped together with its value and leaves the
          // bean unchanged.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return bean
  }

  override fun toJson(writer: JsonWriter, bean: NewYearSkuInfo?) {
    if (bean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skuCode")
    stringAdapter.toJson(writer, bean.skuCode)
    writer.name("price")
    intAdapter.toJson(writer, bean.price)
    writer.name("discount")
    intAdapter.toJson(writer, bean.discount)
    writer.endObject()
  }
}
