package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

/**
 *  @description：控制三种翻倍奖励弹窗（签到、成就、每日）是否弹出
 */
@JsonClass(generateAdapter = true)
data class DoubleRewardDialogInfo(
    var signInOpen: Boolean = true,
    var achievementOpen: Boolean = true,
    var dailyOpen: Boolean = true,
)
