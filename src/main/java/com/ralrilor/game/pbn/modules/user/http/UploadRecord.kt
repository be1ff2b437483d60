/*
 * Mutable drawing upload record whose defaults fill in absent JSON keys.
 */
package com.ralrilor.game.pbn.modules.user.http

import app.sync.Clock as TimeProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadRecord {
    var isFinished: Boolean = false
    var drawingUid: String = ""
    var processInfo: ProcessInfo = ProcessInfo()
    /**
     * Evaluated on each construction in a call separate from updateTime's, so the two values may
     * differ.
     */
    var createTime: Long = TimeProvider.currentTime()
    var updateTime: Long = TimeProvider.currentTime()
}
