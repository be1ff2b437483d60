package core;

import android.graphics.Bitmap;
import android.media.MediaFormat;

import com.ralrilor.app.common.encoder.Mp4Muxer;

import java.util.concurrent.CyclicBarrier;

/**
 * The encoders' base (AvcEncoder on the device's MediaCodec, SwVideoEncoder on the native x264
 * library): the video's size and rate, the muxer the encoded samples go to, its track, and the
 * steps GenerateVideoViewModel drives frame by frame.
 */
public abstract class BaseVideoEncoder {

    public final Mp4Muxer muxer;
    /** Shared with an audio encoder when one muxes beside it; null for video alone. */
    public final CyclicBarrier cyclicBarrier;
    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;
    /** Key-frame interval in seconds, as MediaFormat takes it. */
    public final int iFrameInterval;
    /** Key-frame interval in frames, as the native encoder takes it. */
    public final int gop;
    public final int colorFormat;
    /** 1: frames drawn through EGL; 2: frames handed over as bitmaps. */
    public final int frameType;
    public int trackIndex = -1;
    public volatile boolean endOfStream = false;
    public EglHelper eglHelper;

    /**
     * iFrameInterval comes in frames (callers pass 48 at 20 fps): it is the native encoder's gop,
     * and MediaFormat gets it in seconds.
     */
    public BaseVideoEncoder(Mp4Muxer muxer, CyclicBarrier cyclicBarrier,
            int width, int height, int bitRate, int frameRate,
            int iFrameInterval, int colorFormat, int frameType) {
        this.muxer = muxer;
        this.cyclicBarrier = cyclicBarrier;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.gop = iFrameInterval;
        this.iFrameInterval = iFrameInterval / frameRate;
        this.colorFormat = colorFormat;
        this.frameType = frameType;
    }

    /** Adds the video track to the muxer; the encoder writes its samples under trackIndex. */
    public void addTrack(MediaFormat format) {
        trackIndex = muxer.addTrack(format);
    }

    /** Opens the encoder; false when it cannot start. */
    public abstract boolean prepare();

    /** The presentation time of frame currentFrames. */
    public abstract long computePresentationTime(int currentFrames);

    /** Hands one frame to the encoder. */
    public abstract void feedFrame(long pts, Bitmap currentBitmap);

    /** Marks the end of the stream; the next drain flags its output so. */
    public abstract void signalEndOfStream(long pts);

    /** Moves what the encoder has produced into the muxer. */
    public abstract void drainEncoder(long outputPTSUs);

    public abstract void stop();

    public abstract void release();
}
