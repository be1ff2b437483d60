/*
 * Stores per-user, per-activity coloring progress in ObjectBox. ColoringActivityInfo rows hold
 * finish counts, end time and reward flags, and ColoringActivityEvent rows hold click counts. Each
 * writer loads the first row matching the pair or builds a new one stamped with userId and
 * activityId, changes it and puts it back. A reward goes through two steps: saveActivityInfo sets
 * invokeReceived, then markInfosNotified sets hasShowReceiveAnim, and hasClaimedEntries checks for
 * both. The state helpers map a rank state to a badge, a color and a value and never touch
 * storage.
 */
package app.sync

import android.graphics.Color
import com.ralrilor.game.pbn.modules.activity.data.ColoringActivityEvent
import com.ralrilor.game.pbn.modules.activity.data.ColoringActivityEventEntity
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivityInfo
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivityInfoEntity
import io.objectbox.query.QueryBuilder

/**
 * Every lookup matches userId and activityId case-insensitively. When BoxStoreHolder.boxStore is
 * null, reads return 0, null or false and writes do nothing.
 */
object ColoringRepository {

    /**
     * Returns finishedTimes of the first matching info row, which saveActivityInfo raises by one
     * on each call with isFinished; 0 if no row matches.
     */
    fun getActivityCount(userId: String, activityId: String): Int {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return 0
        return box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityInfoEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .findFirst()?.finishedTimes ?: 0
    }

    /**
     * Returns clickTimes of the first matching event row, as counted by recordEvent; 0 if none
     * matches.
     */
    fun getEventCount(userId: String, activityId: String): Int {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityEvent::class.java) ?: return 0
        return box.query()
            .equal(
                ColoringActivityEventEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityEventEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .findFirst()?.clickTimes ?: 0
    }

    /**
     * Scans the user's unclaimed info rows across all activities in ascending activeTime order. It
     * returns the first row whose endTime has passed (isExpired true) or is still ahead (false).
     * Rows that come first in activeTime order and end at 50 and 200, with now at 100, give the
     * first row for true and the second for false.
     */
    fun findActiveInfo(userId: String, isExpired: Boolean): ColoringActivityInfo? {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return null
        box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(ColoringActivityInfoEntity.invokeReceivedProperty, false)
            .order(ColoringActivityInfoEntity.activeTimeProperty)
            .build().find()?.forEach {
                if (isExpired) {
                    if (it.endTime <= Clock.now()) {
                        return it
                    }
                } else {
                    if (it.endTime > Clock.now()) {
                        return it
                    }
                }
            }
        return null
    }

    /**
     * The rank badge (an image: the callers set it on an ImageView). States 1 to 3 have their own
     * crowns and 4..10 share top_n. Every other value, including 0 and negatives, falls to top10.
     */
    fun getStateStringRes(state: Int): Int {
        return when (state) {
            1 -> R.mipmap.rank_crown_1
            2 -> R.mipmap.rank_crown_2
            3 -> R.mipmap.rank_crown_3
            in 4..10 -> R.mipmap.rank_top_n
            else -> R.mipmap.rank_top10
        }
    }

    /**
     * Text tint per rank state: states 1 to 3 each get their own color, and every other value, 0
     * and 4..10 included, shares the last one.
     */
    fun getStateColor(state: Int): Int {
        return when (state) {
            1 -> Color.parseColor("#FF9800")
            2 -> Color.parseColor("#797A73")
            3 -> Color.parseColor("#A26451")
            else -> Color.parseColor("#8084A7")
        }
    }

    /**
     * Chooses which response field to show for a rank state, so 7 and 10 both show myRankValue
     * while 11 or 0 shows 0.
     */
    fun getDetailValue(detail: ActivityDetailResponse, state: Int): Int {
        return when (state) {
            1 -> detail.myProgress
            2 -> detail.rewardCoins
            3 -> detail.bonusCoins
            in 4..10 -> detail.myRankValue
            else -> 0
        }
    }

    /**
     * True only if some row for the pair is both received and marked as animated, which takes
     * saveActivityInfo with isReceived followed by markInfosNotified.
     */
    fun hasClaimedEntries(userId: String, activityId: String): Boolean {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return false
        return box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityInfoEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(ColoringActivityInfoEntity.invokeReceivedProperty, true)
            .and()
            .equal(ColoringActivityInfoEntity.hasShowReceiveAnimProperty, true)
            .build().find()?.isNotEmpty() ?: false
    }

    /**
     * Adds one click for the pair, creating the event row when none matches yet.
     */
    fun recordEvent(userId: String, activityId: String) {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityEvent::class.java) ?: return
        val event = box.query()
            .equal(
                ColoringActivityEventEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityEventEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .findFirst() ?: ColoringActivityEvent().apply {
            this.userId = userId
            this.activityId = activityId
        }
        // put updates the loaded row, or inserts the newly built one on its first save.
        event.clickTimes++
        BoxStoreHolder.boxStore?.boxFor(ColoringActivityEvent::class.java)?.put(event)
    }

    /**
     * True when any unclaimed row for this pair has an endTime at or before Clock.now(). False
     * when there are no rows or when every row is still running.
     */
    fun hasActiveInfo(userId: String, activityId: String): Boolean {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return false
        val infos = box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityInfoEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(ColoringActivityInfoEntity.invokeReceivedProperty, false)
            .build()
            .find()
        infos?.forEach {
            if (it.endTime <= Clock.now()) return true
        }
        return false
    }

    /**
     * Upserts the info row for the pair. Name and activeTime are refreshed on every call.
     * invokeReceived can be set true here but is never cleared.
     */
    fun saveActivityInfo(
        userId: String,
        activityId: String,
        activityName: String,
        endTime: Long,
        isFinished: Boolean = false,
        isReceived: Boolean = false
    ) {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return
        val entity = box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityInfoEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .findFirst() ?: ColoringActivityInfo().apply {
            this.userId = userId
            this.activityId = activityId
        }
        entity.activityName = activityName
        entity.activeTime = Clock.now()
        // A non-positive endTime leaves the stored value: stored 500, called with 0, it stays 500.
        if (endTime > 0) {
            entity.endTime = endTime
        }
        if (isFinished) {
            entity.finishedTimes++
        }
        if (isReceived) {
            entity.invokeReceived = true
        }
        BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java)?.put(entity)
    }

    /**
     * Marks each received row of the pair whose animation flag is still false, writing each row
     * separately. This is what later lets hasClaimedEntries return true.
     */
    fun markInfosNotified(userId: String, activityId: String) {
        val box = BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java) ?: return
        val entities = box.query()
            .equal(
                ColoringActivityInfoEntity.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                ColoringActivityInfoEntity.activityIdProperty,
                activityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(ColoringActivityInfoEntity.invokeReceivedProperty, true)
            .and()
            .equal(ColoringActivityInfoEntity.hasShowReceiveAnimProperty, false)
            .build()
            .find()
        entities?.forEach {
            it.hasShowReceiveAnim = true
            BoxStoreHolder.boxStore?.boxFor(ColoringActivityInfo::class.java)?.put(it)
        }
    }
}
