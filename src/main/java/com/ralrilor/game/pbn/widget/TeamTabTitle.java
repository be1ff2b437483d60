/*
 * Tab title view built from an inflated layout that holds a background view, an icon and a label.
 * Drawables and text come from optional XML attributes or from the setters. setCheck applies them,
 * together with fixed checked and unchecked colors, text sizes and background resources. The
 * pager-title callbacks do nothing and every content edge is reported as 0, so the checked look
 * changes only through setCheck.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvirio.sdk.R;

import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class TeamTabTitle extends LinearLayout implements IMeasurablePagerTitleView {

    public TextView label;
    public ImageView icon;
    public View tabView;
    public int checkedTextColor;
    public int uncheckedTextColor;
    public float checkedTextSize;
    public float uncheckedTextSize;
    public Drawable normalDrawable;
    public Drawable checkedDrawable;
    public String text;

    public TeamTabTitle(Context context) {
        this(context, null);
    }

    public TeamTabTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself; the icon's id comes from the imported
        // library R class, while the styleable below comes from the app's own R class.
        View view = LayoutInflater.from(context).inflate(2131558983, this);
        tabView = view.findViewById(2131363510);
        icon = (ImageView) view.findViewById(R.id.image);
        label = (TextView) view.findViewById(2131363726);
        checkedTextColor = Color.parseColor("#65404D");
        uncheckedTextColor = Color.WHITE;
        // getDimension returns pixels, which is why setCheck applies these sizes with
        // COMPLEX_UNIT_PX.
        checkedTextSize = getResources().getDimension(2131165464);
        uncheckedTextSize = getResources().getDimension(2131165442);
        // When the view is created from code, attrs is null, so the drawables and text stay null
        // until the setters are called.
        TypedArray array = attrs == null ? null : getContext().obtainStyledAttributes(attrs, com.ralrilor.game.pbn.R.styleable.TeamTabTitle);
        if (array != null) {
            normalDrawable = array.getDrawable(0);
            checkedDrawable = array.getDrawable(1);
            text = array.getString(3);
            array.getBoolean(2, false);
            array.recycle();
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public void onSelected(int position, int positionOffsetPixels) {

    }

    @Override
    public void onLeave(int position, int positionOffsetPixels, float offset, boolean isLeftScroll) {

    }

    @Override
    public void onDeselected(int position, int positionOffsetPixels) {

    }

    @Override
    public void onEnter(int position, int positionOffsetPixels, float offset, boolean isLeftScroll) {

    }

    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }

    public void setCheck(boolean check) {
        if (check) {
            tabView.setBackgroundResource(2131231521);
            // A null drawable leaves whatever image the icon already shows.
            if(checkedDrawable != null) {
                icon.setImageDrawable(checkedDrawable);
            }
            label.setTextColor(checkedTextColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX,checkedTextSize);
        } else {
            tabView.setBackgroundResource(2131231520);
            if(normalDrawable != null) {
                icon.setImageDrawable(normalDrawable);
            }
            label.setTextColor(uncheckedTextColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX,uncheckedTextSize);
        }
        // Text reaches the label only here, so setText alone does not change what is displayed.
        label.setText(text);
    }

    public void setCheckDrawable(Drawable checkDrawable) {
        this.checkedDrawable = checkDrawable;
    }

    public void setDrawable(Drawable drawable) {
        this.normalDrawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }
}
