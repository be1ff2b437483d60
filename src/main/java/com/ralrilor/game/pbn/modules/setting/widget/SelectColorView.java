/*
 * Draws a bitmap cropped to an oval inset from the view edges by the stroke width and, while the
 * view is selected, a purple ring around it. The constructor sets up both paints and reads the
 * ring width from attributes, onSizeChanged sizes the rectangle the bitmap is drawn into, and
 * setBitmapRes loads the picture and asks for a redraw. Nothing at all is drawn until a bitmap is
 * set.
 */
package com.ralrilor.game.pbn.modules.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrilor.game.pbn.R;

public class SelectColorView extends View {
    public Bitmap bitmap;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public final Rect srcRect = new Rect();


    public SelectColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setColor(Color.parseColor("#9B4FE7"));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectColorView, defStyleAttr, 0);

        // Attribute index 0 of the styleable sets the ring width; when it is absent, the dp_2
        // dimension is used.
        float stroke = typedArray.getDimension(0, context.getResources().getDimension(R.dimen.dp_2));
        strokePaint.setStrokeWidth(stroke);

        // Returns the attribute array once every value has been read; nothing may read from it
        // afterwards.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            float strokeWidth = strokePaint.getStrokeWidth();
            // The offscreen layer limits SRC_IN to the oval drawn into it, so pixels already on
            // the canvas are left alone.
            int layer = canvas.saveLayer(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, null);
            canvas.drawOval(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, fillPaint);
            fillPaint.setXfermode(xfermode);
            // With SRC_IN the bitmap keeps only pixels covered by the oval, so it comes out
            // cropped to that shape; srcRect serves here as the destination rectangle.
            canvas.drawBitmap(bitmap, null, srcRect, fillPaint);
            // Clearing the mode keeps the next onDraw's oval from being drawn with SRC_IN.
            fillPaint.setXfermode(null);
            canvas.restoreToCount(layer);
            if (isSelected()) {
                // A stroke is centred on its path, so insetting by half the width puts its outer
                // edge on the view edge: with width 4 on a 100 px view, the oval runs from 2 to 98
                // and the ring covers 0 to 4 and 96 to 100.
                float half = strokeWidth / 2;
                canvas.drawOval(half, half, getWidth() - half, getHeight() - half, strokePaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cast truncates, so a stroke width of 2.5 gives 2 px of padding.
        int padding = (int) strokePaint.getStrokeWidth();
        srcRect.left = srcRect.top = padding;
        srcRect.right = w - padding;
        srcRect.bottom = h - padding;
    }

    public void setBitmapRes(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }


}
