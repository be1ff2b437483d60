// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// where a badge sits on one axis: an anchor of the title (BadgePagerTitleView's ANCHOR_ constants) plus an offset in px.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    private final int mAnchor;
    private final int mOffset;

    public BadgeRule(int anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public int getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }
}
