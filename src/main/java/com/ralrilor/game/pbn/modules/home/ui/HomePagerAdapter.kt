/*
 * Backs a ViewPager2 with one page per data set, building either a TagItemFragment or a
 * WelfareFragment for each entry. The constructor copies the given list into items, so later edits
 * to the caller's list do not reach the pager. When building a page throws, the position, list
 * size and the entry's fields are stored as Crashlytics custom keys and the same exception is
 * rethrown.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal class HomePagerAdapter(
    activity: FragmentActivity,
    tagList: MutableList<DataSet<ColoringEntity>>
) : FragmentStateAdapter(activity) {

    var items: MutableList<DataSet<ColoringEntity>> = mutableListOf()

    init {
        // Replaces the list from the property initializer; copying keeps items separate from
        // tagList.
        items = mutableListOf()
        items.addAll(tagList)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // Read outside the try, so an out-of-range position throws before any keys are recorded.
        val tagItem = items[position]
        try {
            // Drawing data sets open a tag page, every other type a welfare page
            return when (tagItem.dataType) {
                "data_drawing" -> {
                    TagItemFragment.newInstance(
                        position,
                        tagItem.dataSetCode,
                        tagItem.pageInfo.pageToken
                    )
                }
                else -> {
                    WelfareFragment.newInstance(
                        tagItem.configs.url,
                        position,
                        tagItem.dataSetCode
                    )
                }
            }
        } catch (e: Exception) {
            // Each key is set separately; the values describe the entry that failed, such as its
            // title, type, icon and config URL.
            FirebaseCrashlytics.getInstance().setCustomKey("position", position)
            FirebaseCrashlytics.getInstance().setCustomKey("tagSize", items.size)
            FirebaseCrashlytics.getInstance().setCustomKey("title", tagItem.title.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("dataSetCode", tagItem.dataSetCode.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("dataType", tagItem.dataType.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("icon", tagItem.icon.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("config_url", tagItem.configs.url.toString())
            // Rethrown unchanged so the failure still crashes, with the keys above present on its
            // report.
            throw e
        }
    }
}
