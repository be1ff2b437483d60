package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.sync.CommonNavigatorAdapter
import app.sync.IPagerIndicator
import app.sync.IPagerTitleView
import app.sync.LinePagerIndicator

class TeamTabAdapter(val fragments: List<Fragment>, val activity: TeamActivity) : CommonNavigatorAdapter() {
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // Returns the activity's prebuilt tab views, so tabs must be filled first.
        return activity.tabs[index]
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // A zero-height line hides the indicator; the tabs' check drawables mark the selection.
        indicator.lineHeight = 0f
        return indicator
    }

    override fun getCount(): Int = fragments.size
}
