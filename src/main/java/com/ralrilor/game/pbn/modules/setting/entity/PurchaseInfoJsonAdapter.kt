package com.ralrilor.game.pbn.modules.setting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi's adapter for [PurchaseInfo], in the form its code generator gives. */
class PurchaseInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchaseId", "purchaseSku",
      "purchaseToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchaseId")

  override fun fromJson(reader: JsonReader): PurchaseInfo {
    var purchaseId: String? = null
    var purchaseSku: String? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> purchaseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseId",
            "purchaseId", reader)
        1 -> purchaseSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseSku",
            "purchaseSku", reader)
        2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
            "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PurchaseInfo()
    result.purchaseId = purchaseId ?: result.purchaseId
    result.purchaseSku = purchaseSku ?: result.purchaseSku
    result.purchaseToken = purchaseToken ?: result.purchaseToken
    return result
  }

  override fun toJson(writer: JsonWriter, value: PurchaseInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchaseId")
    stringAdapter.toJson(writer, value.purchaseId)
    writer.name("purchaseSku")
    stringAdapter.toJson(writer, value.purchaseSku)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PurchaseInfo").append(')') }
}
