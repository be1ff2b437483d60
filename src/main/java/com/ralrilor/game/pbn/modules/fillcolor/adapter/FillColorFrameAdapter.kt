package com.ralrilor.game.pbn.modules.fillcolor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The frame pager's pages, in pager order: a FillColorFrameFragment per frame style or the
 * FillColorVideoFragment. FillColorFrameHelper walks data to reach the page at a position.
 */
class FillColorFrameAdapter(activity: FragmentActivity, val data: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment = data[position]
}
