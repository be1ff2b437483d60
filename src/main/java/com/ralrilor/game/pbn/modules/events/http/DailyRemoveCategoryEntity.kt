/*
 * Holds one list item's status, name, uid, banner, end time, reward and completion flag. isExpired
 * compares endTime with Clock.now() on each read.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Clock
import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo

@JsonClass(generateAdapter = true)
class DailyRemoveCategoryEntity {
  var status = 1
  var name: String = ""
  var uid: String = ""
  var bannerUrl: String = ""
  var endTime = 0L
  var rewardInfo: ActivityRewardInfo = ActivityRewardInfo()
  var completed: Boolean = false
  val isExpired: Boolean get() = endTime < Clock.now()
  /** 是否正在进行 */
  val isActive: Boolean get() = status == 2
}
