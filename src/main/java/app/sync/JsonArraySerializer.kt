/*
 * Reads and writes a JsonArray as a plain list of JsonElement values and works only with JSON
 * encoders and decoders. The descriptor matches the list's descriptor except for the serial name.
 */
package app.sync

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder

public object JsonArraySerializer : KSerializer<JsonArray> {
    /**
     * Shares the list descriptor's kind and element layout, so formats see an ordinary list.
     */
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        // The result is discarded. The call serves only as a check that fails when the decoder is
        // not a JSON decoder.
        decoder.asJsonDecoder()
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        // Same check on the write side. The array is then written element by element as a list.
        encoder.asJsonEncoder()
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    @OptIn(ExperimentalSerializationApi::class)
    private object JsonArrayDescriptor : SerialDescriptor by ListSerializer(JsonElementSerializer).descriptor {
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }
}
