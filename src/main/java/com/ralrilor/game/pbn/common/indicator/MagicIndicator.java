package com.ralrilor.game.pbn.common.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrilor.game.pbn.common.indicator.abs.IPagerNavigator;

/**
 * Hosts a single Navigator and forwards pager events to it. Every dispatch call does nothing until
 * a navigator is set.
 */
public class MagicIndicator extends FrameLayout {
    public IPagerNavigator mNavigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrollState(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Returns early for the same instance, so it is not detached and then re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.detach();
        }
        mNavigator = navigator;
        // The old navigator's views are removed even when the new one is null or not a View.
        removeAllViews();
        // Only a navigator that is a View gets added and attached. Any other type stays stored but
        // never gets attach().
        if (mNavigator instanceof View) {
            LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, params);
            mNavigator.attach();
        }
    }
}
