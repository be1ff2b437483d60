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
