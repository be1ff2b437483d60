/*
 * Contract for a sink that takes string chunks at long positions; its URL and data may be null.
 */
package app.sync;

import androidx.annotation.Nullable;

public interface ChunkSink {

    void start();

    @Nullable String getUrl();

    @Nullable byte[] getData();

    void writeChunk(long position, String chunk);

    void finish();
}
