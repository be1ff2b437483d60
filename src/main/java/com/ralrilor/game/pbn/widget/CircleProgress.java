/*
 * Draws a circular progress ring: a full background circle in bgColor, then an arc that starts at
 * the top and sweeps percentage times 3.6 degrees. The arc is painted either in progressColor or
 * with a sweep gradient. Colors, stroke width, direction and gradient use are read from XML
 * attributes in the constructor and can be changed through the setters. onMeasure keeps the view
 * square, onSizeChanged builds the gradient for the current size, and onDraw relies on both. Only
 * setPercentage triggers a redraw.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrilor.game.pbn.R;

/**
 * 环形进度条
 */
public class CircleProgress extends View {

    public Paint paint;
    public int progressColor;
    /**
     * Multiplied by 3.6 to get degrees, so 25 sweeps 90 degrees and 100 sweeps the full circle.
     */
    public float percentage;
    public int bgColor;
    public float strokeWidth;
    public boolean gradientEnabled;
    public boolean counterClockwise = false;
    public int startColor;
    public int midColor;
    public int endColor;
    public RectF arcBounds;
    public SweepGradient sweepGradient;

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index into the CircleProgress styleable array, and each falls back to
        // a resource default when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        bgColor = array.getColor(0, getResources().getColor(2131099863));
        progressColor = array.getColor(5, getResources().getColor(2131099853));
        strokeWidth = array.getDimension(6, getResources().getDimension(2131165730));
        gradientEnabled = array.getBoolean(2, false);
        counterClockwise = array.getBoolean(3, false);
        startColor = array.getColor(7, getResources().getColor(2131099853));
        // A default of 0 marks the middle color as unset, and onSizeChanged then builds a
        // two-color gradient instead of a three-color one.
        midColor = array.getColor(4, 0);
        endColor = array.getColor(1, getResources().getColor(2131099856));
        array.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The view is square (see onMeasure), so half the width serves as both center coordinates
        // and as the outer radius.
        float centerX = (float) (getWidth() / 2.0);
        paint.setShader(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        // The radius is reduced by half the stroke so the stroke's outer edge touches the view
        // edge; for example, width 200 and stroke 20 give center 100 and radius 90.
        canvas.drawCircle(centerX, centerX, centerX - strokeWidth / 2, paint);
        // arcBounds is created on the first draw and its bounds are updated on every draw.
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, centerX * 2 - strokeWidth / 2, centerX * 2 - strokeWidth / 2);
        if (gradientEnabled) {
            // The sweep gradient is rebuilt only in onSizeChanged, so start, mid and end colors
            // set later reach the drawing only after the size changes.
            paint.setShader(sweepGradient);
        } else {
            paint.setColor(progressColor);
        }
        canvas.save();
        // 绕中心逆时针旋转90度，使圆弧从顶部开始
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        // 圆形笔帽所占的角度，用于偏移起点
        float degreeForStrokeWidth = (float) Math.toDegrees(Math.asin((strokeWidth / 2) / (centerX - strokeWidth / 2)));
        if (counterClockwise) {
            // Negative start and sweep values mirror the arc, so it grows from the top toward the
            // left.
            canvas.drawArc(arcBounds, -degreeForStrokeWidth, percentage * -3.6F, false, paint);
        } else {
            canvas.drawArc(arcBounds, degreeForStrokeWidth, percentage * 3.6F, false, paint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, which keeps the square shape that onDraw's
        // single center value assumes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (midColor == 0) {
            sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, new int[] { startColor, endColor }, null);
        } else {
            sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[] { startColor, midColor, endColor }, null);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        // Only this setter invalidates; changes from the other setters appear on the next redraw.
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setRadius(int radius) {
        // The value becomes the stroke width in pixels, which changes the ring thickness, its
        // inset and the cap offset.
        this.strokeWidth = radius;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
