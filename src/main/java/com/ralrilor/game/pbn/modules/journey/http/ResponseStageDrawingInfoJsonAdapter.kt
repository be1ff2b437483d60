/*
 * Reads and writes ResponseStageDrawingInfo as a JSON object with nine keys, four Int and five
 * String, using one shared adapter per value type fetched from the Moshi instance passed to the
 * constructor. fromJson gathers each recognised key into a local nullable and throws when a key
 * carries an explicit JSON null. It skips keys it does not recognise. After the object closes, it
 * copies only the keys that appeared onto a freshly constructed instance, so absent keys keep the
 * constructor's values. toJson always writes all nine keys in a fixed order and refuses a null
 * value.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseStageDrawingInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseStageDrawingInfo>() {
  /**
   * The capacity 46 is the exact length of the result: 21 characters for the prefix, 24 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ResponseStageDrawingInfo").append(')')
  }

  /**
   * selectName returns the position of the matched name in this list, so the when branches 0 to 8
   * in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("doneFile", "height",
      "thumbnailFile", "uid", "width", "name", "drawingFile", "index", "count")

  /**
   * This single String adapter serves all five String keys; the last argument is the field name
   * Moshi reports if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "doneFile")

  /**
   * Shared by height, width, index and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  public override fun fromJson(reader: JsonReader): ResponseStageDrawingInfo {
    var doneFile: String? = null
    var height: Int? = null
    var thumbnailFile: String? = null
    var uid: String? = null
    var width: Int? = null
    var name: String? = null
    var drawingFile: String? = null
    var index: Int? = null
    var count: Int? = null
    // Keys are handled as they arrive, so their order in the input does not matter; if a key
    // repeats, the later value overwrites the earlier one in its local.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws instead of falling back to the
        // default, so null and absent are treated differently.
        0 -> doneFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneFile",
            "doneFile", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        2 -> thumbnailFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailFile",
            "thumbnailFile", reader)
        3 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        4 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> drawingFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingFile",
            "drawingFile", reader)
        7 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        8 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value of the unknown key, nested objects and arrays included, so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The loop stops at the object's end, and endObject consumes it so that the reader is
    // positioned after this object for any adapter that called this one.
    reader.endObject()
    // Example: input {"uid":"a","width":5} sets uid and width, while the other seven properties
    // keep whatever the no-arg constructor gave them.
    return ResponseStageDrawingInfo().apply {
      this.doneFile = doneFile ?: this.doneFile
      this.height = height ?: this.height
      this.thumbnailFile = thumbnailFile ?: this.thumbnailFile
      this.uid = uid ?: this.uid
      this.width = width ?: this.width
      this.name = name ?: this.name
      this.drawingFile = drawingFile ?: this.drawingFile
      this.index = index ?: this.index
      this.count = count ?: this.count
    }
  }

  /**
   * Writing uses the same key names that options reads, so output from toJson parses back through
   * fromJson key for key.
   */
  public override fun toJson(writer: JsonWriter, value_: ResponseStageDrawingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doneFile")
    stringAdapter.toJson(writer, value_.doneFile)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("thumbnailFile")
    stringAdapter.toJson(writer, value_.thumbnailFile)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("drawingFile")
    stringAdapter.toJson(writer, value_.drawingFile)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
