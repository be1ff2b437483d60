/*
 * ObjectBox entity for one user's state in an activity: timing, finished count and two receive
 * flags; id 0 lets ObjectBox assign one.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ColoringActivityInfo(
    @Id
    var id: Long = 0,
) {

    var endTime: Long = 0L

    var userId: String = ""

    var activityId: String = ""

    var activityName: String = ""

    var activeTime: Long = 0L

    var finishedTimes: Int = 0

    var invokeReceived: Boolean = false

    var hasShowReceiveAnim: Boolean = false
}
