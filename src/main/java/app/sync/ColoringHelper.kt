package app.sync

import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** A record's progress and picture, for the continue tip card. */
object ColoringHelper {
    fun getProgress(record: ColorRecord): Int = record.getProgressPercent()

    fun findColoringEntity(coloringId: String): ColoringEntity? = ColoringRepository.findColoringById(coloringId)
}
