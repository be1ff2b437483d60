package com.ralrilor.game.pbn.modules.home.ui

import android.content.Context
import com.blankj.utilcode.util.m
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import shared.CommonNavigatorAdapter
import shared.IPagerIndicator
import shared.IPagerTitleView

class TagIndicatorAdapter(
    private val list: List<DataSet<ColoringEntity>>,
    private val fragment: HomeFragment
) : CommonNavigatorAdapter() {
    /**
     * One tab per data set; the same list backs the getTitleView indices.
     */
    override fun getCount(): Int = list.size

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // Sizes come from the application context's resources, the colour from the fragment's.
            lineWidth = m.a().resources.getDimension(2131165433)
            lineHeight = m.a().resources.getDimension(2131165613)
            roundRadius = m.a().resources.getDimension(2131165424)
            yOffset = m.a().resources.getDimension(2131165369)
            // fragment.resources throws if the fragment is detached when the indicator is built.
            setColors(fragment.resources.getColor(2131099776))
        }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        fragment.initIndicatorTitleView(context, index, list)
}
