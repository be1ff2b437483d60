/*
 * Encodes H.264 in software through a native library and writes the result into a shared Mp4Muxer.
 * feedFrame fills pixelBuffer with RGBA pixels, read from the current GL framebuffer for frameType
 * 1 or copied from a Bitmap for frameType 2, and drainEncoder hands that array to the native
 * RGBAEncode. The native side calls back onSoftEncodedData with Annex B data: slice NAL units go
 * straight to the muxer, while other data is scanned for SPS and PPS. Once both are stored, the
 * track is added and the muxer started once, between two CyclicBarrier waits shared with the other
 * encoders.
 */
package com.ralrilor.app.common.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.Utils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import core.AnnexBParser;
import core.BaseVideoEncoder;
import core.EglHelper;
import core.NativeLoader;

/**
 * native library encoder
 */
public class SwVideoEncoder extends BaseVideoEncoder {
    public AnnexBParser nalParser = new AnnexBParser();
    /**
     * SPS and PPS copies, each prefixed with a four-byte 00 00 00 01 start code; both must be
     * non-null before the track is added.
     */
    public ByteBuffer spsBuffer = null;
    public ByteBuffer ppsBuffer = null;

    // Set once the video track has been added to the muxer.
    private boolean trackAdded = false;

    // RGBA pixels of the current frame
    public ByteBuffer pixelBuffer;

    // Native
    public native boolean openEncoder();
    /**
     * These setters are called by prepare before openEncoder.
     */
    public native void setEncoderResolution(int outWidth, int outHeight);
    public native void setEncoderFps(int fps);
    public native void setEncoderGop(int gop);
    public native void setEncoderBitrate(int bitRate);
    public native void setEncoderPreset(String preset);
    public final native int RGBAEncode(byte[] in, int imgWidth, int imgHeight, boolean mirror, int angle,
            long timeMsec);
    public final native void closeEncoder();

    static {
        // load the native encoder library
        NativeLoader.loadLibrary(Utils.getApp(), "noxencoder");
    }


