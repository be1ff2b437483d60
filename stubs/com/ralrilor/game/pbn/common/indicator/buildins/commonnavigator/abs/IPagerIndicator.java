// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// the indicator a CommonNavigator draws over its titles.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs;

import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the order of the pages. */
    void onPositionDataProvide(List<PositionData> dataList);
}
