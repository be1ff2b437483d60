package app.sync

import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The reward for today's picture, claimed from the discovery page's daily card. */
object RewardRepo {

    /**
     * Records the daily reward (the magic and bulb amounts of remote config) for [entity] and
     * [userId], tells the daily card to redraw, and syncs the prop records.
     */
    fun claim(entity: ColoringEntity, userId: String) {
        val reward = RemoteConfigManager.dailyReward
        PropsRepository.recordDailyReward(userId, reward.magics, reward.bulbs, entity.coloringId, false)
        EventBus2.post(DailyColoringEvent(entity))
        SyncDataHelper.syncData(arrayOf(RecordType.TYPE_PROP_RECORD), userId)
    }
}
