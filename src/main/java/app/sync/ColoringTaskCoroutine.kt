package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import kotlinx.coroutines.CoroutineScope

/** Keeps the stored progress of [coloringId] for the given user (the current user when null). */
class ColoringTaskCoroutine(
    private val coloringId: String,
    private val userId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ColorRecordDBHelper.findRecord(coloringId, userId ?: UserSession.uid)?.let {
            PaintingProgress.updateProgress(it)
        }
    }
}
