/*
 * When invoked as a cancel handler, reads the job's state and resumes the continuation. A
 * CompletedExceptionally state resumes with its cause as a failure; any other state is unwrapped
 * and resumes as a success. In debug mode a TaskHandle state throws AssertionError instead.
 */
package app.sync

import kotlinx.coroutines.CancellableContinuationImpl

class ContinuationResumer<T>(
    val continuation: CancellableContinuationImpl<T>
) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        this.onCancelled(cause)
    }

    override fun onCancelled(cause: Throwable?) {
        val state: Any? = this@ContinuationResumer.job.state
        if (DebugMode.isEnabled() && state is TaskHandle) {
            throw AssertionError()
        }

        if (state is CompletedExceptionally) {
            this.continuation.resumeWith(Result.failure<T>(state.cause))
        } else {
            this.continuation.resumeWith(Result.success<T>(ContinuationUtils.unwrap(state) as T))
        }

    }
}
