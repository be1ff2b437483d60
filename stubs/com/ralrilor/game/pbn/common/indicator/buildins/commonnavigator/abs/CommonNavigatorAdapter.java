// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// supplies a CommonNavigator with its page count, title views and indicator.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** Rebuilds the navigator's titles and indicator. */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
