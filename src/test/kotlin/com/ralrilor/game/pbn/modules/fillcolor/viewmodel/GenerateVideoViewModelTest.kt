package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.sync.FillColorVideoReplayer
import app.sync.FillColorViewModel
import com.ralrilor.app.common.encoder.SwVideoEncoder
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import com.ralrilor.game.pbn.settle
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import server.GameServer

/**
 * The time-lapse video: the replay's frames go through GenerateVideoViewModel into the software
 * encoder (x264 in noxencoder) and Mp4Muxer, whose Robolectric MediaMuxer writes the samples to the file.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateVideoViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }

        /** The device's AVC encoder: Android's own, software only, so the software path is taken. */
        fun addSoftwareAvcEncoder() {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
            val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible, CodecCapabilities.COLOR_FormatYUV420Planar)).build()
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true)
                .setIsSoftwareOnly(true).setCapabilities(caps).build())
        }

        /** The H.264 NAL unit types in an Annex B stream, one per four-byte start code. */
        fun nalTypes(bytes: ByteArray) = (0 until bytes.size - 4).filter { i ->
            bytes[i] == 0.toByte() && bytes[i + 1] == 0.toByte() && bytes[i + 2] == 0.toByte() && bytes[i + 3] == 1.toByte()
        }.map { bytes[it + 4].toInt() and 0x1F }
    }

    @Test
    fun theReplayIsEncodedIntoTheVideoFileOneFrameAStep() {
        addSoftwareAvcEncoder()
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", "pic-boat")
        val activity = Robolectric.buildActivity(FillColorActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
        settle { model.downloadInfo.state == 102 && model.fillColorInfo.editBitmap != null }
        val video = ViewModelProvider(activity)[GenerateVideoViewModel::class.java]
        assertTrue(video.needGenerateVideo())
        video.initEncoder(listOf(1, 2, 3, 4, 5), model.fillColorInfo)
        assertTrue(video.encoder is SwVideoEncoder)

        val preview = FillColorPreView(activity)
        preview.setFillColorInfo(model.fillColorInfo)
        var steps = 0
        val replayer = FillColorVideoReplayer(preview)
        replayer.setCallback(object : FillColorPreView.ReplayListener {
            override fun onReset() {}
            override fun onFrame(currentIndex: Int, isFill: Boolean, bitmap: Bitmap, totalFrames: Int) {
                steps++
                video.encodeBitmap(steps, isFill, bitmap)
            }
            override fun onFinish() {}
            override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        })
        preview.startReplay(listOf(1, 2, 3, 4, 5), replayer)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(video.hasRelease)
        val types = nalTypes(File(video.mp4Path).readBytes())
        assertEquals(steps, types.size)
        assertEquals(5, types.first())
        assertTrue(types.all { it == 1 || it == 5 })
        assertTrue(!video.needGenerateVideo())
    }
}
