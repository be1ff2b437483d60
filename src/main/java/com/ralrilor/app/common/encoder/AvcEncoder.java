/*
 * Encodes video to H.264 with the platform MediaCodec and writes the output into a shared
 * Mp4Muxer. frameType picks the input path: 1 submits frames drawn on an EGL surface by swapping
 * buffers, and 2 converts each Bitmap to YUV and queues it into a codec input buffer. The caller
 * calls prepare, then alternates feedFrame and drainEncoder, then calls signalEndOfStream and
 * drains until the end-of-stream buffer comes out. When the codec reports its output format,
 * drainEncoder adds the track and, if a CyclicBarrier is given, meets the other parties before and
 * after starting the muxer.
 */
package com.ralrilor.app.common.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import core.BaseVideoEncoder;

public class AvcEncoder extends BaseVideoEncoder {

    public MediaCodec codec;

    /**
     * Reused by every dequeue in drainEncoder, which reads offset, size and flags from it after
     * each call.
     */
    public MediaCodec.BufferInfo mBufferInfo;

    public AvcEncoder(Mp4Muxer mp4Muxer, CyclicBarrier cyclicBarrier,
            int width, int height, int bitRate, int frameRate,
            int iFrameInterval, int colorFormat, int framesType) throws IOException {
        super(mp4Muxer, cyclicBarrier, width, height, bitRate, frameRate, iFrameInterval, colorFormat, framesType);
        mBufferInfo = new MediaCodec.BufferInfo();
        // Throws IOException when the device has no AVC encoder.
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, this.iFrameInterval);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    @Override
    public boolean prepare() {
        codec.start();
        return true;
    }

    @Override
    public void drainEncoder(long outputPTSUs) {
        while (true) {
            // Waits up to 10,000 µs; a non-negative result is an output buffer index and a
            // negative one is a status code.
            int encoderStatus = codec.dequeueOutputBuffer(mBufferInfo, 10000L);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Before end of stream, no output means return so the caller can feed more frames;
                // after it, polling goes on until the buffer flagged end of stream arrives.
                if (!endOfStream) {
                    break;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (muxer.isStarted()) {
                    throw new RuntimeException("format changed twice");
                }
                // now that we have the Magic Goodies, start the muxer
                addTrack(codec.getOutputFormat());
                // The first await holds until every party has added its track, since MediaMuxer
                // takes no tracks once started; an interrupt restores the flag, and it and a
                // broken barrier both return without starting the muxer.
                if (cyclicBarrier != null) {
                    try {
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
                muxer.start();
                // The second await holds until every party is past the start step, so none writes
                // a sample earlier; failures here are only printed.
                if (cyclicBarrier != null) {
                    try {
                        cyclicBarrier.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (BrokenBarrierException e) {
                        e.printStackTrace();
                    }
                }
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = codec.getOutputBuffer(encoderStatus);
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    mBufferInfo.size = 0;
                }
                // A zero size, as for an emptied config buffer or a bare end-of-stream buffer,
                // writes nothing.
                if (mBufferInfo.size != 0) {
                    if (!muxer.isStarted()) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                    muxer.writeSample(trackIndex, encodedData, mBufferInfo);
                }
                // Every dequeued index goes back to the codec, written or not; false means nothing
                // is rendered to a surface.
                codec.releaseOutputBuffer(encoderStatus, false);

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }

    @Override
    public void feedFrame(long pts, Bitmap currentBitmap) {
        if (frameType == 1) {
            if (eglHelper != null) {
                // The time stamp, in nanoseconds for this path, is set only when a window surface
                // exists; the swap happens either way.
                if (eglHelper.windowSurface != null) {
                    EGLExt.eglPresentationTimeANDROID(eglHelper.eglDisplay, eglHelper.eglSurface, pts);
                    eglHelper.checkEglError("eglPresentationTimeANDROID");
                }
                EGL14.eglSwapBuffers(eglHelper.eglDisplay, eglHelper.eglSurface);
                eglHelper.checkEglError("eglSwapBuffers");
            }
        } else if (frameType == 2) {
            // If no input buffer frees within 10 ms, this frame is dropped; the end of stream
            // waits for one, as drainEncoder polls until it comes out.
            int index = codec.dequeueInputBuffer(10000L);
            while (index < 0 && endOfStream) index = codec.dequeueInputBuffer(10000L);
            // With endOfStream set, the buffer is queued empty with the end-of-stream flag;
            // signalEndOfStream reaches here with a null bitmap.
            if (index >= 0) {
                if (endOfStream) {
                    codec.queueInputBuffer(index, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    return;
                }
                if (currentBitmap == null) return;
                // Size of a 4:2:0 frame, a full luma plane plus two quarter chroma planes: 640×480
                // gives 307,200 + 153,600 = 460,800 bytes.
                int yuvLen = width * height * 3 / 2;
                byte[] NV12 = new byte[yuvLen];
                YuvUtils.bitmapToYUV(currentBitmap, NV12, colorFormat);
                ByteBuffer yuvBuffer = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    yuvBuffer = codec.getInputBuffer(index);
                } else {
                    ByteBuffer[] inputBuffers = codec.getInputBuffers();
                    yuvBuffer = inputBuffers[index];
                }
                (yuvBuffer).clear();
                // The clear call resets position to 0; this put throws BufferOverflowException if
                // the codec buffer is smaller than yuvLen.
                yuvBuffer.put(NV12);
                codec.queueInputBuffer(index, 0, yuvLen, pts, 0);
            }
        }
    }

    @Override
    public void stop() {
        codec.stop();
    }

    @Override
    public void release() {
        codec.release();
        if (eglHelper != null) {
            eglHelper.release();
        }
    }

    @Override
    public long computePresentationTime(int currentFrames) {
        if (frameType != 2) {
            // Nanoseconds for surface input: frame 30 at 30 fps gives 30 × 1,000,000,000 / 30 =
            // 1,000,000,000; the long literal keeps the product out of int range.
            return currentFrames * 1000000000L / frameRate;
        }
        // Microseconds, as queueInputBuffer takes them: frame 30 at 30 fps gives 1,000,000. A
        // frameRate of 0 throws ArithmeticException.
        return currentFrames * 1000000L / frameRate;
    }

    @Override
    public void signalEndOfStream(long pts) {
        // Set first, because feedFrame only queues the end-of-stream buffer when this flag is
        // already true, and drainEncoder keeps polling once it is.
        endOfStream = true;
        if (frameType == 1) {
            // Surface input has no input buffers, so end of stream is signalled on the codec.
            codec.signalEndOfInputStream();
        } else if (frameType == 2) {
            feedFrame(pts, null);
        }
    }
}
