package com.ralrilor.game.pbn.modules.achievement.bean

import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import kotlin.math.min

/**
 * One level of one achievement, as listed in res/raw/achievement, with the user's record for it
 * attached by the DAO. maxLevel is the highest level of the same code.
 */
class AchievementBean(
    var code: String = "",
    var level: Int = 0,
    var name: String = "",
    var desc: String = "",
    var targetCount: Int = 0,
    var awardMagicCount: Int = 0,
    var awardBulbCount: Int = 0,
) {
    var maxLevel: Int = 0
    var record: AchievementRecord? = null

    val nameStr: String get() = name
    val descStr: String get() = desc
    /** The badge of this level: mipmap <code>_<level>, the one the mine page shows once it is received. */
    val img_2: Int get() = ResourceStringProvider.getMipmapId("${code}_$level")

    /** Reached: the record's count is at its target. */
    val isComplete: Boolean get() = record?.let { it.completeCount >= it.targetCount } ?: false

    /** The reward of this level was taken. */
    val isReceiveAward: Boolean get() = (record?.receiveTime ?: 0L) > 0L

    /** Progress in percent, 0 without a record. */
    val process: Int
        get() = record?.let { if (targetCount > 0) min(100, it.completeCount * 100 / targetCount) else 0 } ?: 0
}
