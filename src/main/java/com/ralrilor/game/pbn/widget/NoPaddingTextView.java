/*
 * Sizes the view to the text's tight ink bounds instead of line height and padding: onMeasure
 * fills textBounds from the paint and uses its size, and onDraw offsets the text by it, so
 * onMeasure must run before onDraw.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    public Rect textBounds;
    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    public void onDraw(Canvas canvas) {
        String text = getText().toString();
        int left = textBounds.left;
        int top = textBounds.top;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        // Top is negative above the baseline: top -20, left 2 draws the baseline at y=20, x=-2,
        // placing the ink corner at (0,0).
        canvas.drawText(text, -left, -top, textPaint);
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textBounds == null) {
            textBounds = new Rect();
        }
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, getText().length(), textBounds);
        setMeasuredDimension(textBounds.width(), textBounds.height());
    }
 
}
