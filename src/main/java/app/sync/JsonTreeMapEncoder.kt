/*
 * Encodes a map into a JSON object. It receives the entries as alternating key and value elements
 * and stores each value under the preceding key's text.
 */
package app.sync

import kotlinx.serialization.json.Json

class JsonTreeMapEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit
) : JsonTreeEncoder(json, nodeConsumer) {

    private lateinit var tag: String
    private var expectingKey = true

    override fun getCurrent(): JsonElement = JsonObject(content)
    /**
     * The key argument is ignored, and a primitive key's content becomes the tag: primitive "id"
     * followed by 5 yields content["id"] = 5. Object or array keys are rejected.
     */
    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) { // writing key
            when (element) {
                is JsonPrimitive -> {
                    tag = element.content
                    expectingKey = false
                }

                is JsonObject -> throw
                InvalidKeyKindException(JsonObjectSerializer.descriptor)

                is JsonArray -> throw
                InvalidKeyKindException(JsonArraySerializer.descriptor)

                else -> throw NoWhenBranchMatchedException()
            }
        } else { // writing value
            content[tag] = element
            expectingKey = true
        }
    }
}
