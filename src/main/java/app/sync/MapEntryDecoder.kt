/*
 * Decodes a JSON object as one flat sequence: element 2k is the k-th key as a string primitive,
 * and element 2k+1 is that key's value.
 */
package app.sync

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 在结构上将Map分成键和值两部分来解码
 */
class MapEntryDecoder(json: Json, value: JsonObject) : JsonTreeDecoder(json, value) {
    private val jsonValue = value
    private val keys = jsonValue.keys.toList()
    private val maxIndex = keys.size * 2
    /**
     * Starting at -1 makes the first index returned 0; with two keys, indices 0 to 3 are returned
     * and then -1.
     */
    private var index2 = -1 // to set the first key

    override fun decodeElementIndex(descriptor: ElementDescriptor): Int {
        if (index2 < maxIndex - 1) {
            return ++index2
        } else {
            return -1
        }
    }

    override fun elementName(desc: ElementDescriptor, index: Int): String {
        return keys[index / 2]
    }

    override fun currentElement(tag: String): JsonElement {
        return if (index2 % 2 == 0) JsonPrimitive(tag) else jsonValue.getValue(tag)
    }

    override fun currentObject(): JsonObject {
        return jsonValue
    }

    override fun endStructure(descriptor: ElementDescriptor) {
        // nothing
    }
}
