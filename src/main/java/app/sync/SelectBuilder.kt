package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.Segment

public open class SelectBuilder<R>(
    override val context: CoroutineContext
) : CancellationHandler(), SelectInstance<R>, SegmentWaiter {

    private companion object {
        /**
         * Found by name through reflection, so the field must stay volatile and keep the name
         * "state".
         */
        private val STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SelectBuilder::class.java, Any::class.java, "state")
    }

    // State is one of:
    // a waiting continuation -- a clause can be selected and the continuation resumed
    // the selected clause -- nothing more can be selected
    // a list of clause objects -- these have to be registered again
    // the done, cancelled or registration marker
    @Volatile
    private var state: Any? = SelectStates.selectOpInitialState()

    @JvmField
    var result: Any?=null

    public override fun tryComplete(token: Any?, result: Any?): Boolean =
        trySelect(token, result) == 0

    public override fun setResult(chattingMessageForward: Any?) {
        this.result = chattingMessageForward
    }

    public var clauses: List<SelectClause>? = null
        private set

    /**
     * Moves to cancelled unless already done, retrying when another thread changes state. The
     * cause is not used.
     */
    private fun handleError(cause: Throwable?) {
        while (true) { // lock-free loop
            val state = STATE_UPDATER.get(this) // atomic read
            if (state === SelectStates.done()) return // just return if is completed, that is Ok
            if (STATE_UPDATER.compareAndSet(this, state, SelectStates.cancelled())) break
        }
        // Registered clauses are disposed and dropped so they cannot be selected or disposed
        // again.
        val clauses = this.clauses ?: return
        clauses.forEach { it.dispose() }
        SelectStates.noResult()
        this.clauses = null
    }

    private fun findClause(ref: Any?): SelectClause? {
        val clauses = clauses ?: return null
        // Null only while clauses is unset. An unknown ref throws instead.
        return clauses.find { it.regObject === ref } ?: error("Clause with object $ref is not found")
    }

    public fun tryResumeValue(ref: Any?, result: Any?): SelectResult = SelectStates.toResult(trySelect(ref, result))

    // Returns 0 when selected, 1 when the clause has to be registered again,
    // 2 when cancelled and 3 when another clause was already selected.
    private fun trySelect(ref: Any?, result: Any?): Int {
        while (true) { // lock-free loop on state
            val state = STATE_UPDATER.get(this) // atomic read
            when {
                state is WaitingContinuation -> {
                    val clauseToSelect = findClause(ref) ?: continue
                    // Built before the swap, so a lost race discards it and the loop builds
                    // another.
                    val onCancellationRequired = clauseToSelect.createOnCancellation(this, result)
                    if (STATE_UPDATER.compareAndSet(this, state, clauseToSelect)) {
                        this.result = result
                        // 0 if the waiting continuation took the handler, otherwise reported as
                        // cancelled.
                        return if (SelectStates.tryRegister(state, onCancellationRequired)) {
                            0
                        } else {
                            2
                        }
                    }
                }
                // already selected
                state == SelectStates.done() || state is SelectBuilder<*>.SelectClause -> return 3
                // cancelled select
                state == SelectStates.cancelled() -> return 2
                state == SelectStates.selectOpInitialState() -> {
                    // First attempt before any waiter. The ref is stored and the caller has to
                    // register again.
                    if (STATE_UPDATER.compareAndSet(this, state, listOf(ref))) {
                        return 1
                    }
                }
                state is List<*> -> {
                    // state + ref makes a new list, so the swap still compares against the list
                    // that was read.
                    if (STATE_UPDATER.compareAndSet(this, state, state + ref)) {
                        return 1
                    }
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    /**
     * Inner, so a clause can reach its owner's context.
     */
    public inner class SelectClause {

        lateinit var regObject: Any

        internal var param: Any? = null

        internal var onCancellation: OnCancellationConstructor? = null

        internal var result: Any? = null

        internal lateinit var selectOwner: SelectBuilder<R>

        internal var segmentIndex = -1

        public fun createOnCancellation(
            select: SelectInstance<*>,
            failedResult: Any?
        ): OnCancellationHandler? {
            val regFunc = onCancellation
            if (regFunc != null) {
                return regFunc.invoke(select, param, failedResult)
            }
            return null
        }

        public fun dispose() {
            // Only a Segment or a DisposableHandle result has anything to release. Other values are left
            // alone.
            when (val state: Any? = result) {
                is Segment<*> -> {
                    state.onCancellation(segmentIndex, null, selectOwner.context)
                }

                is DisposableHandle -> {
                    state.dispose()
                }
            }
        }
    }

    /**
     * Registered as a cancellation handler. Any cause cancels the select.
     */
    public override operator fun invoke(cause: Throwable?) {
        handleError(cause)
    }

    // no-op
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {}
}
