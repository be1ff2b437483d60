/*
 * Multi-type list adapter that maps each of two entity classes to its own item binder, registering
 * both once when the adapter is constructed.
 */
package app.sync

import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategoryEntity

/**
 * 为 [LimitChallengeEntity] 与 [LimitPuzzleCategoryEntity] 注册对应的适配器
 */
class LimitAdapterRegistry : BaseBinderAdapter() {
    init {
        // null is passed for the binder's item diff callback.
        addItemBinder(LimitChallengeEntity::class.java, LimitChallengeAdapter(), null)
        addItemBinder(LimitPuzzleCategoryEntity::class.java, LimitPuzzleCategoryAdapter(), null)
    }
}
