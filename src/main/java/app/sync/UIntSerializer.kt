/*
 * Serializes UInt as an inline Int: serialize stores value.toInt(), so UInt.MAX_VALUE becomes -1,
 * and deserialize restores it with toUInt().
 */
package app.sync

object UIntSerializer : KSerializer<UInt> {
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

    override fun deserialize(decoder: Decoder): UInt = decoder.decodeInline(descriptor).decodeInt().toUInt()

    override fun serialize(encoder: Encoder, value: UInt) {
        encoder.encodeInline(descriptor).encodeInt(value.toInt())
    }
}
