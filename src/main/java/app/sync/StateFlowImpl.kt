package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext

/**
 * State holds either a T or the NULL marker, so a plain null can mean "no expected value" in
 * updateState and "nothing emitted yet" in collect.
 */
class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableValue<T>, CancellableFlow {

    @Volatile
    private var _state: Any = initialState // T | NULL, accessed through STATE_UPDATER

    @JvmField
    var sequence = 0 // serializer for updates (initial update has sequence 1)

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = NULL.unbox(STATE_UPDATER.get(this))
        set(value) { updateState(null, value ?: NULL) }

    override fun createSlot() = StateFlowSlot()

    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    // This StateFlow never completes
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The slot is released in finally, even when emit or awaitPending is cancelled.
        val slot = allocateSlot()
        try {
            @Suppress("UNCHECKED_CAST")
            if (collector is SubscribedFlowCollector) collector.onSubscription()
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = STATE_UPDATER.get(this)
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    // The first pass always emits because oldState starts as null; later values
                    // that are equal by equals() are skipped even if they are distinct objects.
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    /**
     * Sets newState unconditionally when expectedState is null, otherwise only if the current
     * state equals it. Returns false only on that mismatch; an unchanged state returns true
     * without notifying anyone.
     */
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = STATE_UPDATER.get(this)
            // The compare-and-set check uses equals, not identity.
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            STATE_UPDATER.set(this, newState)
            curSequence = sequence
            if ((curSequence and 1) == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to notify, keep it odd
                return true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until we're done firing all the changes, so that concurrent
           updates are fired sequentially.
         */
        while (true) {
            // Benign race on element read from array
            curSlots?.forEach {
                it?.makePending()
            }
            // check if sequence was updated while we were firing values
            synchronized(this) {
                // For example, this update made sequence 1 and a concurrent update raised it to 3,
                // so the slots are notified again with 3; once nothing else changes, 4 marks the
                // flow quiescent.
                if (sequence == curSequence) { // nothing changed -> done
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSlots = slots
                curSequence = sequence
            }
        }
    }

    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<StateFlowImpl<*>, Any>(
            StateFlowImpl::class.java, Any::class.java, "_state"
        )
    }
}
