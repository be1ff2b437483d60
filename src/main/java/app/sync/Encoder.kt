package app.sync

public interface Encoder {
    /**
     * A module with contextually dependent serializers used by this encoder.
     */
    public val serializersModule: SerializersModule

    // primitives

    /**
     * Encodes a `null` value.
     */
    public fun encodeNull()

    /**
     * Encodes a boolean value.
     */
    public fun encodeBoolean(value: Boolean)

    /**
     * Encodes a byte value.
     */
    public fun encodeByte(value: Byte)

    /**
     * Encodes a short value.
     */
    public fun encodeShort(value: Short)

    /**
     * Encodes a int value.
     */
    public fun encodeInt(value: Int)

    /**
     * Encodes a long value.
     */
    public fun encodeLong(value: Long)

    /**
     * Encodes a float value.
     */
    public fun encodeFloat(value: Float)

    /**
     * Encodes a double value.
     */
    public fun encodeDouble(value: Double)

    /**
     * Encodes a char value.
     */
    public fun encodeChar(value: Char)

    /**
     * Encodes a string value.
     */
    public fun encodeString(value: String)

    /**
     * Encodes a enum value defined by its index in its enum descriptor.
     */
    public fun encodeEnum(enumDescriptor: ElementDescriptor, index: Int)

    /**
     * Returns an encoder for an inline value described by [descriptor].
     */
    public fun encodeInline(descriptor: ElementDescriptor): Encoder

    /**
     * Marks that a non-`null` value follows.
     */
    public fun encodeNotNullMark() {}

    /**
     * Encodes a possibly `null` [value] using [serializer].
     */
    public fun <T : Any> encodeNullableSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // A nullable-aware serializer handles null itself, so no null or not-null mark is written
        // here.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            return
        }
        // Otherwise null becomes encodeNull(), and a non-null value is preceded by
        // encodeNotNullMark(), which does nothing unless overridden.
        if (value == null) encodeNull() else {
            encodeNotNullMark()
            encodeSerializableValue(serializer, value)
        }
    }

    /**
     * Encodes [value] using [serializer].
     */
    public fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // The serializer drives encoding by calling back into this encoder's encode and
        // beginStructure methods.
        serializer.serialize(this, value)
    }

    /**
     * Begins structured encoding using the format defined by [descriptor].
     */
    public fun beginStructure(descriptor: ElementDescriptor): CompositeEncoder

    /**
     * Begins structured encoding into a collection with [collectionSize] elements.
     */
    public fun beginCollection(descriptor: ElementDescriptor, collectionSize: Int): CompositeEncoder {
        // The default ignores collectionSize. Formats that must write the size up front override
        // this.
        return beginStructure(descriptor)
    }
}
