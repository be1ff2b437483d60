/*
 * Singleton JSON null node whose text form is "null"; its serializer cast is computed lazily,
 * possibly by several threads, and the first result is kept.
 */
package app.sync

@Serializable(with = JsonNullSerializer::class)
object JsonNull : ValueNode(null) {
    private val NULL_TEXT = "null"
    override fun describe(): String  = NULL_TEXT
    /**
     * Retrieves the [KSerializer] for this [JsonNull] singleton.
     */
    @Suppress("UNCHECKED_CAST")
    val serializerLazy: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) { JsonNullSerializer as KSerializer<Any> }
}
