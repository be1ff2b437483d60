/*
 * A paint-by-number canvas view that turns taps into region fills, draws the coloured bitmap and
 * the group numbers, and moves the selection from one colour group to the next. Each tap is mapped
 * into image coordinates and queued as a ColorTask. The main-thread MainHandler takes one task at
 * a time and fills it either at once or through the background ColorAreaHandler. In the background
 * case each fill step waits for onDraw before the next one starts, and a final MSG_COLO_AREA
 * message hands the region back to the main thread. The shared flags fillFinished and drawFinished
 * order these steps, and doneAreas and coloredIds record which regions are finished and which can
 * be tapped.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.ralrilor.game.pbn.db.KeyValueStore;
import com.ralrilor.game.pbn.fill.FillStepCallback;
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem;
import com.ralrilor.game.pbn.modules.fillcolor.data.NumberLocation;
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.sync.ArrayUtils2;
import app.sync.BackgroundDrawer;
import app.sync.DensityUtils2;
import app.sync.FeedbackSettings;
import app.sync.FillColorView;
import app.sync.Logger;
import com.blankj.utilcode.util.ScreenUtils;
import app.sync.VibrateHelper;
import app.sync.ZoomController;

public class FillColorNumberView extends FillColorView {
    /**
     * Main-handler message that takes the next queued tap and processes it; every path that
     * finishes or rejects a tap sends it again to keep the queue moving.
     */
    private static final int MSG_COLOR_BITMAP = 101;
    /**
     * Main-handler message carrying the id of a region whose stepwise fill has finished, in arg1.
     */
    private static final int MSG_COLO_AREA = 102;
    /**
     * Sent only to colorHandler and read only by its handleMessage, so its value is never compared
     * with the main-handler codes.
     */
    private static final int MSG_START_RIPPLE = 101;

    private BackgroundDrawer backgroundDrawer;
    private boolean showRegionNum;
    private Paint anchorPaint;
    private Paint textPaint;
    private float density = 0;
    private boolean canTapColored = true;
    private boolean canLongPress = true;
    private AtomicBoolean destroyed = new AtomicBoolean(false);
    private ValueAnimator anchorAnimator;
    private boolean vibrateEnabled = true;
    private VibrateHelper vibrator;
    private Paint bitmapPaint;
    /**
     * Upper cap on the label size after it is scaled up by 1.5 in drawRegionNumbers.
     */
    private final float maxTextSize = DensityUtils2.dp(75);
    /**
     * minTextSize and maxTextSizePx are set from density in the constructor; at density 3 they are
     * 15 px and 42 px.
     */
    private int minTextSize;
    private int maxTextSizePx;
    private int viewWidth;
    private int viewHeight;
    /**
     * The three fields below are updated from the fill callback thread and read on the main thread
     * by isRippleEnabled, hence the atomic types.
     */
    private final AtomicInteger colorCount = new AtomicInteger(0); // 已统计的染色次数
    private final AtomicLong totalFillTime = new AtomicLong(0L); // 所有染色时长
    private final AtomicLong lastFillTime = new AtomicLong(0L); // 上一次的染色时间
    /**
     * Stays null until isRippleEnabled has decided, then caches the decision for the life of the
     * view.
     */
    private Boolean rippleEnabled = null;
    /**
     * True while no stepwise fill is running; MainHandler and ColorAreaHandler both refuse to
     * start new work while it is false.
     */
    private AtomicBoolean fillFinished = new AtomicBoolean(true);
    /**
     * Taps waiting to be filled, in arrival order; only one is processed at a time.
     */
    private Queue<ColorTask> colorQueue = new ConcurrentLinkedQueue<>();
    private ColorAreaHandler colorHandler;
    private MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
    /**
     * Base brush radius for paintRegion, shrunk by the cube of (scale + 1) in fillColorArea.
     */
    private float baseRadius = DensityUtils2.dp(50f);
    private volatile long lastDrawTime = System.currentTimeMillis();
    /**
     * Handshake between onDraw and the fill callback: the callback clears it and spins until a
     * frame has been drawn and sets it again.
     */
    private AtomicBoolean drawFinished = new AtomicBoolean(false);
    /**
     * Built only by setCornerRadius.
     */
    private Path roundPath;

    public FillColorNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen size, not the measured view size, is what drawRegionNumbers uses to skip numbers
        // outside the visible area.
        viewWidth = ScreenUtils.getScreenWidth();
        viewHeight = ScreenUtils.getScreenHeight();
        density = getResources().getDisplayMetrics().density;
        roundPath = new Path();
        minTextSize = (int) (5 * density);
        maxTextSizePx = (int) (14 * density);
        initPaints();
        vibrator = new VibrateHelper(context);
        // A dedicated thread runs stepwise fills so they do not block the main thread; onDetach
        // quits its looper.
        HandlerThread thread = new HandlerThread("ColorHandlerThread");
        thread.start();
        colorHandler = new ColorAreaHandler(thread.getLooper());
    }

    /**
     * Callbacks to the host: onAreaTapped receives view coordinates, onAreaColored fires once a
     * region is fully coloured, and onGroupChanged fires whenever the selected group changes.
     */
    public interface StateChangedListener {
        void onAreaTapped(float x, float y);

        void onAreaColored(int areaId);

        void onFinished();

        void onGroupChanged(int groupIndex);
    }

    private StateChangedListener stateListener;

    /** The regions coloured on this view, in the order they were filled. */
    private final java.util.ArrayList<Integer> fillHistory = new java.util.ArrayList<>();

    /**
     * Callers get the backing list itself, so any change they make alters the recorded history.
     */
    public java.util.List<Integer> getFillHistory() {
        return fillHistory;
    }

    public void setStateChangedListener(StateChangedListener l) {
        this.stateListener = l;
    }

    public StateChangedListener getStateListener() {
        return stateListener;
    }

    public void setCanTapColored(boolean canTapColored) {
        this.canTapColored = canTapColored;
    }

    public void setCanLongPress(boolean canLongPress) {
        this.canLongPress = canLongPress;
    }

    public void setShowRegionNum(boolean showRegionNum) {
        this.showRegionNum = showRegionNum;
        invalidate();
    }

    /**
     * Draws the optional background first and then editBitmap with the same image matrix, so the
     * coloured regions lie on top of it.
     */
    @Override
    public void drawBackground(Canvas canvas, RectF imageBounds, Matrix imageMatrix) {
        long start = System.currentTimeMillis();
        if (backgroundDrawer != null) {
            backgroundDrawer.draw(canvas, imageBounds, imageMatrix);
        }
        Log.d("profiler", "onDraw: drawBackground 耗时：" + (System.currentTimeMillis() - start));
        long startDraw = System.currentTimeMillis();
        drawColoredBitmap(canvas, imageMatrix);
        Log.d("profiler", "onDraw: drawColored 耗时：" + (System.currentTimeMillis() - startDraw));
    }

    @Override
    public void drawOverlay(Canvas canvas, Matrix canvasMatrix, Paint canvasPaint) {
        drawRegionNumbers(canvas, canvasMatrix);
    }

    public void setBackgroundDrawnner(BackgroundDrawer drawer) {
        this.backgroundDrawer = drawer;
        invalidate();
    }

    /**
     * Maps the press into image coordinates and asks colorFiller which region lies there;
     * tryGetPoint puts the region id in point[0].
     */
    @Override
    public void onLongPress(MotionEvent e) {
        Log.e("hj", "onLongPressed: =================");
        if (!canLongPress || e == null || colorFiller == null) {
            return;
        }
        float[] position = mapTouchPoint(e);
        if (!touchBounds.contains(position[0], position[1])) {
            return;
        }
        int[] point = new int[3];
        boolean result = colorFiller.tryGetPoint((int) position[0], (int) position[1], point);
        if (!result || planItems == null) {
            return;
        }
        for (PlanItem planItem : planItems) {
            // Selects the first group that contains the pressed region and still has fewer
            // coloured entries than areas; a fully coloured group is passed over.
            if (planItem.areasSet.contains(point[0]) && planItem.areasSet.size() > planItem.coloredSet.size()) {
                selectColorGroup(planItem, true);
                if (zoomListener != null) {
                    zoomListener.onLongPress();
                }
                break;
            }
        }
    }

    @Override
    public void onTap(MotionEvent e) {
        if (!canTapColored || e == null || colorFiller == null) {
            return;
        }
        // mapTouchPoint returns the shared mappedPoint buffer, and the next touch overwrites it.
        float[] position = mapTouchPoint(e);
        if (!touchBounds.contains(position[0], position[1])) {
            return;
        }
        Logger.printDebug("event.getX(), event.getY() " + e.getX() + "   " + e.getY());
        // The clone gives the queued task its own copy, because the task may wait in the queue
        // while more touches arrive.
        enqueueColorArea(position.clone(), isRippleEnabled());
    }

    /**
     * Finds the group of the just-finished area and selects the next group that still has undone
     * areas; if the area belongs to no group, groupIndex stays -1 and nothing changes.
     */
    private void autoSelectNextArea(int areaId) {
        if (ArrayUtils2.isEmpty(planItems)) {
            return;
        }
        int groupIndex = -1;
        for (PlanItem item : planItems) {
            if (item.areasSet.contains(areaId)) {
                groupIndex = item.groupIndex;
                break;
            }
        }
        int groupIndex2 = findNextUncoloredGroup(groupIndex);
        Logger.tagged("color_anim").debug("autoSwitchNextColorArea groupIndex is " + groupIndex2);
        if (groupIndex2 >= 0) {
            // findNextUncoloredGroup works on array positions, so a group's groupIndex is used
            // here as its index in planItems.
            PlanItem planItem = planItems[groupIndex2];
            selectColorGroup(planItem, true);
        }
    }

    /**
     * Returns early if the group is already selected. Otherwise it builds the tappable id list
     * from the group plus every done area, masks the bitmap to it, resets the anchor pulse and
     * notifies the listener.
     */
    public void selectColorGroup(PlanItem planItem, boolean auto) {
        if (planItem == null || colorPlan == null || planItem.groupIndex == curGroupIndex) {
            Logger.tagged("color_anim").warn("changeWillColoredArea fail ===============");
            return;
        }
        Logger.tagged("color_anim").debug("changeWillColoredArea groupIndex is " + planItem.groupIndex);
        int[] areaIds = new int[planItem.areasSet.size()];
        int i = 0;
        Iterator<Integer> iterator = planItem.areasSet.iterator();
        while (iterator.hasNext()) {
            areaIds[i] = iterator.next();
            i++;
        }
        // Done areas are added to both lists, so applyMask gets them as part of the new selection
        // and as part of the previous coloured set. Example: group {4, 7} with done {2} gives
        // areaIds [4, 7, 2].
        for (Integer area : doneAreas) {
            areaIds = ArrayUtils2.append(areaIds, area);
            coloredIds = ArrayUtils2.append(coloredIds, area);
        }
        // The rect is zeroed before colorFiller.getBounds writes the bounds of the selected areas
        // into it.
        clipRect.set(0, 0, 0, 0);
        colorFiller.getBounds(areaIds, clipRect);
        colorFiller.applyMask(areaIds, areaIds.length, coloredIds, coloredIds.length);
        // From here on a tap is accepted only inside the selected group or a done area, which is
        // the check fillColorArea makes against coloredIds.
        coloredIds = areaIds;
        colorPlan.curSelectGroupIndex = planItem.groupIndex;
        curGroupIndex = planItem.groupIndex;
        if (anchorAnimator != null) {
            anchorAnimator.cancel();
        }
        resetAnchorState();
        invalidate();
        if (auto && vibrateEnabled) {
            // Vibrates only for automatic or long-press selections, never for direct calls that
            // pass auto as false.
            vibrator.vibrate(30, 50);
        }
        if (stateListener != null) {
            stateListener.onGroupChanged(curGroupIndex);
        }
    }

    /**
     * Runs on the main thread from MainHandler. paintRegion writes success into result[0] and the
     * hit region into rnumber[0], and only a region that is in coloredIds and not yet done gets
     * filled.
     */
    private void fillColorArea(ColorTask colorInfo) {
        boolean[] result = new boolean[1];
        int[] rnumber = new int[3];
        float[] position = colorInfo.position;
        // Example: at scale 1 the radius is 50 dp / 2³ = 6.25 dp, so the brush gets smaller as the
        // user zooms in.
        int radius = (int) (baseRadius / Math.pow((getScale() + 1.0), 3));
        colorFiller.paintRegion((int) position[0], (int) position[1], 1, android.R.color.darker_gray, result, rnumber, radius);
        int regionNumber = rnumber[0];
        Logger.tagged("color_anim").verbose("coloredArea regionNumber is " + regionNumber + " areaPosition is " + position[0] + "_" + position[1]);
        if (result[0] && ArrayUtils2.contains(coloredIds, regionNumber) && !doneAreas.contains(regionNumber)) {
            if (stateListener != null) {
                float[] tapPosition = new float[2];
                // Converts the image-space tap back to view coordinates for the listener.
                imageMatrix.mapPoints(tapPosition, position);
                Logger.printDebug("tapPosition " + tapPosition[0] + "  " + tapPosition[1]);
                stateListener.onAreaTapped(tapPosition[0], tapPosition[1]);
            }
            // The animated path marks the region done at once, so a second tap on it is rejected.
            // It does not keep the queue going; MSG_COLO_AREA resumes the queue when the fill
            // ends.
            if (colorInfo.animated) {
                RippleInfo rippleInfo = new RippleInfo(position[0], position[1], regionNumber);
                Message message = Message.obtain();
                message.what = MSG_START_RIPPLE;
                message.obj = rippleInfo;
                colorHandler.sendMessage(message);
                Logger.tagged("color_anim").info("coloredArea 发送动画着色消息了：" + regionNumber);
                doneAreas.add(regionNumber);
            } else {
                // The instant path fills in one call, updates both lists, notifies the listener
                // and asks for the next queued tap straight away.
                colorFiller.floodFill(1, getAreaColor(regionNumber), regionNumber);
                doneAreas.add(regionNumber);
                coloredIds = ArrayUtils2.append(coloredIds, regionNumber);
                invalidate();
                notifyAreaColored(regionNumber);
                mainHandler.sendEmptyMessage(MSG_COLOR_BITMAP);
            }
        } else {
            Logger.tagged("color_anim").info("coloredArea 无效区域：result is " + result[0] + " regionNumber is " + regionNumber + " areaPosition is " + position[0] + "_" + position[1]);
            // A rejected tap still keeps the queue going, after a 20 ms delay.
            mainHandler.sendEmptyMessageDelayed(MSG_COLOR_BITMAP, 20);
        }
    }

    /**
     * Runs on the colorHandler thread. It returns without touching fillFinished if the bitmap is
     * gone or the view is detached.
     */
    private void startRippleAnimation(RippleInfo rippleInfo) {
        Logger.tagged("color_anim").debug("coloredAreaAnim================");
        if (editBitmap == null || editBitmap.isRecycled() || destroyed.get()) {
            Logger.tagged("color_anim").debug("coloredAreaAnim editBitmap == null || editBitmap.isRecycled================");
            return;
        }
        Logger.tagged("color_anim").debug("coloredAreaAnim 调用了 fillForSingleColorRipple ================");
        // Cleared before the fill starts so that the main queue pauses until the callback reports
        // the final step.
        fillFinished.set(false);
        colorFiller.floodFillWithCallback((int) rippleInfo.x, (int) rippleInfo.y,
                1, getAreaColor(rippleInfo.regionId), rippleInfo.regionId,
                new FillStepCallback() {
                    @Override
                    public void callback(boolean finished) {
                        Log.w("color_anim", "收到绘制通知了 isFinished " + finished + " reionId is " + rippleInfo.regionId + "=============================");
                        if (destroyed.get()) {
                            return;
                        }
                        lastDrawTime = System.currentTimeMillis();
                        long currentFillTime = System.currentTimeMillis();
                        // fillFinished is set before MSG_COLO_AREA is posted, so the main handler
                        // sees it as true when it asks for the next task.
                        fillFinished.set(finished);
                        // Each step after the first adds the time since the previous step.
                        // Example: steps at 1000, 1030 and 1062 ms add 30 and 32, so totalFillTime
                        // grows by 62 and colorCount by 2, and lastFillTime is reset to 0 at the
                        // end so the gap before the next fill is never counted.
                        if (lastFillTime.get() > 0) {
                            Logger.printInfo("上一次的时长：" + totalFillTime.get() + "   上一次的数量：" + colorCount.get());
                            long addTime = Math.abs(currentFillTime - lastFillTime.get());
                            totalFillTime.set(totalFillTime.get() + addTime);
                            colorCount.incrementAndGet();
                            Logger.printInfo("当前的时长：" + totalFillTime.get() + "   当前的数量：" + colorCount.get());
                        }
                        if (finished) {
                            lastFillTime.set(0L);
                            Message message = Message.obtain();
                            message.what = MSG_COLO_AREA;
                            message.arg1 = rippleInfo.regionId;
                            Log.e("color_anim", "coloredAreaAnim callback 发送 MSG_COLO_AREA");
                            mainHandler.sendMessage(message);
                        } else {
                            // Each intermediate step requests a redraw and spins until onDraw sets
                            // drawFinished, so every step is shown before the next one is
                            // computed. onDetach sets the flag so the spin ends.
                            drawFinished.set(false);
                            lastFillTime.set(currentFillTime);
                            postInvalidate();
                            while (true) {
                                if (drawFinished.get() || destroyed.get()) {
                                    break;
                                }
                            }
                            Log.i("color_anim", "被唤醒了 reionId is " + rippleInfo.regionId);
                        }
                    }
                });
    }

    /**
     * Records the area, tells the listener, and moves the selection to the next group once every
     * area of this one is done.
     */
    private void notifyAreaColored(int areaId) {
        fillHistory.add(areaId);
        if (stateListener != null) {
            stateListener.onAreaColored(areaId);
        }
        if (isGroupDone(areaId)) {
            autoSelectNextArea(areaId);
        }
    }

    /**
     * Only the first group that contains the area decides the result; an area found in no group,
     * or an empty planItems, gives false.
     */
    private boolean isGroupDone(int areaId) {
        if (ArrayUtils2.isEmpty(planItems)) {
            return false;
        }
        for (PlanItem item : planItems) {
            if (item.areasSet.contains(areaId)) {
                for (Integer id : item.areasSet) {
                    if (!doneAreas.contains(id)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The global animation switch is checked first on every call. A stored flag of 0 means
     * undecided, 1 means enabled and 2 means disabled.
     */
    private boolean isRippleEnabled() {
        if (!FeedbackSettings.INSTANCE.isColorAnimOpen()) {
            return false;
        }
        if (rippleEnabled == null) {
            int rippleFlag = KeyValueStore.instance.getInt("color_ripple_flag2", 0);
            if (rippleFlag == 0) {
                // 统计满10次涂色后，平均涂色耗时小于35ms才启用动画涂色，并保存结果
                if (colorCount.get() >= 10) {
                    long average = totalFillTime.get() / colorCount.get();
                    Logger.print("总次数：" + colorCount.get() + "   总时长：" + totalFillTime.get() + "   平均时长：" + average);
                    rippleEnabled = average < 35;
                    KeyValueStore.instance.putInt("color_ripple_flag2", rippleEnabled ? 1 : 2);
                } else {
                    return true;
                }
            } else {
                rippleEnabled = rippleFlag == 1;
            }
        }
        return rippleEnabled;
    }


    /**
     * The destroyed check makes the cleanup run once. Setting drawFinished releases a fill
     * callback that is waiting for a frame, and quitting the looper ends the colorHandler thread.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (!destroyed.get()) {
            destroyed.set(true);
            drawFinished.set(true);
            colorQueue.clear();
            if (colorHandler != null) {
                colorHandler.removeCallbacksAndMessages(null);
                colorHandler.getLooper().quit();
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (anchorAnimator != null) {
                anchorAnimator.cancel();
            }
        }
    }

    public void setEnableTouch(boolean enable) {
        setEnabled(enable);
    }

    /**
     * Runs on the main looper and checks destroyed first, so messages still arriving after detach
     * do nothing.
     */
    public class MainHandler extends Handler {

        public MainHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (destroyed.get()) {
                return;
            }
            if (msg.what == MSG_COLOR_BITMAP) {
                int queueSize = colorQueue.size();
                // With an empty queue or a fill still running it does nothing; a pending tap is
                // picked up by the MSG_COLOR_BITMAP that is sent when the running fill ends.
                if (queueSize <= 0 || !fillFinished.get()) {
                    Logger.tagged("color_anim").info("ColorAreaMainHandler queueSize is " + queueSize + " fillRippleFinished is " + fillFinished.get());
                } else {
                    ColorTask colorInfo = colorQueue.poll();
                    if (colorInfo == null) {
                        sendEmptyMessage(MSG_COLOR_BITMAP);
                        Logger.tagged("color_anim").info("ColorAreaMainHandler colorInfo is null");
                    } else {
                        fillColorArea(colorInfo);
                    }
                }
            } else if (msg.what == MSG_COLO_AREA) {
                // The area becomes tappable only now, after its stepwise fill has finished, and
                // then the queue continues.
                int areaId = msg.arg1;
                coloredIds = ArrayUtils2.append(coloredIds, areaId);
                notifyAreaColored(areaId);
                sendEmptyMessage(MSG_COLOR_BITMAP);
                Log.e("color_anim", "ColorAreaMainHandler 收到 MSG_CHANGE_NEXT 发送 MSG_COLO_AREA");
            }
        }
    }

    /**
     * position is in image coordinates and is held by reference, not copied; animated is fixed
     * when the tap is queued.
     */
    private static class ColorTask {
        public float[] position;
        public boolean animated;

        public ColorTask(float[] position, boolean animated) {
            this.position = position;
            this.animated = animated;
        }
    }

    private static class RippleInfo {
        public float x, y;
        public int regionId;

        public RippleInfo(float x, float y, int regionId) {
            this.x = x;
            this.y = y;
            this.regionId = regionId;
        }
    }

    /**
     * Runs on the background HandlerThread. A ripple request that arrives while another fill is
     * still running is only logged and not started.
     */
    private class ColorAreaHandler extends Handler {

        public ColorAreaHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (destroyed.get()) {
                return;
            }
            if (msg.what == MSG_START_RIPPLE) {
                Object obj = msg.obj;
                if (obj instanceof RippleInfo) {
                    RippleInfo rippleInfo = (RippleInfo) obj;
                    Logger.tagged("color_anim").info("ColorAreaHandler 收到动画着色消息了：" + rippleInfo.regionId);
                    if (fillFinished.get()) {
                        startRippleAnimation(rippleInfo);
                    } else {
                        Logger.tagged("color_anim").info("ColorAreaHandler fillRippleFinished false ================");
                    }
                }
            }
        }
    }

    // ------------ 以下动画相关字段
    private boolean showAnchor;
    private NumberLocation currentAnchor;
    /**
     * anchorScale runs between 0.8 and 1 while the pulse plays; anchorAlpha scales the ring's
     * opacity.
     */
    private float anchorScale = 1;
    private float anchorAlpha = 1;
    /**
     * Counts finished passes of the pulse animator; passes 0 and 3 fade.
     */
    private int anchorRepeatCount = 0;
    private final float strokeWidth = DensityUtils2.dp(12);
    private final float smallRadius = DensityUtils2.dp(48);
    private final float mediumRadius = DensityUtils2.dp(64);
    private final float largeRadius = DensityUtils2.dp(80);

    /**
     * The first argument receives a label half width, not a font size. With the 12 dp stroke, a
     * half width up to 36 dp gives the 48 dp ring, up to 52 dp gives 64 dp, and anything larger
     * gives 80 dp.
     */
    private float pickAnchorRadius(float textSize, float strokeWidth) {
        float smallTextThreshold = smallRadius - strokeWidth;
        if (textSize <= smallTextThreshold) {
            return smallRadius;
        }
        float largeTextThreshold = mediumRadius - strokeWidth;
        if (textSize <= largeTextThreshold) {
            return mediumRadius;
        }
        return largeRadius;
    }

    /**
     * 恢复初始状态
     */
    private void resetAnchorState() {
        // Alpha is set to 0 here, not to the field's initial 1, so a ring never shows at full
        // strength before the animator's first update.
        showAnchor = false;
        currentAnchor = null;
        anchorScale = 1;
        anchorAlpha = 0;
        anchorRepeatCount = 0;
    }

    /**
     * Draws only for the location object that the pulse is running on, compared by reference.
     */
    private void drawAnchorRing(Canvas canvas, NumberLocation anchor, float textSize,
                                 float centerX, float centerY) {
        if (showAnchor && currentAnchor == anchor) {
            float radius = pickAnchorRadius(textSize, anchorPaint.getStrokeWidth());
            anchorPaint.setAlpha((int) (anchorAlpha * 255));
            Logger.tagged("anchor_anim").debug("文字的大小为：" + textSize + "  绘制圆圈的半径是：" + (anchorScale * radius));
            canvas.drawCircle(centerX, centerY, radius * anchorScale, anchorPaint);
        }
    }

    /**
     * The paint is created on first use with filtering so the scaled bitmap stays smooth.
     */
    private void drawColoredBitmap(Canvas canvas, Matrix imageMatrix) {
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
        }

        if (editBitmap != null) {
            canvas.save();
            canvas.drawBitmap(editBitmap, imageMatrix, bitmapPaint);
            canvas.restore();
        }
    }

    // 缓存区
    private float[] matrixValues = new float[9];
    private float[] srcPoints = new float[2];
    private float[] dstPoints = new float[2];
    /**
     * The first positive scale seen in drawRegionNumbers; the label size cap applies only while
     * the scale equals it.
     */
    private float initialScale;

    private class LabelBounds {
        public float left = 0;
        public float centerY = 0;
        public float baseline = 0;
        public float halfWidth = 0;

        /**
         * moveDistance is accepted but not stored; only the baseline built from it is kept.
         */
        public LabelBounds(float left, float centerY, float moveDistance, float baseline, float halfWidth) {
            this.left = left;
            this.centerY = centerY;
            this.baseline = baseline;
            this.halfWidth = halfWidth;
        }
    }

    /**
     * Reads the point from dstPoints, so the location must be mapped before this call. Example:
     * font top -20 and bottom 5 give (25 / 2) - 5 = 7.5, so the text spans y - 12.5 to y + 12.5
     * and is centred vertically on the point.
     */
    private LabelBounds computeLabelBounds(String text) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float halfWidth = textPaint.measureText(text) / 2f;
        float left = dstPoints[0] - halfWidth;
        float centerY = dstPoints[1];
        float moveDistance = (metrics.bottom - metrics.top) / 2F - metrics.bottom;
        return new LabelBounds(left, centerY, moveDistance, dstPoints[1] + moveDistance, halfWidth);
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        anchorPaint = new Paint();
        anchorPaint.setStrokeWidth(strokeWidth);
        anchorPaint.setStyle(Paint.Style.STROKE);
        anchorPaint.setAntiAlias(true);
        anchorPaint.setColor(Color.parseColor("#8139FE"));
    }

    /**
     * Walks backwards because items are removed during the loop, and removing from the end keeps
     * the indices not yet visited valid.
     */
    private void drawRegionNumbers(Canvas canvas, Matrix imageMatrix) {
        if (numberItems == null || numberItems.size() <= 0) {
            return;
        }
        imageMatrix.getValues(matrixValues);
        float currentScale = matrixValues[0];
        // 记录第一次得到的有效缩放比例
        if (initialScale == 0 && currentScale > 0) {
            initialScale = currentScale;
        }
        for (int i = numberItems.size() - 1; i >= 0; i--) {
            int regionId = numberItems.keyAt(i);
            // 跳过已经染色完成的
            if (doneAreas.contains(regionId)) {
                continue;
            }
            DrawNumberItem item = numberItems.valueAt(i);
            int nmber = item.groupNumber;
            // Items with a negative group or no location are removed for good.
            if (nmber < 0) {
                numberItems.removeAt(i);
                continue;
            }
            NumberLocation loc = item.numberLocation;
            if (loc == null) {
                numberItems.removeAt(i);
                continue;
            }
            // Shows either the raw region id or the 1-based group number.
            String numberText = String.valueOf(showRegionNum ? regionId : nmber + 1);
            srcPoints[0] = loc.x;
            srcPoints[1] = loc.y;
            float textSize = loc.size * currentScale;
            // 当放大到最大的时候，需要显示小尺寸的数字
            if (textSize < minTextSize && getScale() >= getMaxScale() - 0.2f) {
                textSize = minTextSize;
            }
            imageMatrix.mapPoints(dstPoints, srcPoints);
            // Numbers off screen or still below the minimum are not drawn, but an active anchor
            // ring at that spot is still drawn.
            if (dstPoints[0] < 0 || dstPoints[0] > viewWidth || dstPoints[1] < 0 || dstPoints[1] > viewHeight
                    || textSize < minTextSize) {
                if (showAnchor && currentAnchor == loc) {
                    textPaint.setTextSize(textSize);
                    LabelBounds bounds = computeLabelBounds(numberText);
                    drawAnchorRing(canvas, loc, bounds.halfWidth, bounds.left + bounds.halfWidth, bounds.centerY);
                }
                continue;
            }
            // At the first scale the size is capped and written back into loc.size, which changes
            // the stored size for all later scales. Example: at density 2 the cap is 28 px; with
            // scale 0.5 and size 80, 40 becomes 28 and loc.size becomes 56.
            if (initialScale == currentScale && textSize > maxTextSizePx) {
                textSize = maxTextSizePx;
                loc.size = (int) (maxTextSizePx / currentScale);
            }
            // The label is drawn at 1.5 times the computed size, for example 28 px becomes 42 px,
            // and it never goes above maxTextSize.
            textSize = textSize * 1.5f;
            if (textSize >= maxTextSize) {
                textSize = maxTextSize;
            }
            textPaint.setTextSize(textSize);
            LabelBounds bounds = computeLabelBounds(numberText);
            canvas.drawText(numberText, bounds.left, bounds.baseline, textPaint);
            drawAnchorRing(canvas, loc, bounds.halfWidth, bounds.left + bounds.halfWidth, bounds.centerY);
        }
    }

    /**
     * Holds the bounds of the selected group, written by colorFiller.getBounds in
     * selectColorGroup.
     */
    private Rect clipRect = new Rect();

    /**
     * Looks forward from start first and then backward, returning the first group with any undone
     * area. A group with no areas counts as done, and -1 means start was out of range or every
     * group is done.
     */
    private int findNextUncoloredGroup(int start) {
        if (start < 0 || start >= planItems.length) {
            return -1;
        }
        /**
         * 第一步：从当前组的下一组到最后一组，寻找第一个不全为“已染色区域”的分组并返回
         */
        for (int i = start + 1; i < planItems.length; i++) {
            PlanItem item = planItems[i];
            for (Integer colorId : item.areasSet) {
                if (!doneAreas.contains(colorId)) {
                    return i;
                }
            }
        }
        /**
         * 第二步：从当前组的前一组到第一组，寻找第一个不全为“已染色区域”的分组并返回
         */
        for (int i = start - 1; i >= 0; i--) {
            PlanItem item = planItems[i];
            for (Integer colorId : item.areasSet) {
                if (!doneAreas.contains(colorId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing until the view is ready; a positive value starts seeking and zero or a negative
     * value stops it.
     */
    public void seekAnimation(long anim) {
        if (!isViewReady()) {
            return;
        }
        if (anim > 0) {
            startSeek(anim);
        } else {
            stopSeek();
        }
    }

    /**
     * Numbers 跳转到
     */
    public void jumpToArea(NumberLocation goalLocation) {
        if (!isViewReady()) {
            return;
        }
        float centerX = goalLocation.x;
        float centerY = goalLocation.y;
        float feedbackScale = getMaxScale();
        getMinScale();
        float factorX = centerX / getWholeRatio();
        float factorY = centerY / getWholeRatio();
        PointF focusPoint = new PointF(factorX, factorY);
        Log.d("hj", "jumpArea: center:" + focusPoint);
        ZoomController.Animation anim = zoomToPoint(feedbackScale, focusPoint);
        if (anim != null) {
            anim.setListener(new ZoomController.AnimationListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete() {
                    startAnchorAnimation(goalLocation);
                }

                @Override
                public void onCancel() {
                }
            });
            anim.setDuration(500).start();
        }
    }

    // 开始发光动画
    private void startAnchorAnimation(NumberLocation goalLocation) {
        // Cancelling runs the old animator's end listener, which resets the state, before this
        // animation sets it up again.
        if (anchorAnimator != null) {
            anchorAnimator.cancel();
        }
        resetAnchorState();
        anchorAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        anchorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        anchorAnimator.setRepeatCount(3);
        anchorAnimator.setDuration(500);
        anchorAnimator.setInterpolator(new LinearInterpolator());
        anchorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                anchorScale = (float) animation.getAnimatedValue();
                Logger.tagged("anchor_anim").debug("anchorScale is " + anchorScale);
                anchorAlpha = 1f;
                if (anchorRepeatCount == 0 || anchorRepeatCount == 3) {
                    anchorAlpha = (anchorScale - 0.8f) / 0.2f;
                }
                postInvalidate();
            }
        });
        anchorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showAnchor = true;
                currentAnchor = goalLocation;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                anchorRepeatCount += 1;
                Logger.tagged("anchor_anim").debug("anchorAnimRepeatCount is " + anchorRepeatCount);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs after cancel, so a cancelled pulse always hides its ring.
                resetAnchorState();
            }
        });
        anchorAnimator.start();
    }

    /**
     * Sets drawFinished after the frame is drawn, which releases a fill callback waiting for that
     * frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        long currentTimeMillis1 = System.currentTimeMillis();
        Log.w("color_anim", "onDraw被调用了：");
        super.onDraw(canvas);
        Log.w("color_anim", "onDraw耗时：" + (System.currentTimeMillis() - currentTimeMillis1));
        Log.w("color_anim", "绘制总耗时：" + (System.currentTimeMillis() - lastDrawTime));
        drawFinished.set(true);
    }

    private float[] mappedPoint = new float[2];
    private Matrix invertMatrix = new Matrix();

    /**
     * Inverts the image matrix to turn view coordinates into image coordinates. The result goes
     * into the shared mappedPoint buffer, so callers that keep it must copy it.
     */
    private float[] mapTouchPoint(MotionEvent motionEvent) {
        imageMatrix.invert(invertMatrix);
        float[] point = new float[]{motionEvent.getX(), motionEvent.getY()};
        invertMatrix.mapPoints(mappedPoint, point);
        return mappedPoint;
    }

    /**
     * Builds a rounded square whose sides are both getWidth(), so it is empty if it is called
     * before layout has given the view a width.
     */
    public void setCornerRadius(int radius) {
        roundPath.reset();
        roundPath.addRoundRect(new RectF(0, 0, getWidth(), getWidth()),
                radius, radius, Path.Direction.CW);
        roundPath.close();
    }

    public void setVibrator(boolean enable) {
        this.vibrateEnabled = enable;
    }

    /**
     * Posts MSG_COLOR_BITMAP only when this task is alone in the queue and no fill is running;
     * otherwise the running chain of messages picks it up. The position array is stored as given,
     * so the caller must not reuse it.
     */
    public void enqueueColorArea(float[] position, boolean ripple) {
        Logger.tagged("color_anim").debug("join2ColorQueue================");
        ColorTask colorInfo = new ColorTask(position, ripple);
        colorQueue.offer(colorInfo);
        if (colorQueue.size() == 1 && fillFinished.get()) {
            Logger.tagged("color_anim").debug("join2ColorQueue 发送着色通知了================");
            mainHandler.sendEmptyMessage(MSG_COLOR_BITMAP);
        }
    }
}