    /**
     * callback from the native encoder with encoded data
     *
     * @param validData avc 整段有效数据，包含start code
     * @param timestamp presentation time in microseconds
     * @param state     whether the data is a key frame
     */
    @Keep
    private void onSoftEncodedData(byte[] validData, long timestamp, boolean state) {
        ByteBuffer buffer = ByteBuffer.wrap(validData);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, validData.length, timestamp, state ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        // After signalEndOfStream, this flag replaces the key-frame flag instead of joining it.
        if (endOfStream) {
            info.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
        // Reads the NAL header that follows a four-byte start code; its low five bits are
        // nal_unit_type, e.g. 0x65 & 0x1F = 5 (IDR slice), 0x41 gives 1 (non-IDR slice), 0x67
        // gives 7 (SPS), 0x68 gives 8 (PPS).
        int currentNalUnitType = buffer.get(4) & 0x1F;
        // Slice data is written whole, start code included, with the flags set above.
        if (currentNalUnitType == 5 || currentNalUnitType == 1) {
            // IDR 或 I帧 或 P帧
            muxer.writeSample(trackIndex, buffer, info);
        } else { // SPS/PPS
            // Walks the data one NAL unit at a time: skip the start code, slice from the header
            // byte, then step to the next start code to count the unit's length.
            while (buffer.position() < info.size) {
                // 转到nal头
                ByteBuffer nalUnitBuffer = null;
                int unitLen = 0;
                if (buffer.position() < info.size) {
                    AnnexBParser.StartCodeInfo nextStartCodeInfo = nalParser.securityGetCurrentNalUnit(buffer, info);
                    // A mismatch is only logged; parsing goes on with the start code length
                    // reported.
                    if (!nextStartCodeInfo.isStartCode || nextStartCodeInfo.startCodeLength < 3) {
                        Log.e("e", "annexb not match.");
                    }
                    int startLen = nextStartCodeInfo.startCodeLength;

                    buffer.slice();
                    for (int i = 0; i < startLen; i++) {
                        buffer.get();
                    }
                    // The slice shares the array but its limit runs to the end of the data, so
                    // unitLen, not the slice, bounds the unit.
                    nalUnitBuffer = buffer.slice();
                    int nalUnitLength = 0;
                    // Counts bytes until the parser reports a start code at the position or the
                    // data ends; a 10-byte unit gives unitLen 10.
                    while (buffer.position() < info.size
                            && !nalParser.securityGetCurrentNalUnit(buffer, info).isStartCode) {
                        buffer.get();
                        nalUnitLength++;
                    }
                    unitLen = nalUnitLength;
                }

                // NAL type 7: SPS
                if (unitLen >= 1 && (nalUnitBuffer.get(0) & 0x1F) == 7) {
                    if (!nalUnitBuffer.equals(spsBuffer)) {
                        // Copies unitLen bytes behind a four-byte start code, so a 10-byte SPS
                        // becomes a 14-byte array, the form set as csd-0.
                        byte[] byteArray = new byte[unitLen];
                        nalUnitBuffer.get(byteArray);
                        byte[] header = {0, 0, 0, 1};
                        byte[] newByteArray = Arrays.copyOf(header, header.length + byteArray.length);
                        System.arraycopy(byteArray, 0, newByteArray, header.length, byteArray.length);
                        spsBuffer = ByteBuffer.wrap(newByteArray);
                    }
                    // An SPS unit skips the PPS check and moves on to the next unit.
                    continue;
                }

                // NAL type 8: PPS
                if (unitLen >= 1 && (nalUnitBuffer.get(0) & 0x1F) == 8) {
                    if (!nalUnitBuffer.equals(ppsBuffer)) {
                        byte[] byteArray = new byte[unitLen];
                        nalUnitBuffer.get(byteArray);
                        byte[] header = {0, 0, 0, 1};
                        byte[] newByteArray = Arrays.copyOf(header, header.length + byteArray.length);
                        System.arraycopy(byteArray, 0, newByteArray, header.length, byteArray.length);
                        ppsBuffer = ByteBuffer.wrap(newByteArray);
                    }
                }
            }
            // trackAdded keeps the track from being added again when later data carries SPS and
            // PPS.
            if (spsBuffer != null && ppsBuffer != null && !trackAdded) {
                MediaFormat mediaFormat = new MediaFormat();
                mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
                mediaFormat.setInteger(MediaFormat.KEY_WIDTH, width);
                mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, height);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
                mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
                // For AVC, csd-0 holds the SPS and csd-1 the PPS, the codec config MediaMuxer
                // needs for the track.
                mediaFormat.setByteBuffer("csd-0", spsBuffer);
                mediaFormat.setByteBuffer("csd-1", ppsBuffer);
                addTrack(mediaFormat);
                trackAdded = true;
                // muxer step 1, wait start.
                if (cyclicBarrier != null) {
                    try {
                        // The first await holds until every party has added its track before the
                        // muxer starts; an interrupt or broken barrier returns without starting
                        // it.
                        cyclicBarrier.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    } catch (BrokenBarrierException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // muxer step 2, start the muxer.
                muxer.start();
                // muxer step 3
                if (cyclicBarrier != null) {
                    try {
                        // The second await holds until every party is past the start step;
                        // failures here are only printed.
                        cyclicBarrier.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (BrokenBarrierException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public SwVideoEncoder(Mp4Muxer mp4Muxer, CyclicBarrier cyclicBarrier,
            int width, int height, int bitRate, int frameRate,
            int iFrameInterval, int colorFormat, int framesType) {
        super(mp4Muxer, cyclicBarrier, width, height, bitRate, frameRate, iFrameInterval, colorFormat, framesType);
        // Four bytes per RGBA pixel, e.g. 1280×720 gives 3,686,400 bytes; both feedFrame paths and
        // RGBAEncode use this one buffer.
        pixelBuffer = ByteBuffer.allocate(this.width * this.height * 4);
        eglHelper = new EglHelper(null, width, height);
        // EGL contexts are current per thread, so GL reads in feedFrame go to this context only on
        // the thread that built the encoder.
        eglHelper.makeCurrent();
    }

    @Override
    public boolean prepare() {
        setEncoderResolution(width, height);
        setEncoderFps(frameRate);
        setEncoderGop(gop);
        setEncoderBitrate(bitRate);
        setEncoderPreset("veryfast");
        // prepare reports false when the native encoder fails to open.
        if (!openEncoder()) {
            return false;
        }
        return true;
    }

    @Override
    public void drainEncoder(long outputPTSUs) {
        if (frameType == 1) {
            // glReadPixels fills rows from the bottom of the framebuffer, and this path passes
            // mirror true with angle 180; outputPTSUs goes in as the time argument.
            RGBAEncode(pixelBuffer.array(), width, height, true, 180, outputPTSUs);
        } else if (frameType == 2) {
            RGBAEncode(pixelBuffer.array(), width, height, false, 0, outputPTSUs);
        }
    }

    @Override
    public void feedFrame(long pts, Bitmap currentBitmap) {
        // Both paths ignore pts; type 1 reads width×height RGBA pixels from the context current on
        // this thread.
        if (frameType == 1) {
            // read pixel to buffer.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        } else if (frameType == 2) {
            // A null bitmap throws here; the byte count must fit pixelBuffer or put throws
            // BufferOverflowException, and an ARGB_8888 bitmap of width×height fills it exactly.
            ByteBuffer buffer = ByteBuffer.allocate(currentBitmap.getByteCount());
            currentBitmap.copyPixelsToBuffer(buffer);
            byte[] bytes = buffer.array();
            // The clear call resets position, so each frame overwrites from the start.
            pixelBuffer.clear();
            pixelBuffer.put(bytes);
        }
    }

    @Override
    public void stop() {
        closeEncoder();
    }

    @Override
    public void release() {
        // Closing goes through stop, before the EGL objects are released.
        stop();
        if (eglHelper != null) {
            eglHelper.release();
        }
    }

    @Override
    public long computePresentationTime(int currentFrames) {
        // Microseconds, e.g. frame 45 at 30 fps gives 1,500,000; a frameRate of 0 throws
        // ArithmeticException.
        return currentFrames * 1000000L / frameRate;
    }

    @Override
    public void signalEndOfStream(long pts) {
        // Only sets the flag; the next data from onSoftEncodedData carries the end-of-stream flag
        // to the muxer.
        endOfStream = true;
    }
}
