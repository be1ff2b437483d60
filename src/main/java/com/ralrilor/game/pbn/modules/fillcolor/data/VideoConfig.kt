/*
 * Picks settings for encoding coloring videos as H.264 ("video/avc"): a fixed frame rate and
 * maximum length, a YUV420 color format taken from the first AVC encoder found, and a frame size
 * derived from a bitmap. colorFormat reads mediaCodecList on every access, so the device codec
 * list is scanned again each time.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.util.Log
import kotlin.math.roundToInt

object VideoConfig {
    /**
     * 帧率
     */
    const val FRAME_RATE = 20

    /**
     * 视频最大时长
     */
    const val MAX_DRATION = 10

    /**
     * Returns the first format in the encoder's own list that is one of these four YUV420 layouts;
     * if none matches, semi-planar is used as the default.
     */
    val colorFormat: Int
        get() {
            var colorFormat = -1
            val codecInfos = mediaCodecList
            for (c in codecInfos) {
                when (c) {
                    CodecCapabilities.COLOR_FormatYUV420Planar -> {
                        colorFormat = c
                        return colorFormat
                    }
                    CodecCapabilities.COLOR_FormatYUV420PackedPlanar -> {
                        colorFormat = c
                        return colorFormat
                    }
                    CodecCapabilities.COLOR_FormatYUV420SemiPlanar -> {
                        colorFormat = c
                        return colorFormat
                    }
                    CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar -> {
                        colorFormat = c
                        return colorFormat
                    }
                    else -> {
                    }
                }
            }
            if (colorFormat == -1){
                colorFormat = CodecCapabilities.COLOR_FormatYUV420SemiPlanar
            }
            return colorFormat
        }

    /**
     * 支持 video/avc 的编码器所支持的颜色格式
     */
    private val mediaCodecList: IntArray
        get() {
            var selectCodec: MediaCodecInfo? = null
            val numCodecs = MediaCodecList.getCodecCount()
            // The labelled break stops at the first encoder, in MediaCodecList order, that lists
            // video/avc.
            OUTER@ for (i in 0 until numCodecs) {
                val codecInfo = MediaCodecList.getCodecInfoAt(i)
                if (!codecInfo.isEncoder) {
                    continue
                }
                val types = codecInfo.supportedTypes
                for (j in types.indices) {
                    if (types[j] == "video/avc") {
                        selectCodec = codecInfo
                        break@OUTER
                    }
                }
            }
            // Throws a NullPointerException when no encoder lists video/avc.
            val capabilities = selectCodec!!.getCapabilitiesForType("video/avc")
            return capabilities.colorFormats
        }

    /**
     * 获取视频的宽高
     */
    fun getVideoSize(bitmap: Bitmap): Pair<Int, Int> {
        var scale = 1f
        // Only widths above 720 are scaled down, keeping the aspect ratio; for example 1080x1920
        // gives scale 1.5 and 720x1280.
        if (bitmap.width > 720) {
            scale = bitmap.width / 720f
        }
        var w = (bitmap.width / scale).roundToInt()
        var h = (bitmap.height / scale).roundToInt()
        // 宽高均取16的倍数
        if (w % 16 > 0) {
            // Rounds down to a multiple of 16, so 1000 becomes 992.
            w = w / 16 * 16
        }
        if (h % 16 > 0) {
            h = h / 16 * 16
        }
        Log.d("GenerateVideoViewModel", "视频宽：$w 视频高：$h")
        return Pair(w, h)
    }
}
