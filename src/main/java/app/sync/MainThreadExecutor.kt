/*
 * Runs work on the Android main thread: directly when already on it, otherwise through a
 * test-injectable executor or a handler bound to the main looper.
 */
package app.sync

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.util.concurrent.Executor

object MainThreadExecutor {
    private val UI_HANDLER = Handler(Looper.getMainLooper())

    @VisibleForTesting
    internal var uiExecutor: Executor? = null

    fun isMainThread(): Boolean {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper == null) return false
        // Before API 23 (M), Looper has no isCurrentThread, so the threads of the main looper and
        // the current looper are compared instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mainLooper.isCurrentThread
        } else {
            val myLooper = Looper.myLooper()
            myLooper != null && mainLooper.thread == myLooper.thread
        }
    }

    fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            // A set uiExecutor replaces the handler only for calls made off the main thread.
            val executor = uiExecutor
            if (executor != null) {
                executor.execute(runnable)
            } else {
                UI_HANDLER.post(runnable)
            }
        }
    }
}
