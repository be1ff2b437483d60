/*
 * Unlock record whose unlockTime is taken from TimeProvider.currentTime() each time an instance is
 * constructed.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass
import app.sync.Clock as TimeProvider

@JsonClass(generateAdapter = true)
class UploadUnlockRecord {
  var drawingUid: String = "" //图片唯一id
  var unlockTime: Long = TimeProvider.currentTime() //解锁时间
  var unlockType: Int = 0 //解锁类型
}
