package app.sync

public class JsonObjectBuilder internal constructor() {
    /**
     * Keeps insertion order; re-putting a key replaces its value and returns the old one.
     */
    private val elements: MutableMap<String, JsonElement> = linkedMapOf()

    /**
     * Associates an [element] with the given [key] within this builder.
     */
    public fun put(key: String, element: JsonElement): JsonElement? = elements.put(key, element)

    public fun build(): JsonObject = JsonObject(elements)
}
