/*
 * Wraps a MediaMuxer that writes MPEG-4 to a file path and records whether it was started.
 * Encoders add their tracks, start it once, then write samples; stop reaches MediaMuxer only after
 * start.
 */
package com.ralrilor.app.common.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp4Muxer {

    public MediaMuxer muxer;

    /**
     * Set only by start; the encoders check it to reject a second format and samples written too
     * early.
     */
    public boolean started = false;


    public Mp4Muxer(String outFilePath) throws IOException {
        this.muxer = new MediaMuxer(outFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public int addTrack(@NonNull MediaFormat trackFormat) {
        return muxer.addTrack(trackFormat);
    }

    public boolean isStarted() {
        return started;
    }

    public void writeSample(int trackIndex, @NonNull ByteBuffer buffer, @NonNull MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, buffer, bufferInfo);
    }

    public void start() {
        muxer.start();
        started = true;
    }

    /**
     * MediaMuxer.stop throws unless started; any failure here is passed on to the caller.
     */
    public void stop() {
        if (isStarted()) {
            try {
                muxer.stop();
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public void release() {
        // Failures on release are swallowed, so cleanup code calling this goes on.
        try {
            muxer.release();
        } catch (Exception e) {
        }
    }
}
