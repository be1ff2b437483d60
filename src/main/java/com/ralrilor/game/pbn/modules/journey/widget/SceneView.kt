/*
 * A vertically scrolling map view. It draws a scene as a stack of full-width image segments, then
 * stage icons on top, each with stars, a stage number, pulsing background rings and one floating
 * overlay. loadScene or updateSceneInfo only store the SceneInfo; layout is deferred to the first
 * onDraw after loadScene, which computes maxTransY and the segment and stage rects from the view
 * size, sets ready, and then applies any pending stage index. trans.y is the shared scroll offset:
 * it is written by drags, flings (through OverScroller and computeScroll), moveToStage and
 * animateScrollTo, and is subtracted from every rect's y both when drawing and when hit-testing.
 * Bitmaps come from SceneBitmapManager; completion, background and numbering state come from
 * StageRecordProvider.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneSegmentInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo

import app.sync.Logger
import app.sync.SceneBitmapManager
import app.sync.SceneViewListener
import app.sync.StageRecordProvider

class SceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val tag = "SceneView"

    private val segmentMatrix = Matrix()
    private val overlayMatrix = Matrix()
    private val stageMatrix = Matrix()
    /**
     * Lowest allowed trans.y. Until initSceneSize runs, it stays near Int.MIN_VALUE, so
     * clampScrollY only caps at 0. Afterwards it is height minus the scene's on-screen height, for
     * example 2000 - 4320 = -2320.
     */
    private var maxTransY = -Int.MAX_VALUE
    private val gestureDetector: GestureDetectorCompat by lazy { GestureDetectorCompat(context, GestureListener()) }
    private val overScroller: OverScroller by lazy { OverScroller(context) }
    /**
     * Scroll offset in pixels, subtracted from rect coordinates. A y of 0 shows the scene's
     * bottom, and more negative values reveal higher parts. x is never changed in this class, so
     * it stays 0.
     */
    private val trans = Point()
    /**
     * Becomes true only after onDraw has laid out segments and stages; loadScene clears it so the
     * next draw lays out again.
     */
    private var ready = false
    private var sceneInfo: SceneInfo? = null
    private val bitmapPaint: Paint by lazy { Paint().apply { isAntiAlias = true } }
    private val stageBgPaint by lazy { Paint().apply { isAntiAlias = true } }
    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, context.resources.displayMetrics)
            color = Color.BLACK
        }
    }
    private val dp10 by lazy {
        // Uses the system display metrics rather than the context's.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
    }
    private val tmpRect = RectF()
    /**
     * Two pulse rings driven by the same animation and started 500 ms apart.
     */
    private val firstBgAnim = StageBgAnim()
    private val secondBgAnim = StageBgAnim()
    /**
     * A getter, so each access builds a new animator; the three play calls in playTransAnim
     * therefore schedule three independent 500 ms bobs of transY from 0 to dp10 and back to 0.
     */
    private val transAnim: ValueAnimator
        get() = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            this.addUpdateListener {
                val value = it.animatedValue as Float
                transY = value * dp10
                Logger.debug("animTransY is $transY")
                invalidate()
            }
            duration = 500
        }
    /**
     * Scratch corner arrays reused by mapRectToMatrix, so no arrays are allocated on each frame.
     */
    private val polySrc = FloatArray(8)
    private val polyDst = FloatArray(8)
    /**
     * Set during drawStages when any stage has a background. It stays true until loadScene or
     * updateSceneInfo clears it.
     */
    private var hasOverlay = false
    /**
     * Bob offset for the overlay only, separate from the scroll offset trans.y.
     */
    private var transY = 0f
    var sceneViewListener: SceneViewListener? = null
    var sceneBitmapManager: SceneBitmapManager? = null
    /**
     * Stage to scroll to once layout is ready; consumed by the first ready onDraw.
     */
    private var pendingStageIndex: Int? = null
    /**
     * Guards playTransAnim so a second call does not stack another bob sequence while one is
     * running.
     */
    private var transAnimating = false

    /**
     * Centers the stage vertically. For example, a stage rect from -900 to -700 in a 2000-px view
     * gives -800 - 1000 = -1800, which is then clamped into [maxTransY, 0]. When animation is
     * false, trans.y is set with no invalidate, and the next draw picks it up, which is how the
     * pending-index path in onDraw works.
     */
    fun moveToStage(stageIndex: Int, animation: Boolean, playHideAnimOfLast: Boolean) {
        //View未发生绘制或未初始化完成，先存储stageIndex，准备就绪后（ready变为true），在onDraw()中再调用本函数完成移动过程
        if (!ready) {
            pendingStageIndex = stageIndex
            return
        }

        sceneInfo?.let {
            // The first stage whose index matches wins; an unknown index leaves trans.y unchanged.
            for (stageInfo in it.stageList) {
                if (stageInfo.index == stageIndex) {
                    val fromY = trans.y
                    val toY = clampScrollY((stageInfo.rect.top + (stageInfo.rect.bottom - stageInfo.rect.top) / 2 - height / 2).toInt())
                    trans.y = toY
                    if (animation) {
                        if (playHideAnimOfLast) {
                            // The animator sets trans.y back to fromY on its first frame,
                            // overwriting the toY assigned just above, and then moves it to toY.
                            animateScrollTo(fromY, toY)
                        } else {
                            invalidate()
                        }
                    }
                    return
                }
            }
        } ?: Logger.withTag("log_journey").log("sceneview move2Stage stageIndex is $stageIndex sceneInfo is null==========")
    }

    private fun containsPoint(rect: RectF, pointF: PointF): Boolean {
        // Shifts the rect by the same offset used when drawing, so taps hit what is on screen.
        return pointF.x >= rect.left + trans.x &&
            pointF.x <= rect.right + trans.x && pointF.y >= rect.top - trans.y && pointF.y <= rect.bottom - trans.y
    }

    /**
     * The bobs start at 0, 1000 and 2000 ms. The pulse is started even when a bob sequence is
     * already running, because startStageBgPulse has its own guard.
     */
    fun playTransAnim() {
        if (!transAnimating) {
            transAnimating = true
            val animatorSet = AnimatorSet()
            animatorSet.play(transAnim)
            animatorSet.play(transAnim).after(1000)
            animatorSet.play(transAnim).after(2000)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    transAnimating = false
                }
            })
            animatorSet.start()
        }
        startStageBgPulse()
    }

    /**
     * Grows or shrinks the rect about its center. For example, a 64x64 rect at scale 0.75 moves
     * each edge in by 8, giving 48x48 with the same center.
     */
    private fun scaleRect(rect: RectF, scale: Float) {
        val width = rect.right - rect.left
        val height = rect.bottom - rect.top
        val diffHeight = (scale - 1f) * height / 2
        rect.top -= diffHeight
        rect.bottom += diffHeight
        val diffWidth = (scale - 1f) * width / 2
        rect.left -= diffWidth
        rect.right += diffWidth
    }

    /**
     * Does nothing while either ring is running. Both rings restart at scale 0.5 and alpha 0.2,
     * and the second trails the first by 500 ms.
     */
    fun startStageBgPulse() {
        if (!firstBgAnim.running && !secondBgAnim.running) {
            firstBgAnim.running = true
            secondBgAnim.running = true
            firstBgAnim.scale = 0.5f
            secondBgAnim.scale = 0.5f
            firstBgAnim.alpha = 0.2f
            secondBgAnim.alpha = 0.2f
            animateStageBg(firstBgAnim)
            postDelayed({ animateStageBg(secondBgAnim) }, 500)
        }
    }

    private fun animateStageBg(anim: StageBgAnim) {
        // The three keyframes are spread evenly in time. In the first half of each 1000 ms cycle
        // the value goes 0→100, fading alpha from 0.2 to 1 at scale 0.5. In the second half it
        // goes 100→1000, growing scale to 1 while alpha falls back to 0.2. For example, 550 gives
        // scale 0.75 and alpha 0.6.
        ValueAnimator.ofInt(0, 100, 1000).apply {
            this.addUpdateListener {
                val value = it.animatedValue as Int
                if (value <= 100) {
                    anim.scale = 0.5f
                    anim.alpha = 0.2f + (1 - 0.2f) * value / 100
                } else {
                    anim.scale = 0.5f + (value - 100) * 0.5f / 900
                    anim.alpha = 1 - (1 - 0.2f) * (value - 100) / 900
                }
                invalidate()
            }
            this.addListener(object : AnimatorListenerAdapter() {
                // Restores the starting look at the start of each cycle.
                override fun onAnimationRepeat(animation: Animator) {
                    anim.alpha = 0.2f
                    anim.scale = 0.5f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once both rings report false, drawStageBg stops drawing backgrounds.
                    anim.running = false
                }
            })
            this.duration = 1000
            // Two repeats, so three cycles and about 3 s per ring.
            this.repeatCount = 2
            start()
        }
    }

    /**
     * Leaves ready untouched. If layout was already done, onDraw uses the new SceneInfo's rects
     * without running layoutSegment or layoutStage on them.
     */
    fun updateSceneInfo(sceneInfoNew: SceneInfo) {
        hasOverlay = false
        sceneInfo = sceneInfoNew
        invalidate()
    }

    /**
     * Drives trans.y directly for 500 ms, independently of OverScroller.
     */
    private fun animateScrollTo(fromY: Int, toY: Int) {
        ValueAnimator.ofInt(fromY, toY).apply {
            this.addUpdateListener {
                trans.y = it.animatedValue as Int
                invalidate()
            }
            this.duration = 500
            start()
        }
    }

    /**
     * OverScroller works in positive distances (currY = -trans.y), so the value is negated back
     * and clamped. Invalidating each frame keeps the framework calling computeScroll until the
     * fling finishes.
     */
    override fun computeScroll() {
        if (overScroller.isFinished) {
            Log.w(tag, "computeScroll  overScroller.isFinished")
            return
        }
        if (overScroller.computeScrollOffset()) {
            val currY = overScroller.currY
            trans.y = clampScrollY(-currY)
            Log.w(tag, "computeScroll  scroller curY is $currY")
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (sceneInfo == null) {
            Log.w(tag, "onDraw sceneInfo is null")
            return
        }
        // Layout needs the measured width and height, so it runs here rather than in loadScene.
        // The frame that performs layout draws nothing. If the segment or stage list is empty,
        // ready stays false and every draw retries.
        if (!ready) {
            //准备之前首次就绪状态下，初始化SceneInfo
            initSceneSize()
            Log.w(tag, "onDraw is not ready start initSegmentInfo and initStageInfo maxTransY is $maxTransY")
            val initImage = initSegments()
            val initStage = initStages()
            if (initImage && initStage) {
                ready = true
                invalidate()
            }
            return
        }
        //存在待移动的关卡索引时，移动到该关卡
        pendingStageIndex?.let {
            // animation is false, so trans.y is set directly before this same frame is drawn.
            moveToStage(it, false, false)
            pendingStageIndex = null
        }
        // A single snapshot, so segments and stages are drawn with the same offset even if an
        // animator changes trans.y meanwhile.
        val saveY = trans.y
        System.currentTimeMillis()
        drawSegments(canvas, saveY)
        System.currentTimeMillis()
        System.currentTimeMillis()
        drawStages(canvas, saveY)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The return value of onDown is what lets this view keep receiving the rest of the
        // gesture.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Clears ready so the next draw recomputes layout for the new scene. The stage index is
     * applied only after that layout.
     */
    fun loadScene(sceneInfo: SceneInfo, moveToStageIndex: Int) {
        hasOverlay = false
        ready = false
        this.sceneInfo = sceneInfo
        pendingStageIndex = moveToStageIndex
        invalidate()
    }

    //绘制多张图片
    private fun drawSegments(canvas: Canvas?, transY: Int) {
        // Each segment bitmap is stretched onto its laid-out rect. Segments with no bitmap from
        // the manager are skipped.
        sceneInfo?.let { sceneInfo ->
            sceneInfo.segmentList?.let {
                for (sceneImageInfo: SceneSegmentInfo in it) {
                    getSegmentBitmap(sceneImageInfo)?.let {
                        mapRectToMatrix(segmentMatrix, sceneImageInfo.rect, it.width, it.height, transY)
                        canvas?.drawBitmap(it, segmentMatrix, bitmapPaint)
                    }
                }
            }
        }
    }

    /**
     * For each stage the drawing order is background rings, icon, stars, then number. The overlay
     * is drawn once after the loop, so it sits above every stage.
     */
    private fun drawStages(canvas: Canvas?, transY: Int) {
        sceneInfo?.let { sceneInfo ->
            for (stageInfo: SceneStageInfo in sceneInfo.stageList) {
                val isStageCompleted = StageRecordProvider.isStageCompleted(sceneInfo.index, stageInfo.index)
                // Stage index 9 uses the special icon bitmaps.
                val isSpecialStage = (stageInfo.index == 9)
                val hasBg = StageRecordProvider.hasStageBg(sceneInfo.index, stageInfo.index)
                val stageBitmap: Bitmap? = getStageBitmap(isSpecialStage, isStageCompleted)
                // A stage without an icon bitmap is skipped entirely, including its stars and
                // number.
                stageBitmap ?: continue
                val rect = stageInfo.rect
                if (hasBg) { //绘制背景
                    drawStageBg(canvas, rect, transY)
                }
                mapRectToMatrix(segmentMatrix, rect, stageBitmap.width, stageBitmap.height, transY)
                canvas?.drawBitmap(stageBitmap, segmentMatrix, bitmapPaint)
                val stageCenterX = rect.centerX()
                val stageCenterY = rect.centerY()
                if (hasBg) {
                    hasOverlay = true
                    // overlayMatrix is overwritten for each stage that has a background, so the
                    // overlay lands on the last such stage. It is raised by 44/64 of the stage
                    // height and lowered by the current bob transY.
                    mapRectToMatrix(overlayMatrix, rect, stageBitmap.width, stageBitmap.height, (transY + rect.height() * 44 / 64f - this.transY).toInt())
                }
                //绘制星级
                getStarBitmap(stageInfo)?.let {
                    // Centered horizontally on the stage, with its top 10dp below the stage
                    // center.
                    canvas?.drawBitmap(it, stageCenterX - it.width / 2f, stageCenterY + dp10 - transY, bitmapPaint)
                }
                //上图上文字
                if (isStageCompleted) {
                    // Equals 4 design units, since stage height is 64/375 of the view width; the
                    // text baseline sits this far above the center.
                    val dp4 = rect.height() * 4 / 64
                    val stageNumStr: String = StageRecordProvider.getStageNumber(sceneInfo.index, stageInfo.index).toString()
                    canvas?.drawText(stageNumStr, stageCenterX - textPaint.measureText(stageNumStr) / 2f, stageCenterY - dp4 - transY, textPaint)
                }
            }
            if (hasOverlay) {
                sceneBitmapManager?.getOverlayBitmap()?.let {
                    canvas?.drawBitmap(it, overlayMatrix, bitmapPaint)
                }
            }
        }
    }

    /**
     * Draws only while a pulse runs. Both rings share tmpRect, stageMatrix and the paint, so each
     * ring's scale and alpha are set just before its own draw. The extra 1.5 factor makes a ring
     * span 0.75 to 1.5 times the stage size.
     */
    private fun drawStageBg(canvas: Canvas?, rect: RectF, transY: Int) {
        if (!firstBgAnim.running && !secondBgAnim.running) {
            return
        }
        // first
        tmpRect.set(rect)
        scaleRect(tmpRect, firstBgAnim.scale * 1.5f)
        sceneBitmapManager?.getStageBgBitmap()?.let {
            mapRectToMatrix(stageMatrix, tmpRect, it.width, it.height, transY)
            stageBgPaint.alpha = (firstBgAnim.alpha * 255).toInt()
            Logger.debug("stageBgScale is ${firstBgAnim.scale} stageBgAlpha is ${stageBgPaint.alpha}")
            canvas?.drawBitmap(it, stageMatrix, stageBgPaint)
        }
        // second
        tmpRect.set(rect)
        scaleRect(tmpRect, secondBgAnim.scale * 1.5f)
        sceneBitmapManager?.getStageBgBitmap()?.let {
            mapRectToMatrix(stageMatrix, tmpRect, it.width, it.height, transY)
            stageBgPaint.alpha = (secondBgAnim.alpha * 255).toInt()
            canvas?.drawBitmap(it, stageMatrix, stageBgPaint)
        }
    }

    /**
     * Caps at 0 first, then raises to maxTransY. For example, 50 becomes 0, and -3000 with
     * maxTransY -2320 becomes -2320.
     */
    private fun clampScrollY(currY: Int): Int {
        var currYClamp = currY
        if (currY > 0) currYClamp = 0
        if (currYClamp < maxTransY) currYClamp = maxTransY
        return currYClamp
    }

    private fun getSegmentBitmap(sceneImageInfo: SceneSegmentInfo): Bitmap? {
        val imgPath = sceneImageInfo.imgPath
        return sceneBitmapManager?.getBitmap(imgPath)
    }

    /**
     * Returns null when no bitmap manager is set.
     */
    private fun getStageBitmap(isSpecialStage: Boolean, isStageCompleted: Boolean): Bitmap? {
        var stageBitmap: Bitmap? = null
        sceneBitmapManager?.let {
            if (isSpecialStage) {
                if (isStageCompleted) {
                    stageBitmap = it.getSpecialStageCompletedBitmap()
                } else {
                    stageBitmap = it.getSpecialStageBitmap()
                }
            } else {
                if (isStageCompleted) {
                    stageBitmap = it.getStageCompletedBitmap()
                } else {
                    stageBitmap = it.getStageBitmap()
                }
            }
        }
        return stageBitmap
    }

    /**
     * Only done stages with 1, 2 or 3 stars get a bitmap; any other count gives null.
     */
    private fun getStarBitmap(stageInfo: SceneStageInfo): Bitmap? {
        var starBitmap: Bitmap? = null
        if (stageInfo.isDone()) {
            when (stageInfo.getStageStars()) {
                1 -> {
                    sceneBitmapManager?.let {
                        starBitmap = it.getOneStarBitmap()
                    }
                }
                2 -> {
                    sceneBitmapManager?.let {
                        starBitmap = it.getTwoStarBitmap()
                    }
                }
                3 -> {
                    sceneBitmapManager?.let {
                        starBitmap = it.getThreeStarBitmap()
                    }
                }
            }
        }
        return starBitmap
    }

    /**
     * Scales the scene to the view width. For example, a 750x3000 scene in a 1080x2000 view is
     * 4320 px tall on screen, giving maxTransY = 2000 - 4320 = -2320. widthInScreen is instead
     * scaled by height: 750 * 2000 / 3000 = 500.
     */
    private fun initSceneSize() {
        sceneInfo?.let {
            val sceneHeight = (it.height * width).toFloat() / it.width
            it.heightInScreen = (it.height * width / it.width.toFloat()).toInt()
            it.widthInScreen = (it.width * height / it.height.toFloat()).toInt()
            Log.w(tag, "onDraw sceneHeight is $sceneHeight  viewHeight is $height")
            maxTransY = (height - sceneHeight).toInt()
        }
    }

    /**
     * Maps the bitmap's four corners onto the rect's corners moved up by transY. Because both
     * shapes are axis-aligned rectangles, the result is just a scale plus a translate.
     */
    private fun mapRectToMatrix(matrix: Matrix, rect: RectF, bitmapWidth: Int, bitmapHeight: Int, transY: Int) {
        matrix.reset()
        val rectTop = rect.top - transY
        val rectBottom = rect.bottom - transY
        setPolyPoints(polySrc, 0f, 0f, bitmapWidth.toFloat(), 0f, 0f, bitmapHeight.toFloat(), bitmapWidth.toFloat(), bitmapHeight.toFloat())
        setPolyPoints(polyDst, rect.left, rectTop, rect.right, rectTop, rect.left, rectBottom, rect.right, rectBottom)
        matrix.setPolyToPoly(polySrc, 0, polyDst, 0, 4)
    }

    private fun setPolyPoints(dst: FloatArray, x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        dst[0] = x0
        dst[1] = y0
        dst[2] = x1
        dst[3] = y1
        dst[4] = x2
        dst[5] = y2
        dst[6] = x3
        dst[7] = y3
    }

    /**
     * Stacks segments from the bottom up: the first segment's bottom is at the view height, and
     * each next segment sits directly above the previous one. For example, a 750x1500 segment in a
     * 1080-wide view that is 2000 tall spans y -160 to 2000. Returns true once both lists are
     * non-empty.
     */
    private fun initSegments(): Boolean {
        if (sceneInfo == null || sceneInfo!!.segmentList.isEmpty()) {
            Log.e(tag, "segmentInfoList is null")
            return false
        }
        return sceneInfo?.let { sceneInfo ->
            val viewWidth = width
            val viewHeight = height
            Log.w(tag, "viewWidth is $viewWidth viewHeight is $viewHeight")
            var lastImageTop = viewHeight.toFloat()
            for (sceneSegmentInfo: SceneSegmentInfo in sceneInfo.segmentList) {
                layoutSegment(sceneSegmentInfo, viewWidth, lastImageTop)
                Log.d(tag, "image index is ${sceneSegmentInfo.index} lastImageTop is $lastImageTop image rect is ${sceneSegmentInfo.rect}")
                lastImageTop = sceneSegmentInfo.rect.top
            }
        } != null
    }

    /**
     * Full view width, with height scaled to keep the image's aspect ratio.
     */
    private fun layoutSegment(sceneSegmentInfo: SceneSegmentInfo, viewWidth: Int, lastImageTop: Float) {
        val imageWidth = sceneSegmentInfo.width
        val imageHeight = sceneSegmentInfo.height
        sceneSegmentInfo.rect.apply {
            left = 0f
            right = left + viewWidth
            bottom = lastImageTop
            top = bottom - imageHeight.toFloat() / imageWidth * viewWidth
        }
    }

    /**
     * All stages share one width ratio, so stage positions scale the same way the segments do.
     */
    private fun initStages(): Boolean {
        if (sceneInfo == null || sceneInfo!!.stageList.isEmpty()) {
            Log.e(tag, "stageInfoList is null")
            return false
        }
        return sceneInfo?.let { sceneInfo ->
            val viewWidth = width
            val viewHeight = height
            val imageWidth = sceneInfo.width
            val imageHeight = sceneInfo.height
            val widthRatio = viewWidth / imageWidth.toFloat()
            for (stageInfo: SceneStageInfo in sceneInfo.stageList) {
                layoutStage(stageInfo, imageHeight, viewHeight, widthRatio)
            }
        } != null
    }

    /**
     * The icon is 64/375 of the view width, for example 184.32 px on a 1080-wide view. The stage
     * position in scene pixels is scaled by widthRatio and then moved up by offsetHeight, so the
     * scene's bottom lines up with the view bottom as the segments' does. With ratio 1.44, scene
     * height 3000 and view height 2000, the offset is 2320, so y 2900 maps to 4176 - 2320 = 1856.
     */
    private fun layoutStage(stageInfo: SceneStageInfo, imageHeight: Int, viewHeight: Int, widthRatio: Float) {
        /* view/375 == 设计值/width */
        val bitmapShowWidth = width * 64 / 375f
        val bitmapShowHeight = bitmapShowWidth
        stageInfo.rect.apply {
            val center = stageInfo.position
            //保持宽高比不变，按宽度缩放比例换算关卡中心点，并减去超出视口的高度
            val centerX = (center.x * widthRatio).toInt()
            val centerY = (center.y * widthRatio).toInt()
            Log.d(tag, "setStageImgRect bitmapShowWidth is $bitmapShowWidth bitmapShowHeight is $bitmapShowHeight position is ${stageInfo.position}")
            val offsetHeight = imageHeight * widthRatio - viewHeight
            left = centerX - bitmapShowWidth / 2f
            right = left + bitmapShowWidth
            top = (centerY - offsetHeight) - bitmapShowHeight / 2f
            bottom = top + bitmapShowHeight
        }
    }

    /**
     * Translates touch gestures into scroll changes and stage clicks.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // A new touch stops a running fling at its current position.
            if (!overScroller.isFinished) {
                overScroller.forceFinished(true)
                Log.e(tag, "onDown scroller forceFinished")
            }
            // Keeps the parent from stealing vertical drags; onScroll hands events back to the
            // parent at the edges.
            parent.requestDisallowInterceptTouchEvent(true)
            Log.d(tag, "onDown")
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            Log.d(tag, "onShowPress")
            super.onShowPress(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            Log.d(tag, "onSingleTapUp")
            sceneViewListener?.let { listener ->
                sceneInfo?.let {
                    it.stageList.forEach { stageInfo ->
                        if (e != null && containsPoint(stageInfo.rect, PointF(e.x, e.y))) {
                            listener.onStageClick(stageInfo.index, stageInfo)
                            return super.onSingleTapConfirmed(e)
                        }
                    }
                }
            }
            return super.onSingleTapUp(e)
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            overScroller.forceFinished(true)
            Log.w(tag, "onFling sceneHeight is ${sceneInfo?.heightInScreen}  viewHeight is $height startY is " +
                "${-trans.y} maxY is ${-maxTransY}")
            Log.w(tag, "onFling velocityY is ${velocityY.toInt()}")
            // Converts to OverScroller's positive space, running from 0 to -maxTransY. velocityY
            // is passed unchanged, so a downward fling raises currY, and computeScroll turns that
            // into a more negative trans.y, revealing higher parts.
            val startY = -trans.y
            val maxY = -maxTransY
            overScroller.fling(0, startY, 0, velocityY.toInt(), 0, 0, 0, maxY)
            ViewCompat.postInvalidateOnAnimation(this@SceneView)
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Log.i(tag, "onScroll==============================")
            // distanceY is positive when the finger moves up. Pushing past the bottom (trans.y >=
            // 0) or past the top (trans.y <= maxTransY) releases the parent, so it can take the
            // gesture.
            if (trans.y >= 0 && distanceY > 0 || trans.y <= maxTransY && distanceY < 0) {
                Logger.info("onScroll 父 view 处理事件  sceneIndex is ${sceneInfo?.index}==============================")
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
            trans.y += distanceY.toInt()
            trans.y = clampScrollY(trans.y)
            Log.d(tag, "onScroll transX is ${trans.x} transY is ${trans.y} maxTransY is $maxTransY")
            invalidate()
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            Log.d(tag, "onLongPress")
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.d(tag, "onDoubleTap")
            return super.onDoubleTap(e)
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            Log.d(tag, "onDoubleTapEvent")
            return super.onDoubleTapEvent(e)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Log.d(tag, "onSingleTapConfirmed MotionEvent is ${e.x}X${e.y}")
            return super.onSingleTapConfirmed(e)
        }

        override fun onContextClick(e: MotionEvent): Boolean {
            Log.d(tag, "onContextClick")
            return super.onContextClick(e)
        }
    }


    /**
     * Mutable per-ring state written by animateStageBg and startStageBgPulse, and read by
     * drawStageBg on each frame.
     */
    private inner class StageBgAnim {
        var scale = 1f
        var alpha = 1f
        var running = false
    }
}
