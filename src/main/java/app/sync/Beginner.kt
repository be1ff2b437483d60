package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper

/**
 * A beginner is a user who has not yet filled every region of any picture; the home page asks the
 * server for beginner content while this holds.
 */
fun isBeginner(userId: String): Boolean =
    ColorRecordDBHelper.getRecordsByUser(userId).none {
        !it.isDelete && it.recordList.isNotEmpty() && it.recordList.size >= it.areaCount
    }
