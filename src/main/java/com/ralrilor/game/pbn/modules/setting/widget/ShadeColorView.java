/*
 * Fills the view with a tile bitmap repeated at twice its size, then stretches a background bitmap
 * over the whole view on top of the tiles; both sit above what ImageFilterView draws itself.
 * onMeasure records the view and bitmap sizes and builds the rectangles onDraw uses, so drawing
 * depends on a measure pass having run. setBitmapRes swaps the tile picture and keeps its source
 * rectangle in step, while the background is fixed when the view is constructed.
 */
package com.ralrilor.game.pbn.modules.setting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.ralrilor.game.pbn.R;

public class ShadeColorView extends ImageFilterView {
    public Bitmap tileBitmap;
    public final Bitmap backgroundBitmap;
    public int viewWidth, viewHeight;
    public int tileWidth, tileHeight, backgroundWidth, backgroundHeight;
    public Rect tileDstRect, tileSrcRect, backgroundDstRect, backgroundSrcRect;
    public int tileCountX, tileCountY;
    public Paint paint;
    public final int backgroundResId;


    public ShadeColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadeColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadeColorView);
        // Attribute index 0 picks the background drawable, and effect_crossing_bg is used when the
        // attribute is absent.
        backgroundResId = typedArray.getResourceId(0, R.drawable.effect_crossing_bg);
        typedArray.recycle();
        tileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.effect_crossing);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    /**
     * Suppresses the lint warning about the new Rect allocated for every tile during drawing.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before doubling: a 300 px wide view with 40 px tiles gives
        // 300/40 = 7, times 2 = 14, and the inclusive loop then draws 15 columns, each 80 px wide.
        tileCountX = viewWidth / tileWidth * 2;
        tileCountY = viewHeight / tileHeight * 2;
        // 平铺绘制重复图片
        for (int i = 0; i <= tileCountX; i++) {
            for (int j = 0; j <= tileCountY; j++) {
                // Each cell is twice the tile's size, so the whole tile bitmap is scaled up by 2
                // into it.
                tileDstRect = new Rect(
                        i * tileWidth * 2,
                        j * tileHeight * 2,
                        (i + 1) * tileWidth * 2,
                        (j + 1) * tileHeight * 2
                );
                canvas.drawBitmap(tileBitmap, tileSrcRect, tileDstRect, paint);
            }
        }

        // Drawn after the tiles, so the background lies over them.
        if (backgroundBitmap != null && backgroundSrcRect != null && backgroundDstRect != null && paint != null) {
            canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, backgroundDstRect, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        backgroundWidth = backgroundBitmap.getWidth();
        backgroundHeight = backgroundBitmap.getHeight();
        tileWidth = tileBitmap.getWidth();
        tileHeight = tileBitmap.getHeight();
        //顶部bitmap显示区域
        if (backgroundDstRect == null) {
            backgroundDstRect = new Rect();
        }
        // Reset on every measure so the background always spans the current view size.
        backgroundDstRect.set(0, 0, viewWidth, viewHeight);
        // The background bitmap never changes, so its source rectangle is built once from its
        // size.
        if (backgroundSrcRect == null) {
            backgroundSrcRect = new Rect(
                    0, 0, backgroundWidth, backgroundHeight
            );
        }
        if(tileSrcRect==null) {
            tileSrcRect = new Rect(
                    0, 0, tileWidth, tileHeight
            );
        }
    }

    public void setBitmapRes(int resId) {
        tileBitmap = BitmapFactory.decodeResource(getResources(), resId);
        tileWidth = tileBitmap.getWidth();
        tileHeight = tileBitmap.getHeight();
        // Before the first measure this rectangle is still null, and onMeasure then creates it
        // from the new tile's size.
        if (tileSrcRect != null) {
            tileSrcRect.left = 0;
            tileSrcRect.top = 0;
            tileSrcRect.right= tileWidth;
            tileSrcRect.bottom=tileHeight;
        }
        invalidate();
    }
}
