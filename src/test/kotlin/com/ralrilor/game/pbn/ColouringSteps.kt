package com.ralrilor.game.pbn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sync.ColoringActivityViewModel
import app.sync.PuzzleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.activity.ui.ChallengeFillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.ui.TagItemFragment
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleFillColorActivity.Companion.createIntent
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * What the colouring screens' tests do as a user: let time pass with the picture drawn, choose a
 * number on the palette (rv_selection unless told), tap a place of the picture given in picture pixels.
 * The device has its external storage mounted and a software AVC encoder (as phones do), so the finished screen
 * makes its time-lapse video in the external cache.
 */
class ColouringSteps(private val activity: () -> Activity, private val pictureId: Int, private val paletteId: Int = R.id.rv_selection) {

    init {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible, CodecCapabilities.COLOR_FormatYUV420Planar)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true)
            .setIsSoftwareOnly(true).setCapabilities(caps).build())
    }

    fun idle(ms: Long = 50) {
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            activity().findViewById<FillColorNumberView>(pictureId)?.draw(canvas)
        }
    }

    fun choose(n: Int) {
        val palette = activity().findViewById<RecyclerView>(paletteId)
        val adapter = palette.adapter as BaseQuickAdapter<*, *>
        val position = (0 until adapter.itemCount).first { (adapter.data[it] as PlanItem).groupIndex == n - 1 }
        palette.scrollToPosition(position)
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        palette.layout(0, 0, 1080, 200)
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun tap(x: Float, y: Float) {
        val picture = activity().findViewById<FillColorNumberView>(pictureId)
        val p = floatArrayOf(x, y)
        picture.imageMatrix.mapPoints(p)
        val t = SystemClock.uptimeMillis()
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
        idle(600)
    }

    companion object {
        /** The H.264 NAL unit types in an Annex B stream, one per four-byte start code. */
        fun nalTypes(bytes: ByteArray) = (0 until bytes.size - 4).filter { i ->
            bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 0.toByte() && bytes[i + 3] == 1.toByte()
        }.map { bytes[it + 4].toInt() and 0x1F }

        /** The colouring screen's intent for the first day of "puzzle-garden", as PuzzleDetailActivity builds it. */
        fun puzzleDayIntent(): Intent {
            val model = PuzzleViewModel()
            model.getPuzzleDetail("puzzle-garden")
            val deadline = System.currentTimeMillis() + 5_000
            while (model.getPuzzleDetailLiveData().value == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val detail = model.getPuzzleDetailLiveData().value!!
            return RuntimeEnvironment.getApplication().createIntent(detail.dailyDrawingList[0], detail.uid, 0, 0)
        }

        /** The intent a screen starts when [open] runs on it. */
        fun opened(open: (Activity) -> Unit): Intent {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            open(from)
            return shadowOf(from).nextStartedActivity
        }

        /** The colouring screen's intent for the gallery's second picture (pic-cat), as a tap on its cell builds it. */
        fun galleryIntent(): Intent {
            KeyValueStore.putBoolean("completed_filter", false) // pic-cat stays in its tag though an earlier test finished it
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            fun tags() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<TagItemFragment>()
            settle { tags().any { it.adapter.data.size > 1 } }
            val list = tags().first().binding.rvTagList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            return shadowOf(main).nextStartedActivity
        }

        /** The contest colouring screen's intent for "contest-boat", as the contest screen's start button builds it. */
        fun contestIntent(): Intent {
            val model = ColoringActivityViewModel()
            model.requestActivityDetail("contest-boat", false)
            settle { model.activityDetailLiveData.value != null }
            return opened { with(ChallengeFillColorActivity) { it.start(model.activityDetailLiveData.value!!, true) } }
        }
    }
}
