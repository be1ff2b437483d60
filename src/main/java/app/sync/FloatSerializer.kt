/*
 * Writes and reads Kotlin Float values for kotlinx.serialization as a primitive FLOAT. It hands
 * each value straight to the encoder's or decoder's float call, with no conversion.
 */
package app.sync

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer : KSerializer<Float> {
    override val descriptor = PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)
    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }
    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()
}
