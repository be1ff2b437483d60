/*
 * Serializes a TimeSpan as one string, using format() to encode and TimeSpan.parse to decode,
 * under a string-kind descriptor.
 */
package app.sync

public object DurationSerializer : ValueSerializer<TimeSpan> {
    public override val descriptor: TypeDescriptor =
        PrimitiveTypeDescriptor("kotlin.time.Duration", TypeKind.StringKind)

    public override fun deserialize(decoder: ValueDecoder): TimeSpan {
        return TimeSpan.parse(decoder.decodeString())
    }

    public override fun serialize(encoder: ValueEncoder, value: TimeSpan) {
        encoder.encodeString(value.format())
    }
}
