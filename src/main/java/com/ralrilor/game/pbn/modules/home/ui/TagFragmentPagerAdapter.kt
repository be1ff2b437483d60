/*
 * Feeds a ViewPager with one fragment per data set in the tag list and keeps each created fragment
 * in a map keyed by position. When the pager asks for a page, a fragment is reused if that
 * position was built before; otherwise one is built from the data set's type. A failure while
 * building records details of the data set with the crash reporter and then rethrows, so nothing
 * is cached for that position.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.CrashReporter
import java.util.ArrayList

class TagFragmentPagerAdapter(fragmentManager: FragmentManager, tagList: List<DataSet<ColoringEntity>>) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Holds the first fragment built for each position; later requests for that position return
     * the same instance.
     */
    private val fragmentMap: MutableMap<Int, Fragment> = mutableMapOf()

    /**
     * Copies the entries of tagList into a new list, so later changes to the caller's list object
     * don't alter the page count.
     */
    var resultList: List<DataSet<ColoringEntity>> = ArrayList<DataSet<ColoringEntity>>().apply {
        addAll(tagList)
    }

    /**
     * The page count follows resultList, so positions passed to getItem index into it.
     */
    override fun getCount(): Int = resultList.size

    override fun getItem(position: Int): Fragment {
        if (fragmentMap.containsKey(position)) {
            return fragmentMap[position]!!
        } else {
            val dataSet = resultList[position]

            val fragment: Fragment = try {
                // "data_drawing" tabs get a TagItemFragment. Every other type becomes a
                // WelfareFragment that loads config.url and the pictures of its data set.
                if (dataSet.dataType == "data_drawing") {
                    // The tab gets its position, data set code and the page token from the data
                    // set's page info.
                    TagItemFragment.newInstance(position, dataSet.dataSetCode, dataSet.pageInfo.pageToken)
                } else {
                    val url = dataSet.configs.url
                    WelfareFragment().apply {
                        arguments = Bundle().apply {
                            putString("url", url)
                            putString("dataSetCode", dataSet.dataSetCode)
                        }
                    }
                }
            } catch (e: Exception) {
                // These keys describe the failing data set so the rethrown exception can be traced
                // to its position and configuration.
                CrashReporter.getInstance().core.setCustomKey("position", position.toString())
                CrashReporter.getInstance().core.setCustomKey("tagSize", resultList.size.toString())
                CrashReporter.getInstance().core.setCustomKey("title", dataSet.title.toString())
                CrashReporter.getInstance().core.setCustomKey("dataSetCode", dataSet.dataSetCode.toString())
                CrashReporter.getInstance().core.setCustomKey("dataType", dataSet.dataType.toString())
                CrashReporter.getInstance().core.setCustomKey("icon", dataSet.icon.toString())
                CrashReporter.getInstance().core.setCustomKey("config_url", dataSet.configs.url.toString())

                throw e
            }
            // The fragment is cached only after it was built without an exception.
            fragmentMap[position] = fragment
            return fragment
        }
    }
}
