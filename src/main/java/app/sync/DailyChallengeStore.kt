package app.sync

import com.ralrilor.game.pbn.modules.activity.daily.db.DailyChallengeUserInfo

/** Keeps the daily challenge's one DailyChallengeUserInfo in the ObjectBox store. */
object DailyChallengeStore {

    fun load(): DailyChallengeUserInfo? =
        BoxStoreHolder.box<DailyChallengeUserInfo>()?.query()?.build()?.findFirst()

    fun save(userInfo: DailyChallengeUserInfo) {
        BoxStoreHolder.box<DailyChallengeUserInfo>()?.put(userInfo)
    }
}
