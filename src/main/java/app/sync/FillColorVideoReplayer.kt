/*
 * Replays a recorded list of region numbers on fillColorView and turns each step into a video
 * frame for a ReplayListener. startReplay resets the indices, sizes the batches with computeSteps
 * and posts the first message. Each ReplayHandler message fills one batch through applyColors,
 * renders a frame and posts the next message only if that frame succeeded. When recordList runs
 * out, a finishing renderFrame call emits the closing fade-in frames and then onReset fires.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Handler
import android.os.Message
import android.util.Log

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ImageUtils
import com.ralrilor.game.pbn.modules.fillcolor.data.VideoConfig
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView

class FillColorVideoReplayer(val fillColorView: FillColorView) :
        ReplayController {


    /**
     * Null makes renderFrame return false, which stops the handler loop after the current batch.
     */
    private var callback: FillColorPreView.ReplayListener? = null
    /**
     * Used as the Handler message code in every send and remove, not as a time; messages are sent
     * without delay.
     */
    val delayMs = 100
    /**
     * Position in recordList of the next region to fill; startReplay resets it to 0.
     */
    private var animIndex = 0
    private var frameIndex = 0
    private var stepSize = 3
    private var remainder = -1
    private var frameCount = 1
    private var recordList: List<Int> = arrayListOf()
    private val handler = ReplayHandler()
    private val matrix = Matrix()
    private val drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    override fun cancelReplay() {
        handler.removeMessages(delayMs)
    }

    override fun startReplay(recordList: List<Int>) {
        // An empty list leaves the previous state untouched, so frameCount can't be 0 in the
        // percentage division.
        if (CollectionUtils.isEmpty(recordList)) return
        Log.d("GenerateVideoViewModel", "startReplay")
        this.recordList = recordList
        animIndex = 0
        frameIndex = 0
        computeSteps(recordList)
        // Drops any message from an earlier replay so two loops don't advance the same indices.
        handler.removeMessages(delayMs)
        fillColorView.prepareReplay()
        handler.sendEmptyMessage(delayMs)
    }

    /**
     * Caps a replay at 200 frames. For 450 regions, stepSize is 2 and remainder is 150, so frames
     * 0-149 fill 2 each and frames 150-199 fill 3 each: 300 + 150 = 450. For 400 regions, the
     * remainder of 200 is never reached and each frame fills 2. At 200 or fewer, each frame fills
     * one region.
     */
    fun computeSteps(regionIdList: List<Int>) {
        if (regionIdList.size > 200) {
            stepSize = regionIdList.size / 200
            remainder = 200 - regionIdList.size % 200
            frameCount = 200
        } else {
            stepSize = 1
            remainder = -1
            frameCount = regionIdList.size
        }
    }

    override fun clearMessages() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun setCallback(callback: FillColorPreView.ReplayListener?) {
        this.callback = callback
    }

    /**
     * Expects alternating region and color numbers as built by ReplayHandler, copies them into an
     * IntArray for colorFiller and then invalidates the view so it redraws.
     */
    fun applyColors(regionNumberList: List<Int>): Unit {
        val array = IntArray(regionNumberList.size) { index -> regionNumberList[index] }
        Log.d("GenerateVideoViewModel", "regionNumbers：${ArrayUtils2.describe(array)}")
        fillColorView.colorFiller.fillRegions(array)
        fillColorView.invalidate()
    }

    inner class ReplayHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == delayMs) {
                if (animIndex < recordList.size) {

                    //每帧填充 stepSize 个区域
                    val regionNumberList = arrayListOf<Int>()
                    // True once frameIndex reaches remainder, so the later frames carry one extra
                    // region; a remainder of -1 never qualifies.
                    val isAdd = 1 <= remainder && remainder <= frameIndex
                    val num = if (isAdd) stepSize + 1 else stepSize
                    for (i in 0 until num) {
                        if (animIndex < recordList.size) {
                            val regionNumber = recordList[animIndex]
                            regionNumberList.add(regionNumber)
                            // Each region is followed by its color number, giving the pair layout
                            // that applyColors passes on.
                            val colorNumber = fillColorView.getColorNumber(regionNumber)
                            regionNumberList.add(colorNumber)
                            animIndex++
                        } else {
                            break
                        }
                    }
                    // 将颜色数组分发到对应的区域
                    Log.d("GenerateVideoViewModel", "startColorAnim: animIndex：$animIndex   totalCount:${recordList.size}")
                    applyColors(regionNumberList)
                    val returnBool = renderFrame(frameIndex, false)
                    // A failed frame posts nothing, so the replay stops here with frameIndex
                    // unchanged.
                    if (returnBool) {
                        frameIndex += 1
                        sendEmptyMessage(delayMs)
                    }
                } else {
                    renderFrame(frameIndex, true)
                    callback?.onReset()
                }
            }
        }
    }

    /**
     * Returns false only when there is no callback, no originBitmap or an OutOfMemoryError; with a
     * null editBitmap it emits nothing yet still returns true.
     */
    fun renderFrame(frameIndex: Int, isFinish: Boolean): Boolean {
        if (callback == null) return false
        if (fillColorView.originBitmap == null) return false
        val orgBitmap = fillColorView.originBitmap
        val videoWH = VideoConfig.getVideoSize(orgBitmap)
        val w = videoWH.first
        val h = videoWH.second
        val editBitmap = fillColorView.editBitmap
        if (editBitmap != null) {
            val startTime = System.currentTimeMillis()
            // Integer division: frame 50 of 200 gives 25, reported as 26 below. Ordinary frames
            // report 1 to 100, and a finish call with frameIndex equal to frameCount gives 101.
            val percentage = (frameIndex * 100) / frameCount
            try {
                // The closing sequence needs coloredBitmap; without it, the finish call falls
                // through and emits one plain frame.
                if (isFinish && fillColorView.coloredBitmap != null) {
                    val resultBitmap = ImageUtils.scale(fillColorView.coloredBitmap, w, h)
                    callback?.onFrame(frameIndex, false, resultBitmap, 100)
                    callback?.onFrame(frameIndex, false, resultBitmap, 100)
                    callback?.onFrame(frameIndex, false, resultBitmap, 100)
                    val v = "Color Time, Happy Life!"
                    val bgBitmap = Bitmap.createBitmap(
                            resultBitmap.width,
                            resultBitmap.height,
                            Bitmap.Config.ARGB_8888
                    )
                    bgBitmap.eraseColor(Color.parseColor("#66000000"))
                    val maskBitmap = Bitmap.createBitmap(
                            resultBitmap.width,
                            DimenResolver.dp2px(115),
                            Bitmap.Config.ARGB_8888
                    )
                    maskBitmap.eraseColor(Color.parseColor("#80000000"))
                    val bottomBitmap = ImageUtils.getBitmap(2131689968)
                    // Both paints start fully transparent; drawFrame raises their alpha frame by
                    // frame to fade the overlay in.
                    val bitmapPaint = Paint()
                    bitmapPaint.color = Color.BLACK
                    bitmapPaint.alpha = 0
                    val textPaint = Paint()
                    textPaint.color = Color.WHITE
                    textPaint.alpha = 0
                    textPaint.textSize = DimenResolver.dp2px(16f)
                    textPaint.isFakeBoldText = true
                    val textWidth = textPaint.measureText(v)
                    drawFrame(
                            resultBitmap,
                            bgBitmap,
                            bitmapPaint,
                            textPaint,
                            maskBitmap,
                            bottomBitmap,
                            v,
                            textWidth,
                            frameIndex
                    )
                    //完成 101
                    val finishBitmap = ImageUtils.scale(resultBitmap, w, h)
                    // This is the only frame flagged finished, and its progress of 101 sets it
                    // apart from the ordinary frames' 1 to 100.
                    callback?.onFrame(frameIndex + 40, true, finishBitmap, 101)
                } else {
                    // originBitmap is layered over a same-size copy of editBitmap, and the result
                    // is then scaled to the video size.
                    val frameBitmap = ImageUtils.scale(editBitmap, editBitmap.width, editBitmap.height)
                    val canvas = Canvas(frameBitmap)
                    canvas.drawFilter = drawFilter
                    canvas.drawBitmap(fillColorView.originBitmap, matrix, null)
                    val endTime = System.currentTimeMillis()
                    Log.d("GenerateVideoViewModel", "onDrawFrame:获取 bitmap 耗时：${(endTime - startTime)}")
                    val startT = System.currentTimeMillis()
                    val endT = System.currentTimeMillis()
                    Log.d("GenerateVideoViewModel", "onDrawFrame:处理图片 bitmap 耗时：${(endT - startT)}")
                    val pngBitmap = ImageUtils.scale(frameBitmap, w, h)
                    callback?.onFrame(frameIndex, isFinish, pngBitmap, percentage + 1)
                }
            } catch (e: OutOfMemoryError) {
                // Removes queued replay messages and reports the error; the false return also
                // keeps the handler from posting again.
                cancelReplay()
                callback?.onError(e)
                return false
            }
        }
        return true
    }

    /**
     * Builds 39 fade-in frames, numbered startFrame+1 to startFrame+39. Each starts from a blurred
     * copy of resultBitmap under bgBitmap. It then adds flipBitmap centered above the bottom
     * strip, maskBitmap, bottomBitmap 40 dp above the bottom edge, and the text with its baseline
     * 80 dp above that edge.
     */
    fun drawFrame(
        resultBitmap: Bitmap,
        bgBitmap: Bitmap,
        bitmapPaint: Paint,
        textPaint: Paint,
        maskBitmap: Bitmap,
        bottomBitmap: Bitmap,
        v: String,
        testWidth: Float,
        startFrame: Int
    ) {
        for (index in 1 until 40) {
            val frameBitmap = ImageUtils.fastBlur(resultBitmap, 0.2f, 0.1f)
            val canvas = Canvas(frameBitmap)
            canvas.drawFilter = drawFilter
            canvas.drawBitmap(bgBitmap, 0f, 0f, null)
            // Rises by 12.75 per frame: 12 at index 1 and exactly 255 at index 20, then clamped
            // for later frames.
            var alpha = (index * 12.75).toInt()
            if (alpha > 255) {
                alpha = 255
            }
            bitmapPaint.alpha = alpha
            textPaint.alpha = alpha
            var flipBitmap = ImageUtils.getBitmap(2131690166)
            val width = flipBitmap.width
            val height = flipBitmap.height
            // Grows from 71.5% of full size at index 1 to 98.5% at index 19; from index 20 on it
            // is drawn at full size.
            if (index in 1..19) {
                flipBitmap = ImageUtils.scale(
                        flipBitmap,
                        (width * 0.7 + width * index * 0.3 / 20).toInt(),
                        (height * 0.7 + height * index * 0.3 / 20).toInt()
                )
            }
            canvas.drawBitmap(
                    flipBitmap,
                    (resultBitmap.width / 2 - flipBitmap.width / 2).toFloat(),
                    (resultBitmap.height - DimenResolver.dp2px(115f)) / 2 - flipBitmap.height / 2,
                    bitmapPaint
            )

            canvas.drawBitmap(
                    maskBitmap,
                    0f,
                    (resultBitmap.height - maskBitmap.height).toFloat(),
                    bitmapPaint
            )
            canvas.drawBitmap(
                    bottomBitmap,
                    (resultBitmap.width / 2 - bottomBitmap.width / 2).toFloat(),
                    (resultBitmap.height - bottomBitmap.height - DimenResolver.dp2px(40f)),
                    bitmapPaint
            )
            canvas.drawText(
                    v,
                    (resultBitmap.width / 2 - testWidth / 2),
                    resultBitmap.height - DimenResolver.dp2px(80f),
                    textPaint
            )

            callback?.onFrame(startFrame + index, false, frameBitmap, 100)
        }
    }
}
