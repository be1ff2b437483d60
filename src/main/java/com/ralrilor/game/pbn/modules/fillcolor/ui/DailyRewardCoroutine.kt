/*
 * Grants the daily reward, posts a RewardReceivedEvent, switches to the main thread to show the
 * reward, then logs an autoreward analytics event. DoubleRewardCallback launches it on the IO
 * dispatcher, so the grant runs off the main thread.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import common.AnalyticsInstance
import common.DailyRewardManager
import app.sync.EventBus2
import app.sync.ProgressHolder
import app.sync.RewardReceivedEvent
import app.sync.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dailyRewardCoroutine(
    entity: ColoringEntity,
    magicCount: Int,
    bulbCount: Int,
    mode: Int,
    fragment: FillColorFinishedFragment,
    progressHolder: ProgressHolder
) {
    // Mode 0 is passed as true; any other mode is passed as false.
    DailyRewardManager.grantReward(entity, UserSession.getUserId(), magicCount, bulbCount, mode == 0)
    EventBus2.post(RewardReceivedEvent())
    // 切回主线程展示界面
    withContext(Dispatchers.Main) {
        showDoubleRewardCoroutine(fragment, magicCount, bulbCount, progressHolder)
    }
    AnalyticsInstance.logEvent(fragment.getPageName(), "autoreward", mapOf("award" to "daily"))
}
