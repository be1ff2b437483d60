package app.sync

import kotlinx.coroutines.CoroutineScope

/** Loads the event the finished picture belongs to, and whether it is now complete. */
class EventDetailDataCoroutine(
    private val shareCode: String,
    private val userId: String,
    private val eventId: String,
    private val viewModel: FillColorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getEventDetailData(eventId, userId, shareCode)
    }
}
