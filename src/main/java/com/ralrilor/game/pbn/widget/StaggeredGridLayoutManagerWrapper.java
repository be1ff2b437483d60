/*
 * Layout manager that holds its own saved state across detach and reattach. The state is captured
 * when the RecyclerView detaches it from the window and restored when it is attached again, so its
 * layout position survives the view being removed and re-added.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridLayoutManagerWrapper extends StaggeredGridLayoutManager {

    public Parcelable savedState;

    public StaggeredGridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public StaggeredGridLayoutManagerWrapper(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // On the first attach nothing has been saved yet, so null is passed.
        onRestoreInstanceState(savedState);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // The state is taken before super detaches, so it reflects the layout while it was still
        // attached.
        savedState = onSaveInstanceState();
        super.onDetachedFromWindow(view, recycler);
    }
}
