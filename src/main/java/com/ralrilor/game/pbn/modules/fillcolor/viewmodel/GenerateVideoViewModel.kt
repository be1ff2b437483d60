/*
 * Encodes a sequence of bitmaps into an MP4 file, choosing between a hardware and a software H.264
 * encoder. initEncoder must run first. It sizes the video from the original bitmap, picks a color
 * format, builds the muxer and encoder, and prepares the encoder. encodeBitmap is then called once
 * per frame, and the last frame ends the stream and calls release. hasRelease is the shared flag
 * that stops further encoding once release has run. Failures to construct the hardware encoder are
 * counted in MMKV, and repeated failures within five minutes switch later runs to software
 * encoding.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SDCardUtils
import com.ralrilor.app.common.encoder.AvcEncoder as HwVideoEncoder
import com.ralrilor.app.common.encoder.Mp4Muxer as MediaMuxerWrapper
import com.ralrilor.app.common.encoder.SwVideoEncoder
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt

import app.sync.EventTracker as AnalyticsManager
import shared.EncoderBlacklist
import app.sync.CrashReporter as ErrorReporter
import com.blankj.utilcode.util.FileUtils
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import app.sync.Logger
import app.sync.PathHelper
import core.BaseVideoEncoder as VideoEncoder

class GenerateVideoViewModel : ViewModel() {
    var mp4Path = ""
    /**
     * Set to true by release and back to false by initEncoder. While it is true, encodeBitmap
     * returns without touching the encoder.
     */
    var hasRelease = false
    lateinit var fillColorInfo: FillColorInfo
    /**
     * Set in initEncoder and read when the last frame is encoded, to log the total time of the
     * whole run.
     */
    var startTime = 0L

    init {
        // When external storage is not available by environment the prefix is empty, so the path
        // becomes just the separator followed by the file name.
        mp4Path =
            (if (SDCardUtils.isSDCardEnableByEnvironment()) PathHelper.getAbsolutePath(Utils.getApp().externalCacheDir) else "") + File.separator + "ColorTime.mp4"
        // Removes any file left from an earlier run, so needGenerateVideo reports that a new video
        // is needed.
        FileUtils.delete(mp4Path)
    }


    /**
     * Releases the encoder and muxer before deleting, so the file is removed only after the muxer
     * has been stopped and released.
     */
    fun cancel() {
        release()
        FileUtils.delete(mp4Path)
    }

    /**
     * Requires initEncoder to have assigned encoder. The timestamp comes from frameCount alone, so
     * each frame must carry its own increasing count. On the last frame the bitmap is not fed; end
     * of stream is signalled at that frame's timestamp instead.
     */
    fun encodeBitmap(frameCount: Int, isLastFrame: Boolean, bitmap: Bitmap) {

        if (hasRelease) {
            return
        }
        // This local value shadows the field and times only this frame, while the final log reads
        // the field through this@GenerateVideoViewModel.
        val startTime = System.currentTimeMillis()
        val calculateTimestamp = encoder.computePresentationTime(frameCount)
        if (isLastFrame) {
            //最后一帧
            encoder.signalEndOfStream(calculateTimestamp)
        } else {
            encoder.feedFrame(calculateTimestamp, bitmap)
        }
        // Drained after every frame, including the end-of-stream frame, so encoded output is
        // pulled out on each call.
        encoder.drainEncoder(calculateTimestamp)
        Logger.debug(
            "当前的帧数：${frameCount}  时间戳：${calculateTimestamp}  编码耗时：${System.currentTimeMillis() - startTime}  bitmap:${bitmap.width}X${bitmap.height}"
        )
        // After the last frame the encoder and muxer are released and hasRelease becomes true, so
        // any later call is ignored.
        if (isLastFrame) {
            release()
            Logger.info("总耗时：==============${System.currentTimeMillis() - this@GenerateVideoViewModel.startTime}ms")
        }
    }

    lateinit var encoder: VideoEncoder
    lateinit var muxer: MediaMuxerWrapper
    lateinit var recordList: List<Int>

    /**
     * True when the file is missing or its length is zero or less, for example after init, cancel
     * or onCleared has deleted it.
     */
    fun needGenerateVideo(): Boolean {
        return !FileUtils.isFileExists(mp4Path) || FileUtils.getLength(
            FileUtils.getFileByPath(
                mp4Path
            )
        ) <= 0L
    }

    override fun onCleared() {
        super.onCleared()
        // Deleting here means the generated file does not outlive the ViewModel.
        FileUtils.delete(mp4Path)
    }

    /**
     * Everything from the sizing onward depends on fillColorInfo.originBitmap. When it is null,
     * the encoder is not assigned and hasRelease is not reset.
     */
    fun initEncoder(recordList: List<Int>, fillColorInfo: FillColorInfo) {
        startTime = System.currentTimeMillis()
        this.recordList = recordList
        this.fillColorInfo = fillColorInfo
        // Any previous output is removed before the muxer is created on the same path.
        FileUtils.delete(mp4Path)
        muxer = MediaMuxerWrapper(mp4Path)
        fillColorInfo.originBitmap?.let {
            // Widths above 720 are scaled down to 720, keeping the aspect ratio, and narrower
            // images keep their size. Example: 1080x1920 gives a factor of 1.5 and a size of
            // 720x1280.
            val scaleFactor = if (it.width > 720) {
                it.width / 720f
            } else {
                1f
            }
            var width = (it.width / scaleFactor).roundToInt()
            var height = (it.height / scaleFactor).roundToInt()
            // Each side is rounded down to a multiple of 16. Example: 700x500 keeps a factor of 1
            // and becomes 688x496, since 700 % 16 is 12 and 500 % 16 is 4.
            width = if (width % 16 > 0) (width / 16) * 16 else width
            height = if (height % 16 > 0) (height / 16) * 16 else height
            val (videoWidth, videoHeight) = Pair(width, height)
            hasRelease = false
            //选择出H.264格式的编码器
            val codecCount = MediaCodecList.getCodecCount()
            var i = 0
            var avcCodecInfo: MediaCodecInfo? = null
            // Stops at the first encoder that lists video/avc. That codec is used here only for
            // its color formats.
            while (i < codecCount && avcCodecInfo == null) {
                val codecInfo = MediaCodecList.getCodecInfoAt(i)
                if (codecInfo.isEncoder) {
                    val types = codecInfo.supportedTypes
                    var found = false
                    var typeIndex = 0
                    while (typeIndex < types.size && !found) {
                        if (types[typeIndex] == "video/avc") {
                            found = true
                        }
                        typeIndex++
                    }
                    if (found) {
                        avcCodecInfo = codecInfo
                    }
                }
                i++
            }
            val colorFormat =
                avcCodecInfo!!.getCapabilitiesForType("video/avc").colorFormats
            // This default is kept when the capabilities list none of the four YUV420 formats
            // matched below.
            var correctFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
            // Takes the first format in the codec's list that matches one of the four cases. An
            // unmatched format continues the loop, and a match reaches the break.
            for (format in colorFormat) {
                correctFormat = when (format) {
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar -> {
                        format
                    }
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar -> {
                        format
                    }
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar -> {
                        format
                    }
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar -> {
                        format
                    }
                    else -> {
                        continue
                    }
                }
                break
            }
            // Once this flag has been set by the failure handling below, every later run goes
            // straight to the software encoder.
            encoder = if (!MMKV.mmkvWithID("v_encoder").decodeBool("Qwkoae", false)) {
                // v_encoder.Vhsksa：硬编码连续崩溃次数
                // v_encoder.LpsYua：最近一次崩溃时间
                val useHardwareEncoder = run {
                    var hwEncoderCodecInfo: MediaCodecInfo? = null
                    // Looks for the first encoder that supports video/avc and reports at least 8
                    // max supported instances. Below API 23 the count is taken as -1, so no codec
                    // qualifies and software encoding is used.
                    for (codecIndex in 0 until MediaCodecList.getCodecCount()) {
                        val mediaCodecInfo = MediaCodecList.getCodecInfoAt(codecIndex)
                        if (!mediaCodecInfo.isEncoder) {
                            continue
                        }
                        var supported = false
                        val types = mediaCodecInfo.supportedTypes
                        for (types_index in types.indices) {
                            if (types[types_index].equals(
                                    "video/avc", ignoreCase = true
                                )
                            ) {
                                val capabilities = mediaCodecInfo.getCapabilitiesForType("video/avc")
                                val maxSupportedInstances =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && capabilities != null) {
                                        capabilities.maxSupportedInstances
                                    } else {
                                        -1
                                    }
                                supported = maxSupportedInstances >= 8
                                break
                            }
                        }
                        if (supported) {
                            hwEncoderCodecInfo = mediaCodecInfo
                            break
                        }
                    }

                    //不存在直接软编码
                    val codecInfo = hwEncoderCodecInfo ?: return@run false
                    //硬件判定已被设为软件编码器
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codecInfo.isSoftwareOnly) {
                        return@run false
                    }
                    // Below API 29, a codec counts as software when its name starts with a prefix
                    // from EncoderBlacklist. From API 29 the platform's software-only flag
                    // decides.
                    val isSoftwareCodec = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        EncoderBlacklist.softwareCodecPrefixes.any {
                            codecInfo.name.startsWith(it)
                        }
                    } else {
                        codecInfo.isSoftwareOnly
                    }
                    //软件编码器，强制软编码
                    if (isSoftwareCodec) {
                        return@run false
                    }
                    // The key is the lowercased manufacturer and model joined without a separator.
                    // A device listed in blockedDevices is sent to software encoding.
                    val deviceKey = "${
                        Build.MANUFACTURER.lowercase(
                            Locale.ENGLISH
                        )
                    }${Build.MODEL.lowercase(Locale.ENGLISH)}"
                    val isUselessCodec = EncoderBlacklist.blockedDevices.contains(deviceKey)
                    //过去硬编码特定设备，强制软编码
                    !isUselessCodec
                }
                if (useHardwareEncoder) {
                    // Only an IOException thrown while constructing the hardware encoder reaches
                    // the catch. Every path through the catch ends by building a software encoder
                    // with the same arguments.
                    try {
                        HwVideoEncoder(
                            muxer, null, videoWidth, videoHeight, 4194304,
                            20, 48, correctFormat, 2
                        )
                    } catch (e: IOException) {
                        //硬编码初始化失败，记录失败次数
                        if (MMKV.mmkvWithID("v_encoder").decodeLong("LpsYua", -1L) < 0L) {
                            //第一次崩溃
                            val nowTimestamp = System.currentTimeMillis()
                            //记录崩溃时间
                            MMKV.mmkvWithID("v_encoder").encode("LpsYua", nowTimestamp)
                            MMKV.mmkvWithID("v_encoder").encode("Vhsksa", 1)
                        } else {
                            //之前崩溃过，检查崩溃时间
                            val currentLastCrashTimestamp =
                                MMKV.mmkvWithID("v_encoder").decodeLong("LpsYua", -1L)
                            //现在崩溃索引
                            val currentIndexCash = MMKV.mmkvWithID("v_encoder").decodeInt("Vhsksa", -1) + 1
                            val nowTimestamp = System.currentTimeMillis()
                            //当前时间戳与上次相比较
                            val diffTimestamp = nowTimestamp - currentLastCrashTimestamp
                            //5分钟内两次及以上崩溃
                            val needStrictSoftEncoder = diffTimestamp <= 5 * 60 * 1000L
                                    && currentIndexCash >= 2
                            //5分钟内崩溃次数不足两次
                            val needNormalSoftEncoder = diffTimestamp <= 5 * 60 * 1000L
                                    && currentIndexCash < 2
                            //超过5分钟
                            val needRefreshLastCrashTimestamp = diffTimestamp > 5 * 60 * 1000L
                            // Example: a first failure stores its time and a count of 1. A second
                            // failure two minutes later gives a count of 2 within 300000 ms, so
                            // the flag is set and later runs use software. A failure more than
                            // five minutes after the stored time restarts the window with a count
                            // of 1. The strict branch does not store the new count.
                            if (needStrictSoftEncoder) {
                                MMKV.mmkvWithID("v_encoder").encode("Qwkoae", true)
                                val analyticsManager = AnalyticsManager.instance
                                // Analytics failures are swallowed, so they cannot stop the
                                // fallback encoder from being created.
                                try {
                                    val bundle = Bundle()
                                    bundle.putString("manufacturer", Build.MANUFACTURER)
                                    bundle.putString("model", Build.MODEL)
                                    analyticsManager.firebaseAnalytics?.logEvent("use_swenc", bundle)
                                } catch (e1: Exception) {
                                }
                            } else if (needNormalSoftEncoder) {
                                MMKV.mmkvWithID("v_encoder").encode(
                                    "Vhsksa",
                                    currentIndexCash
                                )
                            } else if (needRefreshLastCrashTimestamp) {
                                //更新上次崩溃时间，崩溃索引重设
                                MMKV.mmkvWithID("v_encoder").encode("LpsYua", nowTimestamp)
                                MMKV.mmkvWithID("v_encoder").encode("Vhsksa", 1)
                            }
                        }
                        SwVideoEncoder(
                            muxer,
                            null,
                            videoWidth,
                            videoHeight,
                            4194304,
                            20,
                            48,
                            correctFormat,
                            2
                        )
                    }
                } else {
                    SwVideoEncoder(
                        muxer, null, videoWidth, videoHeight, 4194304,
                        20, 48, correctFormat, 2
                    )
                }
            } else {
                //崩溃过了，直接软编码
                SwVideoEncoder(
                    muxer,
                    null,
                    videoWidth,
                    videoHeight,
                    4194304,
                    20,
                    48,
                    correctFormat,
                    2
                )
            }
            // A failed start is logged and releases the encoder, so later frames are dropped.
            if (!encoder.prepare()) {
                Logger.debug("encoder start failed")
                release()
            }
        }

    }

    /**
     * Each stop and release step runs in its own try, so one failure does not skip the rest, and
     * caught errors go to ErrorReporter. The tries also catch the exception thrown when encoder or
     * muxer was never assigned. hasRelease is set first, so encodeBitmap stops even if a later
     * step throws.
     */
    fun release() {
        hasRelease = true
        Logger.debug("生成视频完成释放了")
        try {
            encoder.stop()
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
        try {
            encoder.release()
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
        try {
            val wrapper = muxer
            // The muxer is stopped only if it was started, but its release is attempted
            // regardless.
            if (wrapper.isStarted) {
                try {
                    wrapper.muxer.stop()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
        try {
            val wrapper = muxer
            try {
                wrapper.muxer.release()
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
    }
}
