package app.sync

import com.ralrilor.game.pbn.db.PropsRepository

/**
 * Recounts the signed-in user's prop totals in the session from the prop records now held under
 * the user.
 */
class UserInfoSyncTask : CoroutineTask() {
    override suspend fun execute(userId: String) {
        PropsRepository.recalculateUserProps(userId)
    }
}
