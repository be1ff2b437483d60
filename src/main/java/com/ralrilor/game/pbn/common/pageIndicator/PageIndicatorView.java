/*
 * Draws one dot per page in a horizontal row, 3dp in radius and 8dp apart, with the dot at
 * selection in selectedColor and the rest in unselectedColor. Only setCount and setSelection
 * change count and selection, and both keep selection within 0..count-1, or 0 when count is 0.
 * onMeasure and onDraw use the same spacing, so the row exactly fills the measured width.
 */
package com.ralrilor.game.pbn.common.pageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralrilor.game.pbn.R;

/**
 * A row of dots, one per page, with the selected page's dot drawn opaque.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float padding;
    private final int selectedColor;
    private final int unselectedColor;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in pixels. On a density-2 screen radius is 6 and padding, the gap between
        // neighbouring dots, is 16.
        radius = 3 * density;
        padding = 8 * density;
        // the colours of the PageIndicator attributes, with PageIndicatorConfigurer's defaults
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        selectedColor = a.getColor(R.styleable.PageIndicator_selectedColor, Color.WHITE);
        unselectedColor = a.getColor(R.styleable.PageIndicator_unselectedColor, 0x33FFFFFF);
        a.recycle();
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // A selection that no longer exists moves to the last dot: selection 4 becomes 2 after
        // setCount(3), and with count 0 it becomes 0.
        if (selection >= this.count) {
            selection = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        // Positions out of range are ignored, so nothing can be selected while count is 0.
        if (position < 0 || position >= count) {
            return;
        }
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count-1 gaps. With radius 6 and gap 16, three dots
        // need 3*12 + 2*16 = 68 pixels before the view's own padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // Each centre is one diameter plus one gap further right, so the example's centres sit
            // at 6, 34 and 62 past paddingLeft.
            float x = getPaddingLeft() + radius + i * (2 * radius + padding);
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
