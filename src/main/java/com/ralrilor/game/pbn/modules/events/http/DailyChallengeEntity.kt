/*
 * Holds one entry of a DailyChallengeCategory list, with a default for every property that stays
 * when its JSON key is absent.
 */
package com.ralrilor.game.pbn.modules.events.http

import app.sync.Clock
import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.modules.home.dao.ActivityDrawingInfo
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo

@JsonClass(generateAdapter = true)
class DailyChallengeEntity {
  var bannerUrl = ""
  var completed = false

  //结束时间
  var endTime = 0L

  //颜色
  var gradientColorEnd = ""
  var gradientColorStart = ""

  //限时时长
  var limitTime = 0L
  var name = ""

  //重置时间
  var resetTime = 0L
  var rewardInfo = ActivityRewardInfo()

  //活动状态
  var status = 1
  var uid = ""
  var drawingInfo = ActivityDrawingInfo()

  /**
   * Recomputed on each read, and an endTime left at 0 counts as expired whenever Clock.now() is
   * positive.
   */
  val isExpired: Boolean get() = endTime < Clock.now()

  /** 是否正在进行 */
  val isActive: Boolean get() = status == 2

}
