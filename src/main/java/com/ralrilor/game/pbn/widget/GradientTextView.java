/*
 * Text view that can paint its text with a two-color linear gradient running from the top-left
 * corner to the bottom-right corner. setGradientColors stores the colors, enables the gradient and
 * builds the shader for the current size. onSizeChanged rebuilds the shader for the new size, and
 * onDraw either draws centred text with it or falls back to normal TextView drawing. setTextColor
 * turns the gradient off.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public final Rect textBounds = new Rect();
    public int viewWidth;
    public int viewHeight;
    public LinearGradient gradient;
    public final int[] gradientColors = new int[2];
    public Boolean gradientEnabled = false;

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * set a gradient with two RGB colors
     */
    public void setGradientColors(@ColorInt int startRgb, @ColorInt int endRgb) {
        gradientColors[0] = startRgb;
        gradientColors[1] = endRgb;
        gradientEnabled = true;
        // Before layout the size is 0, which gives a degenerate gradient; onSizeChanged replaces
        // it once the view is sized, because the gradient is already enabled.
        viewWidth = getWidth();
        viewHeight = getHeight();
        gradient = new LinearGradient(0, 0, viewWidth, viewHeight, gradientColors, null,
            Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint tp = getPaint();
        if (gradientEnabled) {
            String text = getText().toString();
            // The text is drawn as one string centred by its measured bounds, not through
            // TextView's layout; for example, a 200x60 view with 80x20 bounds starts the baseline
            // at (60, 40).
            tp.getTextBounds(text, 0, text.length(), textBounds);
            tp.setShader(gradient);
            canvas.drawText(text, viewWidth / 2f - textBounds.width() / 2f,
                viewHeight / 2f + textBounds.height() / 2f, tp);
        } else {
            // The shared paint keeps its shader between draws, so the shader is cleared before
            // normal drawing.
            tp.setShader(null);
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient is built only if it is enabled when the size changes. Colors set after
        // layout are applied by setGradientColors using the current size.
        if (gradientEnabled) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            gradient = new LinearGradient(0, 0, viewWidth, viewHeight, gradientColors, null,
                Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void setTextColor(int color) {
        gradientEnabled = false;
        super.setTextColor(color);
    }

}
