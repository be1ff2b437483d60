/*
 * Maps each of ten JSON keys to one NewYearInfo property through four delegate adapters taken from
 * the Moshi instance at construction: String, Long, NewYearSkuInfo for the five discount objects,
 * and a List of PrivilegeInfo. Reading fills a freshly constructed bean key by key, and writing
 * emits all ten keys in one fixed order.
 */
package com.ralrilor.game.pbn.modules.billing.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes NewYearInfo in the shape of Moshi's generated adapters: a key missing from the JSON
 * keeps the bean's default, a JSON null throws.
 */
public class NewYearInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewYearInfo>() {
  /**
   * The index that selectName returns from these options picks the branch in fromJson, so this
   * order must match the when; a new key is appended here together with a branch for the next
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "name", "title", "endTime", "annualFeeDiscount", "noAdPrivilegeDiscount", "limitlessMagicPropDiscount", "limitlessTipPropDiscount", "propGiftDiscount", "privilegeList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "endTime")

  /**
   * One adapter serves all five discount fields because they share a type; the name passed is the
   * first property that uses it, and Moshi puts it in lookup error messages.
   */
  private val newYearSkuInfoAdapter: JsonAdapter<NewYearSkuInfo> = moshi.adapter(NewYearSkuInfo::class.java, emptySet(),
      "annualFeeDiscount")

  private val listPrivilegeInfoAdapter: JsonAdapter<List<PrivilegeInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PrivilegeInfo::class.java), emptySet(), "privilegeList")

  override fun toString(): String = "GeneratedJsonAdapter(" + "NewYearInfo" + ")"

  /**
   * A key that appears twice is read twice and the later value wins, since each branch only
   * assigns.
   */
  override fun fromJson(reader: JsonReader): NewYearInfo {
    val bean = NewYearInfo()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bean.uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        1 -> bean.name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> bean.title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // endTime goes through the Long adapter, so a JSON number that is not a whole long, such
        // as 1.5, makes reading throw.
        3 -> bean.endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        4 -> bean.annualFeeDiscount = newYearSkuInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annualFeeDiscount", "annualFeeDiscount", reader)
        5 -> bean.noAdPrivilegeDiscount = newYearSkuInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noAdPrivilegeDiscount", "noAdPrivilegeDiscount", reader)
        6 -> bean.limitlessMagicPropDiscount = newYearSkuInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitlessMagicPropDiscount", "limitlessMagicPropDiscount", reader)
        7 -> bean.limitlessTipPropDiscount = newYearSkuInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitlessTipPropDiscount", "limitlessTipPropDiscount", reader)
        8 -> bean.propGiftDiscount = newYearSkuInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propGiftDiscount", "propGiftDiscount", reader)
        9 -> bean.privilegeList = listPrivilegeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privilegeList", "privilegeList", reader)
        -1 -> {
          // selectName leaves an unknown name unread, so the name must be skipped before its
          // value; a nested object or array under an unknown key is skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return bean
  }

  override fun toJson(writer: JsonWriter, bean: NewYearInfo?) {
    if (bean == null) {
      // Writing null fails instead of emitting JSON null; a caller that needs null output wraps
      // this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, bean.uid)
    writer.name("name")
    stringAdapter.toJson(writer, bean.name)
    writer.name("title")
    stringAdapter.toJson(writer, bean.title)
    writer.name("endTime")
    longAdapter.toJson(writer, bean.endTime)
    writer.name("annualFeeDiscount")
    newYearSkuInfoAdapter.toJson(writer, bean.annualFeeDiscount)
    writer.name("noAdPrivilegeDiscount")
    newYearSkuInfoAdapter.toJson(writer, bean.noAdPrivilegeDiscount)
    writer.name("limitlessMagicPropDiscount")
    newYearSkuInfoAdapter.toJson(writer, bean.limitlessMagicPropDiscount)
    writer.name("limitlessTipPropDiscount")
    newYearSkuInfoAdapter.toJson(writer, bean.limitlessTipPropDiscount)
    writer.name("propGiftDiscount")
    newYearSkuInfoAdapter.toJson(writer, bean.propGiftDiscount)
    writer.name("privilegeList")
    listPrivilegeInfoAdapter.toJson(writer, bean.privilegeList)
    writer.endObject()
  }
}
