/*
 * Serializes ULongArray values for kotlinx.serialization by reusing the library's primitive-array
 * machinery, with ULongArrayBuilder as the growing buffer. Each element is written as a Long
 * holding the same 64 bits and read back with toULong. As a result, values above Long.MAX_VALUE
 * appear negative in the encoded form; ULong.MAX_VALUE, for example, is written as -1.
 */
package app.sync

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ULongArrayBuilder

object LongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(
    ULong.serializer()
) {
    override fun ULongArray.collectionSize(): Int {
        return size
    }

    override fun ULongArray.toBuilder(): ULongArrayBuilder {
        return ULongArrayBuilder(this)
    }

    override fun empty(): ULongArray {
        return ULongArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // checkIndex is not used; each decoded element is appended in the order it arrives.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }
}
