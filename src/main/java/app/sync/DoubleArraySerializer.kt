/*
 * Plugs DoubleArray into the generic ULongArrayLikeSerializer. Decoding appends each element to a
 * DoubleArrayBuilder, and encoding writes elements 0 until size with their indexes. Empty input
 * maps to a zero-length array.
 */
package app.sync

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

public object DoubleArraySerializer : ULongArrayLikeSerializer<Double, DoubleArray, DoubleArrayBuilder>(
    Double.serializer()
) {
    override fun empty(): DoubleArray =  DoubleArray(0)
    override fun DoubleArray.collectionSize(): Int = size

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    /**
     * size comes from the caller and must not exceed content.size, or indexing throws.
     */
    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
