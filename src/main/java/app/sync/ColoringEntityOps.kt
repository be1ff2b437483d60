package app.sync

import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.launch

/** Static entry points over the user's colorings and the ColoringEntity extensions. */
object ColoringEntityOps {

    /** The colorings the user has drawn (with their color records). */
    fun loadByUserId(userId: String): List<ColoringEntity> = ColoringRepository.loadUserDrawings(userId)

    /** A coloring the user has filled completely counts as published. */
    fun isPublic(entity: ColoringEntity): Boolean = entity.isFilled()

    /** A coloring that fails its own availability check (no thumbnail, zip or id). */
    fun isUnavailable(entity: ColoringEntity): Boolean = !entity.resultPair.first

    /**
     * Starts a picture over: its progress is cleared as delete clears it, then callback gets the
     * cleared picture on the main thread.
     */
    fun restartColoring(entity: ColoringEntity, callback: (ColoringEntity) -> Unit) {
        AppScope.launch { entity.delete(callback) }
    }

    fun isUnlocked(entity: ColoringEntity): Boolean =
        entity.isFree() || entity.colorRecord?.recordList?.isNotEmpty() == true ||
            (1..3).any { UnlockRecordRepository.findRecordByColoring(entity.coloringId, it, UserSession.uid) != null }
}

/** Free, already coloured, or unlocked by an ad, the free pass or stones. */
fun ColoringEntity.isUnlocked(): Boolean = ColoringEntityOps.isUnlocked(this)
