/*
 * Shows a read-only preview of a coloring picture: it paints only the superclass's cachedBitmap
 * through the current matrix and ignores taps and drags. A ReplayController handed to startReplay
 * drives the replay, and release or the next startReplay stops it. The first bitmap drawn after a
 * start sets replayDone and calls the listener's onFinish once. When showProgressBorder is on,
 * onDraw strokes a border clockwise from the top-left corner, with a length that follows progress
 * from 0 to 100.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

import app.sync.DensityUtils2;
import app.sync.FillColorView;
import app.sync.Logger;
import app.sync.ReplayController;

public class FillColorPreView extends FillColorView {

    public Paint bitmapPaint;

    /**
     * onDraw reads this as 0 to 100. setProgress does not invalidate, so a new value shows only at
     * the next redraw.
     */
    public int progress;

    //是否已经播放完成
    public boolean replayDone = false;
    public Paint borderPaint;
    public ReplayListener replayListener;
    /**
     * The controller this view currently drives; release stops it and startReplay replaces it.
     */
    public ReplayController previewController;

    //是否显示当前进度的边框
    public boolean showProgressBorder = false;
    public Path borderPath = new Path();


    public FillColorPreView(Context context) {
        this(context, null);
    }

    public FillColorPreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both constructors end here, so borderPaint exists before any edge method reads its
        // stroke width.
        initBorderPaint();
    }

    /**
     * Sets the picture's rotation in degrees. The preview draws its picture upright (0) only, so a
     * call brings it back to its fitted, unrotated state in its current container.
     */
    public void setOrientation(int orientation) {
        resetScale(0);
    }

    @Override
    public void release() {
        super.release();
        if (previewController != null) {
            previewController.stop();
        }
    }

    /**
     * Left empty so no color layer is painted; everything visible comes from cachedBitmap.
     */
    @Override
    public void drawColorLayer(Canvas canvas, Matrix matrix, Paint paint) {

    }

    @Override
    public void drawImage(Canvas canvas, RectF rectF, Matrix matrix) {
        drawCachedBitmap(canvas, matrix);
    }

    /**
     * Empty, like handleDrag, so touches cannot change the preview.
     */
    @Override
    public void handleTap(MotionEvent motionEvent) {

    }

    @Override
    public void handleDrag(MotionEvent motionEvent) {

    }


    /**
     * Zero horizontal padding is reported whatever padding the view was given.
     */
    @Override
    public int getPaddingLeft() {
        return 0;
    }

    @Override
    public int getPaddingRight() {
        return 0;
    }

    @Override
    public float getImageScale() {
        return 3.5f;
    }


    /**
     * Nothing is drawn until cachedBitmap exists. replayDone starts false and startReplay clears
     * it. So the first draw that has both a bitmap and a listener fires onFinish once, and it does
     * not fire again until the next start.
     */
    public final void drawCachedBitmap(Canvas canvas, Matrix matrix) {
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
        }
        if (cachedBitmap != null) {
            canvas.save();
            canvas.drawBitmap(cachedBitmap, matrix, bitmapPaint);
            canvas.restore();
            if (!replayDone && replayListener != null) {
                replayDone = true;
                replayListener.onFinish();
            }
        }
    }

    /**
     * 绘制指定进度的边框
     *
     * @param progress 总进度百分比：0-25 顶部，25-50 右边，50-75 底部，75-100 左边
     * @param canvas   画布
     */
    public final void drawProgressBorder(int progress, Canvas canvas) {
        //路径画完的进度 /25 表示四个边的百分比
        int top = 0;
        int right = 0;
        int bottom = 0;
        int left = 0;
        // Example: progress 60 gives top 25, right 25, bottom 10 and left 0. Above 100, all four
        // stay 0.
        if (progress <= 25) {
            top = progress;
        } else if (progress <= 50) {
            right = progress - 25;
            top = 25;
        } else if (progress <= 75) {
            bottom = progress - 50;
            top = 25;
            right = 25;
        } else if (progress <= 100) {
            left = progress - 75;
            top = 25;
            right = 25;
            bottom = 25;
        }

        // Each edge is drawn once progress reaches the point where that edge starts, so at exactly
        // 25 the right edge is drawn with length 0. Below 0, nothing is drawn.
        if (progress >= 0) {
            drawTopBorder(top, canvas);
        }
        if (progress >= 25) {
            drawRightBorder(right, canvas);
        }
        if (progress >= 50) {
            drawBottomBorder(bottom, canvas);
        }
        if (progress >= 75) {
            drawLeftBorder(left, canvas);
        }


    }

    /**
     * 绘制底部的边框
     *
     * @param progress 当前完成的百分比
     * @param canvas   画布
     */
    public final void drawBottomBorder(int progress, Canvas canvas) {
        Logger.debug("开始绘制底部了=================" + progress);
        borderPath.reset();
        // Half the stroke width insets the line, so the whole stroke, which is centred on the
        // path, stays inside the canvas.
        float stockWidth = borderPaint.getStrokeWidth() / 2;
        borderPath.moveTo(canvas.getWidth(), canvas.getHeight() - stockWidth);
        // Runs leftward from the right edge to width/25 times (25 - progress). On a 1000 px
        // canvas, progress 10 ends at x = 600 and progress 25 ends at 0.
        borderPath.lineTo(canvas.getWidth() / 25 * Math.abs(progress - 25), canvas.getHeight() - stockWidth);
        canvas.drawPath(borderPath, borderPaint);

    }


    public final void drawLeftBorder(int progress, Canvas canvas) {
        borderPath.reset();
        float stockWidth = borderPaint.getStrokeWidth() / 2;
        borderPath.moveTo(stockWidth, canvas.getHeight());
        // Runs upward from the bottom-left corner. With a height of 800 and progress 5, it ends at
        // y = 32 * 20 = 640.
        borderPath.lineTo(stockWidth, canvas.getHeight() / 25 * Math.abs(progress - 25));
        canvas.drawPath(borderPath, borderPaint);
    }

    public final void drawRightBorder(int progress, Canvas canvas) {
        borderPath.reset();
        float stockWidth = borderPaint.getStrokeWidth() / 2;
        borderPath.moveTo(canvas.getWidth() - stockWidth, 0);
        borderPath.lineTo(canvas.getWidth() - stockWidth, canvas.getHeight() / 25 * progress);
        canvas.drawPath(borderPath, borderPaint);
    }

    public final void drawTopBorder(int progress, Canvas canvas) {
        borderPath.reset();
        float stockWidth = borderPaint.getStrokeWidth() / 2;
        borderPath.moveTo(0, stockWidth);
        // On a 1000 px wide canvas each unit is 40 px, so progress 10 ends at x = 400.
        borderPath.lineTo(canvas.getWidth() / 25 * progress, stockWidth);
        canvas.drawPath(borderPath, borderPaint);
    }


    public final void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#FFF04775"));
        borderPaint.setAlpha(255);
        borderPaint.setStrokeWidth(DensityUtils2.dp2px(12f));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void startReplay(List<Integer> data, ReplayController replayController) {
        // The old controller is stopped only when it is a different object. The incoming one is
        // then stopped too, so even restarting the same controller begins from a stopped state.
        if (previewController != null && previewController != replayController) {
            previewController.stop();
        }
        if (replayController != null) {
            replayController.stop();
        }
        // Clearing replayDone lets the next bitmap draw fire onFinish again. The stored listener
        // is not handed to the new controller here; setReplayListener passes it only to the
        // controller present at the time it is called.
        replayDone = false;
        previewController = replayController;
        // A null controller leaves the view with none, after the old one has been stopped.
        if (replayController != null) {
            replayController.start(data);
        }
    }

    public void pauseReplay() {
        if (previewController != null) {
            previewController.pause();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the border lies over the picture.
        if (showProgressBorder) {
            Logger.info("当前的进度：" + progress);
            drawProgressBorder(progress, canvas);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
        if (previewController != null) {
            previewController.setListener(replayListener);
        }
    }

    public void setShowProgressBorder(boolean showProgressBorder) {
        if (this.showProgressBorder != showProgressBorder) {
            this.showProgressBorder = showProgressBorder;
            invalidate();
        }

    }

    /**
     * Of these, the view itself calls only onFinish, from drawCachedBitmap; the controller
     * receives the listener through setListener.
     */
    public interface ReplayListener {

        void onReset();

        void onFrame(int currentIndex, boolean isFill, Bitmap bitmap, int totalFrames);

        void onFinish();

        void onError(Throwable throwable);
    }
}
