/*
 * Reads one buffer of a download stream per fetch call and writes it to a block output sink tagged
 * with the task id. It first checks for interruption and for the network, then adds the byte count
 * to the chain. The chain is flushed only when the progress dispatcher reports a progress moment.
 */
package app.sync;

import androidx.annotation.NonNull;

import com.ralrilor.app.common.download.DownloadTask;

import java.io.IOException;
import java.io.InputStream;

public class StreamDataSource implements DataFetcher {
    public final int taskId;
    public final InputStream inputStream;
    public final byte[] buffer;
    public final BlockOutputStream sink;
    public final DownloadTask downloadConfig;
    public final ProgressDispatcher tracker;

    public StreamDataSource(int taskId, @NonNull InputStream inputStream, @NonNull BlockOutputStream sink, DownloadTask downloadConfig){
        this.taskId = taskId;
        this.inputStream = inputStream;
        // The buffer is allocated once at the size set in the download config and reused by every
        // fetch.
        this.buffer = new byte[downloadConfig.getReadBufferSize()];
        this.sink = sink;
        this.downloadConfig = downloadConfig;
        this.tracker = DownloadCore.getInstance().progressDispatcher();
    }
    @Override
    public long fetch(DownloadChain chain) throws IOException {
        // Checked before any read, so an interrupted chain stops with the shared
        // InterruptException.SIGNAL instead of consuming more of the stream.
        if (chain.getCache().isInterrupted()) {
            throw InterruptException.SIGNAL;
        }

        DownloadCore.getInstance().downloadStrategy().checkNetwork(chain.getTask());

        int read = inputStream.read(buffer);
        // -1 marks the end of the stream. It is returned without writing anything or counting any
        // bytes.
        if (read == -1) {
            return read;
        }
        sink.write(taskId, buffer, read);
        chain.addBytes(read);
        // Byte counts build up on every read, but a flush happens only at progress moments, which
        // limits how often progress is reported.
        if (tracker.isProgressMoment(downloadConfig)) {
            chain.flush();
        }
        return read;
    }
}
