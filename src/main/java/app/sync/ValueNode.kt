package app.sync

/**
 * Represents a JSON value.
 */
@Serializable(with = JsonValueSerializer::class)
public sealed class ValueNode : JsonElement() {
    /**
     * Provides the content inside the node.
     * @return the String representing the value contained inside the [ValueNode].
     */
    public abstract fun describe(): String

    /**
     * @see describe
     */
    override fun toString(): String = describe()

    /**
     * An empty companion lets extensions be declared on ValueNode itself.
     */
    public companion object
}
