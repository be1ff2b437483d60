// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// a tab title wrapping another title and a badge view placed by two BadgeRules.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stacks an inner title that fills the frame and an optional badge view, then after each layout
 * shifts the badge so its left or top edge sits at a rule's anchor plus offset. Selection and
 * scroll callbacks pass through to the inner title, and selection removes the badge while
 * auto-cancel is on.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    // The anchors of the library's BadgeAnchor, in its order.
    public static final int ANCHOR_LEFT = 0, ANCHOR_TOP = 1, ANCHOR_RIGHT = 2, ANCHOR_BOTTOM = 3,
            ANCHOR_CONTENT_LEFT = 4, ANCHOR_CONTENT_TOP = 5, ANCHOR_CONTENT_RIGHT = 6, ANCHOR_CONTENT_BOTTOM = 7,
            ANCHOR_LEFT_EDGE_CENTER_X = 8, ANCHOR_TOP_EDGE_CENTER_Y = 9, ANCHOR_RIGHT_EDGE_CENTER_X = 10,
            ANCHOR_BOTTOM_EDGE_CENTER_Y = 11, ANCHOR_CENTER_X = 12, ANCHOR_CENTER_Y = 13;

    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) return;
        mInnerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) return;
        mBadgeView = badgeView;
        rebuild();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    public BadgeRule getXBadgeRule() {
        return mXBadgeRule;
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return mYBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            addView((View) mInnerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Anchors are plain ints here, not the library's BadgeAnchor enum, so any value outside 0 to
     * 12, not only ANCHOR_CENTER_Y, gives the inner title's vertical centre.
     */
    private int anchorValue(int anchor) {
        View inner = (View) mInnerPagerTitleView;
        IMeasurablePagerTitleView content = mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
        switch (anchor) {
            case ANCHOR_LEFT: return inner.getLeft();
            case ANCHOR_TOP: return inner.getTop();
            case ANCHOR_RIGHT: return inner.getRight();
            case ANCHOR_BOTTOM: return inner.getBottom();
            case ANCHOR_CONTENT_LEFT: return content != null ? content.getContentLeft() : inner.getLeft();
            case ANCHOR_CONTENT_TOP: return content != null ? content.getContentTop() : inner.getTop();
            case ANCHOR_CONTENT_RIGHT: return content != null ? content.getContentRight() : inner.getRight();
            case ANCHOR_CONTENT_BOTTOM: return content != null ? content.getContentBottom() : inner.getBottom();
            case ANCHOR_LEFT_EDGE_CENTER_X: return inner.getLeft() - mBadgeView.getWidth() / 2;
            case ANCHOR_TOP_EDGE_CENTER_Y: return inner.getTop() - mBadgeView.getHeight() / 2;
            case ANCHOR_RIGHT_EDGE_CENTER_X: return inner.getRight() - mBadgeView.getWidth() / 2;
            case ANCHOR_BOTTOM_EDGE_CENTER_Y: return inner.getBottom() - mBadgeView.getHeight() / 2;
            case ANCHOR_CENTER_X: return inner.getLeft() + inner.getWidth() / 2;
            default: return inner.getTop() + inner.getHeight() / 2;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(mInnerPagerTitleView instanceof View) || mBadgeView == null) return;
        if (mXBadgeRule != null) mBadgeView.offsetLeftAndRight(anchorValue(mXBadgeRule.getAnchor()) + mXBadgeRule.getOffset() - mBadgeView.getLeft());
        if (mYBadgeRule != null) mBadgeView.offsetTopAndBottom(anchorValue(mYBadgeRule.getAnchor()) + mYBadgeRule.getOffset() - mBadgeView.getTop());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onSelected(index, totalCount);
        if (mAutoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom() : getBottom();
    }
}
