/*
 * Handles each emission of the home page data map. A non-empty map builds the tag indicator from
 * its values, stops the loading animation and saves the "achieve_open_app" achievement. After
 * that, if a first selected label code is set, the pager moves to that tab.
 */
package com.ralrilor.game.pbn.modules.home.ui

import com.ralrilor.game.pbn.modules.achievement.viewmodel.AchievementViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.sync.Logger
import shared.SessionProvider

class AllPageDataCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The emission must be a non-null LinkedHashMap or the cast throws; its insertion order
        // gives the order of the list.
        val map = value as LinkedHashMap<*, *>
        Logger.global.log("HomeFragment  接收   allPageDataFlow数据大小 ${map.size}")
        if (map.isNotEmpty()) {
            val list = map.values.toList()
            fragment.initTagIndicator(list)
            fragment.cancelLoadingAnim()
            // the second parameter keeps its default value
            fragment.achieveViewModel.saveAchievement("achieve_open_app", session = SessionProvider.current())
        }
        val selectedTab = fragment.viewModel.firstSelectLabelCode.value
        // This check runs even when the map is empty, and then updateCurrentItem receives an empty
        // list.
        if (selectedTab.length > 0) {
            val list = map.values.toList()
            fragment.updateCurrentItem(list, selectedTab)
        }
    }
}
