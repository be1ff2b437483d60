/*
 * Serializes a LongArray as a collection of Long elements through the kotlinx
 * PrimitiveArraySerializer base. Decoding appends each element to a LongArrayBuilder, and encoding
 * writes the elements from 0 until size.
 */
package app.sync

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.LongArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

public object LongArraySerializer2 : PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(Long.serializer()) {
    override fun LongArray.collectionSize(): Int = size
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)
    override fun empty(): LongArray = LongArray(0)

    /**
     * checkIndex is ignored; elements are appended in the order the decoder delivers them, not
     * placed at index.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeLongElement(descriptor, index))
    }
    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i])
    }
}
