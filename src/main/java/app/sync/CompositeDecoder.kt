/*
 * Declares how a structured value is read one element at a time. Each decode*Element call reads
 * one primitive, inline or nested element, identified by an ElementDescriptor and an index, and
 * endStructure closes the structure. Only two members have default bodies: decodeCollectionSize
 * returns -1 and decodeSequentially returns false.
 */
package app.sync

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule

interface CompositeDecoder {
    val descriptor: SerializersModule
    fun decodeIntElement(descriptor: ElementDescriptor, index: Int): Int

    fun decodeDoubleElement(descriptor: ElementDescriptor, index: Int): Double

    fun decodeBooleanElement(descriptor: ElementDescriptor, index: Int): Boolean

    fun decodeFloatElement(descriptor: ElementDescriptor, index: Int): Float

    /**
     * Unlike decodeSerializableElement, this takes a deserializer of T? and returns T?, and
     * previousValue has no default, so callers must pass it.
     */
    fun <T : Any?> decodeNullableSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T?

    fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): Decoder

    fun decodeElementIndex(descriptor: ElementDescriptor): Int

    fun endStructure(descriptor: ElementDescriptor)

    fun decodeStringElement(descriptor: ElementDescriptor, index: Int): String

    fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte

    fun decodeLongElement(descriptor: ElementDescriptor, index: Int): Long

    // -1 means the size is not known in advance
    fun decodeCollectionSize(descriptor: ElementDescriptor): Int = -1

    fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short

    fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char

    /**
     * Implementations that don't override this report that they do not read sequentially.
     */
    fun decodeSequentially(): Boolean = false

    /**
     * previousValue defaults to null, so callers with no existing value can leave it out.
     */
    fun <T : Any?> decodeSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T
}
