// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// the navigator that MagicIndicator hosts and forwards pager events to.
package com.ralrilor.game.pbn.common.indicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is added to a MagicIndicator. */
    void attach();

    /** Called when the navigator is taken out of a MagicIndicator. */
    void detach();
}
