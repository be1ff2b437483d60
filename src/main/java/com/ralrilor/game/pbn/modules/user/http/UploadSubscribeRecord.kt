/*
 * Mutable subscription record whose defaults, empty strings and zeros, survive whenever the
 * matching JSON key is absent.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadSubscribeRecord {
    //订阅的图册 ID
    var drawingGroupId = ""

    //是否订阅
    var isSubscribe: Int = 0

    //订阅时间
    var subscribeTime: Long = 0L

    //订阅场景类型
    var type = ""
}
