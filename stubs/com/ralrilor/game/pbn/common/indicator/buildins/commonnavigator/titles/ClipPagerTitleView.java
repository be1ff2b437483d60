// Stand-in for MagicIndicator (hackware1993, net.lucode.hackware.magicindicator; not served by the registry),
// kept in the package of the in-tree copy of its view (com.ralrilor.game.pbn.common.indicator.MagicIndicator):
// a tab title (10dp either side, as the library's) that draws its text in the text colour, and in the clip colour while selected.
package com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Measures and draws its text centred between the paddings and reports the text bounds as its
 * content. In this stub the whole text turns to the clip colour on selection and onEnter and
 * onLeave do nothing, whereas the library's ClipPagerTitleView repaints a growing part of the text
 * in the clip colour as the page scrolls.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    private boolean mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 16);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
        setPadding(padding, 0, padding, 0);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        int width = mTextBounds.width() + getPaddingLeft() + getPaddingRight();
        int height = (int) (mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mSelected ? mClipColor : mTextColor);
        float x = (getWidth() - getPaddingLeft() - getPaddingRight() - mTextBounds.width()) / 2f + getPaddingLeft();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;
        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - mTextBounds.width()) / 2;
    }

    @Override
    public int getContentTop() {
        return getTop() + (getHeight() - mTextBounds.height()) / 2;
    }

    @Override
    public int getContentRight() {
        return getContentLeft() + mTextBounds.width();
    }

    @Override
    public int getContentBottom() {
        return getContentTop() + mTextBounds.height();
    }
}
