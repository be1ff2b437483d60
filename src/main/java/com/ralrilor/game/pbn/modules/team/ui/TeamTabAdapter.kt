/*
 * Feeds the CommonNavigator the activity's prebuilt tab title views and a line indicator drawn
 * with zero height, so the selection shows only through the tab views' own checked drawables. The
 * count follows the fragment list, which has to match the size of activity.tabs or getTitleView
 * goes out of range.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TeamTabAdapter(val fragments: List<Fragment>, val activity: TeamActivity) : CommonNavigatorAdapter() {
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return activity.tabs[index]
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineHeight = 0f
        return indicator
    }

    override fun getCount(): Int = fragments.size
}
