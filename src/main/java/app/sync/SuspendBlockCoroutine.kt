/*
 * Coroutine whose body is the stored suspend block, run with the channel bridge as its receiver;
 * toString prefixes the block's description.
 */
package app.sync

open class SuspendBlockCoroutine<T>(
    @JvmField val block: suspend ChannelBridge<in T>.() -> Unit,
    context: TaskContext,
    capacity: Int,
    config: ChannelConfig?
) : CoroutineBase<T>(context, capacity, config) {


    override fun toString(): String {
        return "block[$block]" + " -> " + super.toString()
    }

    override suspend fun runBlock(channel: ChannelBridge<in T>) {
        block.invoke(channel)
    }
}
