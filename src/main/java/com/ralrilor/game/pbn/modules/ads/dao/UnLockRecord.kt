/*
 * ObjectBox entity logging a user's unlock of a coloring, with its type, time, sync timestamp and
 * sync flag.
 */
package com.ralrilor.game.pbn.modules.ads.dao

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class UnLockRecord(
    @Id
    var id: Long = 0,
) {

    var dataId: String = ""

    var userId: String = ""

    var coloringId: String = ""

    var unlockType: Int = 0

    var unlockTime: Long = 0L

    var syncTimestamp: Long = 0L

    var isSync: Boolean = false
}
