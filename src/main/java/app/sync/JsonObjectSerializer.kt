/*
 * Serializes a JsonObject as a map from string keys to elements, using a map serializer built with
 * JsonElementSerializer in both directions. Decoding reads that map and wraps it in a new
 * JsonObject, while encoding hands the object straight to the map serializer because it is already
 * a map.
 */
package app.sync

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

public object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        verify(decoder)
        return JsonObject(
            MapSerializer(String.serializer(), JsonElementSerializer).deserialize(
                decoder
            )
        )
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verify(encoder)
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    /**
     * Reuses every property of the map descriptor except the serial name, so the descriptor
     * reports JsonObject's name rather than the map's.
     */
    object JsonObjectDescriptor : SerialDescriptor by MapSerializer(
        String.serializer(),
        JsonElementSerializer
    ).descriptor {
        override val serialName: String
            get() = "kotlinx.serialization.json.JsonObject"
    }
}
