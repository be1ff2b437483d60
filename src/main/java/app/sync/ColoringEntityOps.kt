package app.sync

import com.ralrilor.game.pbn.db.ColoringRepository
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

    /**
     * Coloured in full: what its callers count (today's reward offered on the daily card, a
     * theme's or artist's finished pictures), as their other screens count it with isFilled.
     */
    fun isUnlocked(entity: ColoringEntity): Boolean = entity.isFilled()
}

fun ColoringEntity.isUnlocked(): Boolean = ColoringEntityOps.isUnlocked(this)
