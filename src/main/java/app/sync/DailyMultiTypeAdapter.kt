package app.sync

import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategoryEntity

class DailyMultiTypeAdapter: AdapterRegistryBase() {
    init {
        // Items are routed by their entity class, so any new item type needs its own registration
        // here.
        registerAdapter(DailyChallengeEntity::class.java, DailyChallengeAdapter(), null)
        registerAdapter(DailyRemoveCategoryEntity::class.java, DailyRemoveAdapter(), null)
    }
}
