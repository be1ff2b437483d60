package app.sync

import com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfo
import com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfoEntityInfo
import io.objectbox.query.QueryBuilder

/**
 * The journey data of the current user (hearts, stars, team), kept in memory; refresh() reads
 * it again from the store, for instance after the user changed.
 */
object ConfigHolder {

    private var journeyUserInfo: JourneyUserInfo? = null

    fun journeyUserInfo(): JourneyUserInfo = journeyUserInfo ?: load().also { journeyUserInfo = it }

    fun refresh() {
        journeyUserInfo = load()
    }

    /**
     * The journey progress of the current user: level is the stage reached (-1 before the first),
     * count the number of stages passed, which is the same number.
     */
    class JourneyData(val level: Int) {
        val count: Int get() = level
    }

    class LifeInfo(private val count: Int) {
        fun lifeCount(): Int = count
    }

    val journey: JourneyData get() = JourneyData(journeyUserInfo().getStage())

    val currentJourney: JourneyData get() = journey

    /** The hearts the current user has now. */
    fun lifeInfo(): LifeInfo = LifeInfo(journeyUserInfo().getActionPoint())

    /** Reloads the journey data, for instance after the user changed. */
    fun updateLevel() = refresh()

    /**
     * Reloads the journey data for the user who just signed in and stores the level the server
     * reports for that user; the gender flag is not kept, the journey data holds none.
     */
    fun updateLevel(level: Int, female: Boolean) {
        refresh()
        val info = journeyUserInfo()
        info.setStage(level)
        BoxStoreHolder.boxStore?.boxFor(JourneyUserInfo::class.java)?.put(info)
    }

    /** Changes the current user's journey data, stores it and tells the screens that show it. */
    fun updateJourneyInfo(change: JourneyUserInfo.() -> Unit) {
        val info = journeyUserInfo()
        info.change()
        BoxStoreHolder.boxStore?.boxFor(JourneyUserInfo::class.java)?.put(info)
        JourneyManager.journeyUserInfoLiveData.postValue(info)
    }

    /** The stored row of the current user, or a fresh one for that user when none is stored. */
    private fun load(): JourneyUserInfo {
        val userId = UserSession.uid
        return BoxStoreHolder.boxStore?.boxFor(JourneyUserInfo::class.java)
            ?.query()
            ?.equal(JourneyUserInfoEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
            ?: JourneyUserInfo().apply { setUserId(userId) }
    }
}
