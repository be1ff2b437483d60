package app.sync

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

class ScopedCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    ExceptionAwareJob(context, false) {

    /**
     * Created unstarted, with this job as both scope and completion; the block runs only once
     * onStart starts it.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }
}
