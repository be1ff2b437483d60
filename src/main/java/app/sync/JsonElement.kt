package app.sync

import kotlinx.serialization.Serializable

/**
 * Abstract class that represents a single element of the JSON hierarchy.
 */
@Serializable(with = JsonElementSerializer::class)
abstract class JsonElement
