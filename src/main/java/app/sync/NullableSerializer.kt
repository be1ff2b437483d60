/*
 * Extends a serializer so that it also handles null. Present values are written after a not-null
 * mark, and when reading, the decoder's mark decides between decoding a value and reading null.
 */
package app.sync

@Suppress("UNCHECKED_CAST")
class NullableSerializer<T : Any>(val serializer: Provider<T>) : Provider<T?> {
    // Wraps the underlying serializer's descriptor.
    override val descriptor: ElementDescriptor = NullableDescriptor(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeNonNullSerializableValue(serializer, value)
        } else encoder.encodeNull()
    }

    /**
     * The mark is read first. False means no value follows, and decodeNull's result is returned as
     * null.
     */
    override fun deserialize(decoder: Decoder): T? =
            if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer)
            else decoder.decodeNull() as T?
    override fun equals(other: Any?): Boolean =
            this === other || (other is NullableSerializer<*> &&
            javaClass == other.javaClass && serializer == other.serializer)

    /**
     * Hashing only the inner serializer agrees with equals, since equal wrappers hold equal
     * serializers.
     */
    override fun hashCode(): Int = serializer.hashCode()
}
