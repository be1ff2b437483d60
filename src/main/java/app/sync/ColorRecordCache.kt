package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/**
 * The user's latest picture in progress (coloured within the last day and not finished), which the
 * home page offers to continue. Loaded once; a reset loads it again.
 */
object ColorRecordCache {
    var isLoaded = false
        private set
    var latestRecord: ColorRecord? = null
        private set

    fun load(reset: Boolean, userId: String) {
        if (isLoaded && !reset) return
        latestRecord = ColorRecordDBHelper.findRecentIncompleteRecord(userId)
        isLoaded = true
    }
}
