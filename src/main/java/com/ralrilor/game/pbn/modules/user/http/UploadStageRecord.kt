/*
 * Plain mutable stage record in which every field defaults to zero, and the JsonClass annotation
 * asks Moshi codegen to generate its JSON adapter.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadStageRecord {
    var timestamp: Long = 0
    var stageIndex: Int = 0
    var stageCount: Int = 0
    var stageScore: Int = 0
    var lastUpdateTime: Long = 0
    var completeTime: Long = 0L
    var receiveTime: Long = 0L
    var sceneIndex: Int = 0
    var stage: Int = 0
    var stars: Int = 0
}
