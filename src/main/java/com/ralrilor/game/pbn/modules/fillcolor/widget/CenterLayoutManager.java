/*
 * Makes smooth scrolls in a linear list end with the target item centred in the RecyclerView, not
 * merely brought into view. smoothScrollToPosition builds a CenterSmoothScroller on each call.
 * That scroller measures the gap between the two centres and gives every scroll a floor of 85 ms.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.Logger;

public class CenterLayoutManager extends LinearLayoutManager {


    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made per call, built from the RecyclerView's context so its scroll
        // speed follows that display.
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        Logger.info("滑动的目标 position：" + position);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * snapPreference is ignored. Example: a box of 0..1000 and a view of 100..300 give 500 -
         * 200 = 300, which shifts the view 300 px toward the middle.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // RecyclerView的中心点-目标View的中心点（目标View移动到RecyclerView中间需要移动的距离）
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * Keeps the base duration unless it is under 85 ms, so a short hop with a base of 20 ms
         * still takes 85.
         */
        @Override
        public int calculateTimeForScrolling(int dx) {
            int temp = super.calculateTimeForScrolling(dx);
            Logger.info("滑动耗时：" + temp);
            return Math.max(85, temp);
        }

    }


}
