package com.ralrilor.game.pbn.modules.fillcolor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The frame pager's pages, in pager order: a FillColorFrameFragment per frame style or the
 * FillColorVideoFragment. FillColorFrameHelper walks data to reach the page at a position.
 */
class FillColorFrameAdapter(private val activity: FragmentActivity, private val pages: List<Fragment>) : FragmentStateAdapter(activity) {
    /** Back from the share page the pager shows the pages it restored (tagged "f" + position), not the new list. */
    val data: List<Fragment> get() = pages.mapIndexed { i, page -> activity.supportFragmentManager.findFragmentByTag("f$i") ?: page }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = data[position]
}
