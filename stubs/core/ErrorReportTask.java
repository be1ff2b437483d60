// Stand-in for the launch SDK's core.ErrorReportTask (the SDK is not in the tree and not served),
// written from TaskActivity's use alone: the SDK's error reporting is not rebuilt, so the error is
// written to the log.
package core;

import android.util.Log;

public class ErrorReportTask implements Runnable {
    private final Throwable error;

    public ErrorReportTask(Throwable error) {
        this.error = error;
    }

    @Override
    public void run() {
        Log.w("LAUNCH_SDK", "launch failed", error);
    }
}
