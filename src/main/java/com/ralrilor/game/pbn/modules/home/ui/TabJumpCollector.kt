/*
 * Moves the home pager to the tab id emitted by the flow and logs the request; an empty id is only
 * logged.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.Logger
import kotlinx.coroutines.flow.FlowCollector

class TabJumpCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val tabId = value as String
        if (tabId.isEmpty()) {
            Logger.tag("福利").log("标签页id为空，不跳转")
        } else {
            Logger.tag("福利").log("需要跳转到标签页 $tabId")
            // Reads the current page data snapshot; if no pages have loaded yet, the jump is
            // dropped rather than kept for later.
            val list = fragment.viewModel.allPageDataFlow.value.values.toList()
            if (list.isNotEmpty()) {
                fragment.updateCurrentItem(list, tabId)
            }
        }
    }
}
