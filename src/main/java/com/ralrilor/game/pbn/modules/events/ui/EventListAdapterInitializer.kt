/*
 * Builds a new event list adapter on each call, with automatic load-more switched on and a
 * load-more listener attached.
 */
package com.ralrilor.game.pbn.modules.events.ui

import com.ralrilor.game.pbn.modules.events.adapter.EventListAdapter
import ll1l11ll1l.h63

object EventListAdapterInitializer : Function0<EventListAdapter> {
    override fun invoke(): EventListAdapter = EventListAdapter().apply {
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.setOnLoadMoreListener(h63(1))
    }
}
