package app.sync

import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfo
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo

/**
 * The record of a finished journey stage: the stars its colouring time earned, stored for the user.
 * Ten stages make a scene, so stage s of scene n is the user's stage n * 10 + s.
 */
object StageRecordProvider {

    /** Whether the current user has finished stage s of scene n (a record is stored on finish). */
    fun isStageCompleted(sceneIndex: Int, stageIndex: Int): Boolean =
        StageRecordRepository.findRecord(UserSession.uid, sceneIndex, stageIndex) != null

    /**
     * Whether this is the stage the current user plays next, the one right after the journey stage
     * reached (stage -1, before any finish, makes stage 0 of scene 0 the next one).
     */
    fun hasStageBg(sceneIndex: Int, stageIndex: Int): Boolean =
        sceneIndex * 10 + stageIndex == ConfigHolder.journeyUserInfo().getStage() + 1

    /** Whether the current user may play this stage: a finished one or the next one. */
    fun canEnter(sceneIndex: Int, stageIndex: Int): Boolean =
        sceneIndex * 10 + stageIndex <= ConfigHolder.journeyUserInfo().getStage() + 1

    fun isStageUnlocked(sceneIndex: Int, stageIndex: Int): Boolean = canEnter(sceneIndex, stageIndex)

    /** The number shown on a stage, counted from 1 over the whole journey. */
    fun getStageNumber(sceneIndex: Int, stageIndex: Int): Int = sceneIndex * 10 + stageIndex + 1

    /** Stars for a stage finished in elapsedMillis: within threeStarLimit 3, within twoStarLimit 2, else 1. */
    fun calculateStarCount(standard: ResponseRewardStandardInfo, elapsedMillis: Long): Int = when {
        elapsedMillis <= standard.threeStarLimit -> 3
        elapsedMillis <= standard.twoStarLimit -> 2
        else -> 1
    }

    /**
     * Stars by the time taken against the stage's reward limits: within threeStarLimit 3, within
     * twoStarLimit 2, else 1. A stored record keeps its better stars. The journey user's stage moves
     * up to the finished stage and the stars gained are added to the user's stars; where the stage
     * was opened from (fromStageList) changes neither. Returns the record stored before (null for a
     * first finish) and the record now stored.
     */
    fun createStageRecord(
        fromStageList: Boolean,
        sceneIndex: Int,
        stageInfo: SceneStageInfo,
        elapsedMillis: Long,
        userId: String
    ): Pair<StageRecord?, StageRecord> {
        val stars = calculateStarCount(stageInfo.responseStageInfo.rewardStandard, elapsedMillis)
        val stored = StageRecordRepository.findRecord(userId, sceneIndex, stageInfo.index)
        val record = stored ?: StageRecord()
        val gained = stars - (stored?.getStars() ?: 0)
        record.setUserId(userId)
        record.setSceneIndex(sceneIndex)
        record.setStage(stageInfo.index)
        record.setDataId(stageInfo.responseStageInfo.uid)
        record.setCompleteTime(elapsedMillis)
        record.setSync(false)
        if (gained > 0) {
            record.setStars(stars)
        }
        StageRecordRepository.saveRecord(record)

        val userInfo = ConfigHolder.journeyUserInfo()
        val stage = sceneIndex * 10 + stageInfo.index
        if (stage > userInfo.getStage()) {
            userInfo.setStage(stage)
        }
        if (gained > 0) {
            userInfo.setStars(userInfo.getStars() + gained)
        }
        BoxStoreHolder.boxStore?.boxFor(JourneyUserInfo::class.java)?.put(userInfo)
        return Pair(stored, record)
    }
}
