/*
 * Walks a JsonArray in order, naming each element by its index as a string and parsing that name
 * back to fetch it.
 */
package app.sync

internal class JsonArrayDecoder(
    json: JsonFormat,
    override val value: JsonArray
) : AbstractTreeDecoder(json, value) {

    private val size = value.size
    /**
     * Starts before the first element so the first decodeElementIndex call returns 0.
     */
    private var currentIndex = -1

    // -1 signals that all elements have been read
    override fun decodeElementIndex(descriptor: ElementDescriptor): Int =
        if (currentIndex < size - 1) { ++currentIndex } else { -1 }

    override fun elementName(desc: ElementDescriptor, i: Int): String = i.toString()

    override fun currentElement(tag: String): JsonElement {
        val i = Integer.parseInt(tag)
        return value[i]
    }

}
