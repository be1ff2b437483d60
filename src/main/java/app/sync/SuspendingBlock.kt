/*
 * Runs a suspending block in a loop instead of by nested calls. The instance starts as its own
 * continuation, and state holds ResultHelper.sharedValue as a no-result marker. suspendWith parks
 * a new continuation and subject. loop keeps calling block and passing its results or thrown
 * errors to the parked continuation. Once resumeWith clears onReturn, loop returns the stored
 * state.
 */
package app.sync

class SuspendingBlock<T, R>(
    block: (Pipe<T, R>, T, CoroutineConvention<in R>) -> Any?,
    subject: T
) :

    Pipe<T, R>(),
    CoroutineConvention<R>
{
    @Suppress("UNCHECKED_CAST")
    var block: (Pipe<*, *>, Any?, CoroutineConvention<Any?>) -> Any? =
        block as (Pipe<*, *>, Any?, CoroutineConvention<Any?>) -> Any?

    var subject: Any? = subject

    override val context: CoroutineValue
        get() = Empty

    var state: Any? = ResultHelper.sharedValue

    @Suppress("UNCHECKED_CAST")
    var onReturn: CoroutineConvention<Any?>? = this as CoroutineConvention<Any?>

    // Runs pending blocks and hands results back until no continuation is left.
    @Suppress("UNCHECKED_CAST")
    fun loop(): R {
        while (true) {
            val currentState = state
            val currentNode = onReturn
            if (currentNode == null) {
                Outcomes.throwIfFailure(currentState)
                return currentState as R
            }
            if (ResultHelper.sharedValue == currentState) {
                val executed = try {
                    block(this, subject, currentNode)
                } catch (e: Throwable) {
                    currentNode.resumeWith(Outcome.of(Outcomes.failure(e)))
                    continue
                }
                // ResizeHandler means the block parked a new continuation through suspendWith.
                // Nothing is resumed, and the next pass calls block with the new subject.
                if (executed !== ControlAgency.ResizeHandler) {
                    currentNode.resumeWith(Outcome.of(executed))
                }
                continue
            }
            state = ResultHelper.sharedValue
            currentNode.resumeWith(currentState)
        }
    }

    // Parks the caller's continuation together with the new value; the block runs later in loop().
    @Suppress("UNCHECKED_CAST")
    override fun suspendWith(value: T, continuation: CoroutineConvention<in R>): Any? {
        onReturn = continuation as CoroutineConvention<Any?>
        subject = value
        val result = ControlAgency.ResizeHandler
        if (result === ControlAgency.ResizeHandler) {
            SuspendProbe.onSuspended(continuation)
        }
        return result
    }

    // Stores the result so that loop() can pass it on.
    override fun resumeWith(result: Any?) {
        onReturn = null
        state = result
    }
}
