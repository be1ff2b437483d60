/*
 * Feeds the tab navigator one title per data set, handing each title view to
 * HomeFragment.createPagerIndicator with the index and full list. A single ColorTitleView serves
 * as the indicator, with padding and two colors read from the fragment's resources.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.content.Context
import app.sync.ColorTitleView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView

internal class TagNavigatorAdapter(
    val tagList: MutableList<DataSet<ColoringEntity>>,
    val homeFragment: HomeFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The count reads the live list, which is held by reference and not copied.
        return tagList.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return homeFragment.createPagerIndicator(context, index, tagList)
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        val pagerIndicator = ColorTitleView(context)

        // getDimension gives pixels as a float, which toInt truncates.
        pagerIndicator.setVerticalPadding(
            homeFragment.resources.getDimension(R.dimen.dp_15).toInt()
        )
        // First the tag title color, then the indicator color, both resolved without a theme.
        pagerIndicator.setColors(
            homeFragment.resources.getColor(R.color.home_tag_item_frag_title),
            homeFragment.resources.getColor(R.color.home_tab_indicator)
        )

        return pagerIndicator
    }
}
