package core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Reads H.264 Annex B streams: whether a start code (00 00 01 or 00 00 00 01) begins at the
 * buffer's position, never reading past the sample's size.
 */
public class AnnexBParser {

    public static class StartCodeInfo {
        public boolean isStartCode;
        public int startCodeLength;
    }

    /** Looks at the buffer's position without moving it. */
    public StartCodeInfo securityGetCurrentNalUnit(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        StartCodeInfo result = new StartCodeInfo();
        int pos = buffer.position();
        int end = info.offset + info.size;
        if (pos + 3 <= end && buffer.get(pos) == 0 && buffer.get(pos + 1) == 0) {
            if (buffer.get(pos + 2) == 1) {
                result.isStartCode = true;
                result.startCodeLength = 3;
            } else if (pos + 4 <= end && buffer.get(pos + 2) == 0 && buffer.get(pos + 3) == 1) {
                result.isStartCode = true;
                result.startCodeLength = 4;
            }
        }
        return result;
    }
}
