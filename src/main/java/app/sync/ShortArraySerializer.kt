/*
 * Serializes ShortArray values element by element through the base array serializer. Writing
 * encodes the first size entries by index, and reading appends each decoded short to a builder.
 */
package app.sync

object ShortArraySerializer : ULongArrayLikeSerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {

    override fun ShortArray.sizeOf(): Int = size

    /**
     * Appends in call order; the index only selects which element to decode.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    override fun writeContent(encoder: Encoder, content: ShortArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeShortElement(descriptor, i, content[i])
        }
    }

    override fun empty(): ShortArray = ShortArray(0)
}
