package app.sync

import kotlinx.coroutines.CoroutineScope

/** Sends the painted-count events in the background. */
class AdjustFbEventLogCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdjustFbEventReporter.report()
    }
}
