package app.sync

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository

/** The hearts-refilled card's picture: the user's latest unfinished one, else a placeholder. */
object FillHeartImages {
    fun placeholderResId(): Int = R.drawable.img_achievement_none

    fun imageUrl(): String {
        val record = ColorRecordDBHelper.findRecentIncompleteRecord(UserSession.uid) ?: return ""
        return ColoringRepository.findColoringById(record.coloringId)?.getCoverUrl(false) ?: ""
    }
}
