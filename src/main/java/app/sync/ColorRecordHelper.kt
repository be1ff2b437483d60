package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/** The record a "continue painting" card offers: the user's latest unfinished picture. */
object ColorRecordHelper {
    fun getContinueRecord(): ColorRecord? = ColorRecordDBHelper.findRecentIncompleteRecord(UserSession.uid)
}
