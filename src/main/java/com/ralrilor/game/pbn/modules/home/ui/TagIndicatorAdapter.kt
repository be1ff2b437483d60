/*
 * Adapts the list of home data sets to the indicator navigator. The adapter reports one title per
 * data set and builds each title through HomeFragment.initIndicatorTitleView. It also supplies a
 * single line indicator styled from dimension and color resources.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView

class TagIndicatorAdapter(
    private val list: List<DataSet<ColoringEntity>>,
    private val fragment: HomeFragment
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = list.size

    /**
     * A new LinePagerIndicator is built on each call. Its sizes come from app-wide resources
     * through Utils.getApp(), and its color comes from the fragment's resources, which require the
     * fragment to be attached.
     */
    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            lineWidth = Utils.getApp().resources.getDimension(2131165433)
            lineHeight = Utils.getApp().resources.getDimension(2131165613)
            roundRadius = Utils.getApp().resources.getDimension(2131165424)
            yOffset = Utils.getApp().resources.getDimension(2131165369)
            setColors(fragment.resources.getColor(2131099776))
        }

    /**
     * The whole list is passed so the fragment can read the entry at index itself.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        fragment.initIndicatorTitleView(context, index, list)
}
