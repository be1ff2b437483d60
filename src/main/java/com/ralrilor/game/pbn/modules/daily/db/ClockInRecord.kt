/*
 * ObjectBox entity that holds one clock-in per row: the user, the time, the timezone, the streak
 * day and the sync state.
 */
package com.ralrilor.game.pbn.modules.daily.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ClockInRecord(
    @Id
    var id: Long = 0,
) {
    var userId: String = ""
    var clockInTimestamp: Long = 0
    var syncTimestamp: Long = 0

    var clockInTimezone: String = ""

    var daysClockIn: Int = 1

    var dataId : String = ""

    var isSync: Boolean = false
}
