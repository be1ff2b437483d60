package app.sync

/**
 * Contravariant in E, so a sender of a supertype can stand in for a sender of a subtype.
 */
interface SendChannel<in E> {

    suspend fun send(element: E): Unit

    fun trySend(element: E): ChannelResult<Unit>

    fun close(cause: Throwable? = null): Boolean

    fun isClosedForSend(): Boolean
}
