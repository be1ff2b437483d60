/*
 * Saves a view's position, page count and scroll state by writing them as three ints after the
 * base saved state in a Parcel; the Parcel constructor reads them back in that order, and CREATOR
 * lets the framework rebuild instances.
 */
package com.ralrilor.game.pbn.common.pageIndicator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    public int position;
    public int pageCount;
    public int scrollState;

    public int getScrollState() {
        return this.scrollState;
    }

    public int getPosition() {
        return this.position;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first because super(in) in the Parcel constructor consumes it before
        // the three ints are read.
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        dest.writeInt(pageCount);
        dest.writeInt(scrollState);
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    public PositionSavedState(Parcel in) {
        super(in);
        // The read order must mirror writeToParcel exactly, or the three values land in the wrong
        // fields.
        position = in.readInt();
        pageCount = in.readInt();
        scrollState = in.readInt();
    }

    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
}
