/*
 * Hosts a single FillColorFrameView and passes the host's calls through to it. The view is set up
 * from the "is_square" and "frame_mode" arguments written by newInstance. captureFrame snapshots
 * the view and hands back a bitmap at most 1080 pixels wide, together with its scale factor.
 * showFinishedBitmap gets the colored bitmap from a ViewModel scoped to the activity. If that
 * bitmap is missing or recycled, it observes the ViewModel's LiveData instead. initFrame sets the
 * mode first and then shows the finished bitmap.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.sync.BaseBindingFragment2
import app.sync.FillColorViewModel
import app.sync.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.databinding.FragmentFillcolorFrameBinding
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import com.ralrilor.game.pbn.modules.videogift.VideoGiftView

class FillColorFrameFragment : BaseBindingFragment2<FragmentFillcolorFrameBinding>(FragmentFillcolorFrameBinding::inflate) {

    /**
     * Scoping the ViewModel to the activity means every frame fragment in the same activity reads
     * the same colored bitmap and LiveData.
     */
    private val viewModel by activityViewModels<FillColorViewModel>()

    companion object {
        // mode must be a FillColorMode constant name because initFrame parses it with valueOf.
        fun newInstance(isSquare: Boolean, mode: String): Fragment {
            val frameFragment = FillColorFrameFragment()
            val b = Bundle()
            b.apply {
                putBoolean("is_square", isSquare)
                putString("frame_mode", mode)
            }
            frameFragment.arguments = b
            return frameFragment
        }
    }


    fun attachColorPreView(colorPreView: FillColorPreView) {
        binding.fillcolorFrame.addColorPreView(colorPreView)
    }

    fun attachVideoGift(videoGiftView: VideoGiftView) {
        binding.fillcolorFrame.addVideoGift(videoGiftView)
    }

    fun resetFrame() {
        binding.fillcolorFrame.fadeIn()
    }

    /**
     * Returns a two-element list, [Bitmap, Float scale], from scaleBitmap. The cache is destroyed
     * before it is rebuilt so an earlier snapshot is not returned.
     */
    fun captureFrame(): List<Any> {
        binding.fillcolorFrame.destroyDrawingCache()
        binding.fillcolorFrame.buildDrawingCache()
        var bmp = binding.fillcolorFrame.drawingCache
        if (null != bmp) {
            // The drawing cache belongs to the view, so needRelease is false and the cached bitmap
            // is not recycled here.
            return scaleBitmap(bmp, false)
        }
        // If there is no drawing cache, the view is drawn into a new RGB_565 bitmap of its
        // measured size. createBitmap throws if that width or height is 0.
        bmp = Bitmap.createBitmap(
            binding.fillcolorFrame.measuredWidth,
            binding.fillcolorFrame.measuredHeight,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bmp)
        binding.fillcolorFrame.draw(canvas)

        // This bitmap was created here, so scaleBitmap may recycle it once the scaled copy exists.
        return scaleBitmap(bmp, true)
    }


    fun getColorMap(includeHidden:Boolean = false ,includeEdges:Boolean = true): IntArray {
        return binding.fillcolorFrame.computeLayoutSizes(includeHidden,includeEdges)
    }

    /**
     * 将bitmap缩放到横向像素最大不超过1080
     * @param bmp 原始bitmap
     * @param needRelease 缩放后是否回收原始bitmap
     * @return List<Bitmap, Float> 第一个值为需要的bitmap，第二个值为原来放大到需要的bitmap时的值
     */
    private fun scaleBitmap(bmp: Bitmap, needRelease: Boolean): List<Any> {
        val max = 1080f
        // Example: a 2160x1440 bitmap gives a 1080x720 temp. A bitmap 1080 wide or narrower skips
        // this block.
        if (bmp.width > max) {
            val temp = Bitmap.createBitmap(
                max.toInt(),
                (max * bmp.height / bmp.width).toInt(),
                Bitmap.Config.RGB_565
            )
            val bmpPts = floatArrayOf(
                0f, 0f,
                bmp.width.toFloat(), 0f,
                bmp.width.toFloat(), bmp.height.toFloat(),
                0f, bmp.height.toFloat()
            )
            val tempPts = floatArrayOf(
                0f, 0f,
                temp.width.toFloat(), 0f,
                temp.width.toFloat(), temp.height.toFloat(),
                0f, temp.height.toFloat()
            )
            val matrix = Matrix()
            // Mapping the four corners of the source rectangle onto the four corners of the target
            // gives a plain scale of 1080/width on both axes.
            matrix.setPolyToPoly(bmpPts, 0, tempPts, 0, 4)
            val canvas = Canvas(temp)
            val paint = Paint()
            // Filtering smooths the downscaled pixels.
            paint.isFilterBitmap = true
            canvas.drawBitmap(bmp, matrix, paint)
            if (needRelease && !bmp.isRecycled && temp != bmp) {
                bmp.recycle()
            }
            // The second element is 1080/width; for 2160 wide it is 0.5. The smaller branch below
            // returns the same bitmap with 1f.
            return listOf(temp, max.div(bmp.width))
        }
        return listOf(bmp, 1f)
    }


    fun setInteractive(visible: Boolean) {
        // The view call does not match the method's name: it goes through setColoredVisible.
        binding.fillcolorFrame.setColoredVisible(visible)
    }

    fun setPanEnabled(enabled: Boolean) {
        // This forwards to setFillColorVisible, whatever the method's name suggests.
        binding.fillcolorFrame.setFillColorVisible(enabled)
    }

    fun resetView() {
        binding.fillcolorFrame.fadeOut()
    }

    /** Marks this page's frame as the one chosen in the frame pager (or not). */
    fun setSelected(selected: Boolean) {
        binding.fillcolorFrame.isSelected = selected
    }

    fun showFinishedBitmap() {
        try {
            // Logs the current call stack as text to record who asked for the finished bitmap;
            // nothing is thrown.
            Logger.tag("fill_finished").log(Log.getStackTraceString(Throwable()))
            val finishColoredBitmap = viewModel.getColoredBitmapOrRebuild()
            // A usable bitmap is shown and the method returns without observing. A recycled or
            // null bitmap is reported to Crashlytics, and the code falls through to the observer
            // below.
            finishColoredBitmap?.let {
                if (!it.isRecycled) {
                    Logger.tag("fill_finished").d("finishColoredBitmap 封面图展示正常========")
                    binding.fillcolorFrame.setColoredView(it)
                    return
                } else {
                    Logger.tag("fill_finished").e("finishColoredBitmap is isRecycled")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("finishColoredBitmap is isRecycled"))
                }
            } ?: run {
                Logger.tag("fill_finished").e("finishColoredBitmap is null")
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("finishColoredBitmap is null"))
            }

            // The lifecycle owner is the fragment itself. Updates are applied only while
            // isBindingReady() is true and the bitmap has not been recycled; null emissions are
            // ignored.
            viewModel.colorBitmapLiveData
                .observe(this@FillColorFrameFragment) { coloredBitmap ->

                    coloredBitmap?.let {
                        if (isBindingReady()) {
                            if (!it.isRecycled) {
                                Logger.tag("fill_finished").d("coloredBitmapLiveData 封面图展示正常========")
                                binding.fillcolorFrame.setColoredView(it)
                            } else {
                                Logger.tag("fill_finished").e("coloredBitmapLiveData is isRecycled")
                                FirebaseCrashlytics.getInstance()
                                    .recordException(RuntimeException("viewModel.coloredBitmapLiveData is isRecycled"))
                            }

                        }
                    }

                }

        } catch (e: Exception) {
            // Any exception raised while fetching, showing or observing is recorded in Crashlytics
            // instead of crashing.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setVideoGiftVisible(visible: Boolean) {
        binding.fillcolorFrame.setVideoGiftVisible(visible)
    }

    override fun initFrame() {
        // Missing arguments fall back to a non-square frame in mode ONE.
        val isSquare = arguments?.getBoolean("is_square") ?: false
        val mode = arguments?.getString("frame_mode")
            ?: FillColorFrameView.FillColorMode.ONE.name
        // A name that is not a FillColorMode constant throws IllegalArgumentException, which nothing
        // here catches.
        val modeEnum = FillColorFrameView.FillColorMode.valueOf(mode)
        binding.fillcolorFrame.setMode(modeEnum, isSquare)
        // This runs after setMode, so the bitmap is set on a view whose mode and shape are already
        // set.
        showFinishedBitmap()
    }
}
