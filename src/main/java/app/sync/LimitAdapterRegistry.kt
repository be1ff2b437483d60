package app.sync

import com.ralrilor.game.pbn.modules.events.http.LimitChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategoryEntity

/**
 * 为 [LimitChallengeEntity] 与 [LimitPuzzleCategoryEntity] 注册对应的适配器
 */
class LimitAdapterRegistry : AdapterRegistryBase() {
    /**
     * Both adapters are registered at construction, before any lookup can happen.
     */
    init {
        register(LimitChallengeEntity::class.java, LimitChallengeAdapter(), null)
        register(LimitPuzzleCategoryEntity::class.java, LimitPuzzleCategoryAdapter(), null)
    }
}
