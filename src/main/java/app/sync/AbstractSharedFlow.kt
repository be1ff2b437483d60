package app.sync

internal abstract class AbstractSharedFlow<S : app.sync.AbstractSharedFlowSlot<*>> {

    // Created lazily with two entries and doubled whenever every slot is taken
    var slots: Array<S?>? = null
        private set

    var subscriberCount = 0
        private set

    // Index at which the next search for a free slot starts
    private var nextIndex = 0

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(size: Int): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        synchronized(this) {
            // Actually create slot under lock
            val slots = slots.let {
                if (it == null) {
                    val created = createSlotArray(2)
                    slots = created
                    created
                } else if (subscriberCount >= it.size) {
                    val copy = it.copyOf(2 * it.size)
                    slots = copy
                    copy
                } else {
                    it
                }
            }
            // The scan starts at the hint and wraps to zero; after the growth above,
            // subscriberCount is below slots.size.
            var index = nextIndex
            var slot: S?
            do {
                slot = slots[index]
                if (slot == null) {
                    slot = createSlot()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size) index = 0
            } while (!(slot as AbstractSharedFlowSlot<Any>).tryAllocate(this))
            nextIndex = index // update index hint for the next time, start with it
            subscriberCount = subscriberCount + 1
            return slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val resumeList = synchronized(this) {
            subscriberCount = subscriberCount - 1
            // With no subscribers left, the next search starts again at slot zero.
            if (subscriberCount == 0) nextIndex = 0

            (slot as AbstractSharedFlowSlot<Any>).free(this)
        }
        // Continuations are resumed after the lock is released, so resumed code never runs while
        // holding it.
        for (r in resumeList) r?.resumeWith(Result.success(Unit))
    }
}
