/*
 * Registers one item binder per daily-event entity class, so the multi-type list picks each row's
 * binder by the item's class.
 */
package app.sync

import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategoryEntity

class DailyMultiTypeAdapter: BaseBinderAdapter() {
    init {
        addItemBinder(DailyChallengeEntity::class.java, DailyChallengeAdapter(), null)
        addItemBinder(DailyRemoveCategoryEntity::class.java, DailyRemoveAdapter(), null)
    }
}
