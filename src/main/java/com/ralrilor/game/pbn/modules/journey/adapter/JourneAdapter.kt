/*
 * Feeds a ViewPager2 from a supplied fragment list: each page position indexes the list directly,
 * and the page count is its size.
 */
package com.ralrilor.game.pbn.modules.journey.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class JourneAdapter(fragment: Fragment, var fragmentList: List<Fragment>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int) = fragmentList[position]
    override fun getItemCount() = fragmentList.size
    fun getData() = fragmentList
}
