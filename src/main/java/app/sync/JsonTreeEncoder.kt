/*
 * Encodes a value into a JsonObject tree by collecting each property into an insertion-ordered
 * map. The base encoder calls putElement for each property it writes and currentObject to build
 * the result, so the keys keep the order in which they were encoded. A nullable element whose
 * value is null is skipped unless explicitNulls is on, which leaves its key out of the object.
 */
package app.sync

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class)
open class JsonTreeEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit
) : AbstractJsonTreeEncoder(json, nodeConsumer) {
    /**
     * A key that is written twice keeps its first position but takes the later value.
     */
    val content: MutableMap<String, JsonElement> = linkedMapOf()

    override fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }

    override fun currentObject(): JsonElement = JsonObject(content)

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        // null values are written only when explicitNulls is enabled
        if (value != null || configuration.explicitNulls) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }
}
