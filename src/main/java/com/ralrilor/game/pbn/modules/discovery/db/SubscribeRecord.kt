/*
 * Stores one user's subscription state for a drawing group in ObjectBox, with fields for sync
 * tracking.
 */
package com.ralrilor.game.pbn.modules.discovery.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class SubscribeRecord(
    @Id()
    var id: Long = 0
) {
    var userId = ""
    var drawingGroupId = ""//作品集id
    var isSubscribe = 0
    var type = ""

    var isSync = false

    //订阅时间
    var subscribeTime = 0L

    var syncTimestamp = 0L

    /**
     * Only the value 1 counts as subscribed.
     */
    val isSubscribed get() = isSubscribe == 1

}
