// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// a tab title that reports the bounds of its content, so an indicator can fit the content.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
