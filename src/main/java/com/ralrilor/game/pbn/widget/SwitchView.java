/*
 * Draws a toggle switch as a rounded track with a sliding ball and animates between off and on by
 * moving a progress value between 0 and 1 on each redraw. setChecked records the state and either
 * requests a redraw or, when a checked or unchecked background resource has been set, swaps the
 * view background; in that case onDraw draws nothing. Sizes and paths are computed on the first
 * draw and cached in fields. Colors, padding and the background resources come from the layout
 * attributes read in the constructor.
 */
package com.ralrilor.game.pbn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.ralrilor.game.pbn.R;

public class SwitchView extends View implements Checkable {

    public final Paint backgroundPaint = new Paint();
    public final Paint checkedPaint = new Paint();

    public int viewWidth;
    public int viewHeight;
    public Path trackPath;
    public int radius;
    public float ballRadius;
    public float ballTravel;
    public final Path trackClipPath = new Path();
    public final RectF trackRect = new RectF();
    public final Paint ballPaint = new Paint();
    /**
     * 0 is fully off and 1 is fully on; onDraw moves it by speed on each frame toward the checked
     * state.
     */
    public float progress = 0;
    public float speed = 0.1f;

    public boolean checked;
    public int uncheckedBgResId;
    public int checkedBgResId;

    /**
     * Stays false until the checked state actually changes, so that the first draws snap progress
     * to the current state instead of animating.
     */
    public boolean initialized;

    /**
     * 圆点与轨道边缘的间距
     */
    public int ballPadding;
    /**
     * 关闭状态的背景色
     */
    public int offTrackColor = 0xffdedede;
    /**
     * 开启状态背景色
     */
    public int onTrackColor = 0xffc5dfff;
    /**
     * 开启状态 圆点颜色
     */
    public int onBallColor = 0xff1e61d7;
    /**
     * 关闭状态 圆点颜色
     */
    public int offBallColor = 0xffefefef;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attributes are read by index from the SwitchView styleable, and each call falls back to
        // the field's current or default value.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0);
            checked = typedArray.getBoolean(6, checked);
            checkedBgResId = typedArray.getResourceId(5, checkedBgResId);
            uncheckedBgResId = typedArray.getResourceId(7, uncheckedBgResId);

            ballPadding = typedArray.getDimensionPixelOffset(4, ballPadding);

            offTrackColor = typedArray.getColor(0, 0xffdedede);
            onTrackColor = typedArray.getColor(1, 0xffc5dfff);
            onBallColor = typedArray.getColor(2, 0xff1e61d7);
            offBallColor = typedArray.getColor(3, 0xffefefef);

            typedArray.recycle();
        }

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(offTrackColor);

        checkedPaint.setAntiAlias(true);
        checkedPaint.setStrokeWidth(1);
        checkedPaint.setStyle(Paint.Style.FILL);
        checkedPaint.setColor(onTrackColor);

        ballPaint.setAntiAlias(true);
        ballPaint.setStrokeWidth(1);
        ballPaint.setStyle(Paint.Style.FILL);

        // Going through setChecked lets a switch that starts checked show its background resource
        // at once; because the state does not change here, initialized stays false.
        setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setCheckedBgResId(int checkedBgResId) {
        this.checkedBgResId = checkedBgResId;
    }

    public void setUnCheckedBgResId(int uncheckedBgResId) {
        this.uncheckedBgResId = uncheckedBgResId;
    }

    public void setBallPadding(int ballPadding) {
        this.ballPadding = ballPadding;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When either background resource is set, the switch is shown only by the background that
        // setChecked applies.
        if (checkedBgResId != 0 || uncheckedBgResId != 0) {
            return;
        }

        if (!initialized) {
            if (checked) {
                progress = 1;
            } else {
                progress = 0;
            }
        }

        // Each size field is computed once it has a nonzero value and then kept, so these values
        // come from the first draw with a real size.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }

        if (viewHeight == 0) {
            viewHeight = getHeight();
        }

        if (radius == 0) {
            radius = viewHeight / 2;
        }

        if (ballTravel == 0) {
            // For a 120×60 view, radius is 30 and ballTravel is 60, so the ball centre moves from
            // x=30 to x=90.
            ballTravel = (viewWidth - radius * 2);
        }

        if (trackPath == null) {
            trackPath = new Path();
            RectF rect = new RectF(0, 0, viewWidth, viewHeight);
            trackPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }

        if (ballRadius == 0) {
            // With radius 30 and a ballPadding of 4, the ball radius is 26.
            ballRadius = radius - ballPadding;
        }

        if (checked) {
            ballPaint.setColor(onBallColor);
        } else {
            ballPaint.setColor(offBallColor);
        }

        // 画背景（根据圆角角度画圆角矩形）
        canvas.drawPath(trackPath, backgroundPaint);
        // 画开关打开时滑块在轨道上的位移
        float ballOffset = Math.min(Math.max(ballTravel * progress, 0), ballTravel);
        // 画蒙版（绘制将要修剪路径之前，重置画布路径）主要用于控制打开时蓝色背景的展示区域，根据动画进度一直增长画出的背景大小
        trackClipPath.reset();
        // The on-color fill is drawn only while progress is above 0, and the ball offset above is
        // clamped to [0, ballTravel] because float steps can overshoot either bound.
        if (progress > 0) {
            if (progress == 1) {// 打开时（动画结束）蓝色轨道宽度填充满整个画布
                trackRect.set(0, 0, viewWidth, viewHeight);
            } else {//打开过程
                // While the switch is animating, the fill ends at the ball's right edge: with
                // radius 30, ballRadius 26 and progress 0.5 (offset 30), the width is 86.
                trackRect.set(0, 0, radius + ballOffset + ballRadius, viewHeight);
            }
            trackClipPath.addRoundRect(trackRect, radius, radius, Path.Direction.CW);
            canvas.drawPath(trackClipPath, checkedPaint);
        }

        // 画滑块
        canvas.drawCircle(Math.max(radius + ballOffset, radius), radius, ballRadius, ballPaint);

        // 修改动画进度
        if (checked) {
            // Each frame steps progress by speed and invalidates again, so the animation keeps
            // running until progress passes its bound; with speed 0.1 this takes about ten frames.
            if (progress < 1f) {
                progress += speed;
                invalidate();
            }
        } else {
            if (progress > 0f) {
                progress -= speed;
                invalidate();
            }
        }

    }

    @Override
    public void setChecked(boolean checked) {
        // Once the state has really changed, initialized stays true and is never reset.
        this.initialized = initialized || this.checked != checked;
        this.checked = checked;
        // Without background resources, the switch redraws so that onDraw animates to the new
        // state; otherwise the background is swapped immediately, with no animation.
        if (checkedBgResId == 0 && uncheckedBgResId == 0) {
            invalidate();
        } else {
            if (checked) {
                setBackgroundResource(checkedBgResId);
            } else {
                setBackgroundResource(uncheckedBgResId);
            }
        }
    }
}
