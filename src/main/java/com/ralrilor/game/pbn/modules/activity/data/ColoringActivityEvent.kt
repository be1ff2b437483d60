/*
 * Stores an ObjectBox record of how many times a user clicked an activity; an id of 0 makes
 * ObjectBox assign a new id on put.
 */
package com.ralrilor.game.pbn.modules.activity.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ColoringActivityEvent(
    @Id
    var id: Long = 0
) {
    var userId: String = ""

    /**
     * 活动id
     */
    var activityId: String = ""

    /**
     * 点击次数
     */
    var clickTimes: Int = 0

}
