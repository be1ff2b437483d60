package app.sync

open class CoroutineSupport : CoroutineSupportBase() {

    companion object {
        // Marker value returned by a suspending call that actually suspended
        @JvmStatic
        fun coroutineSuspended(): Any {
            // This returns the shared marker, so callers can tell a suspended call from one that
            // produced a result.
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
