package app.sync

import android.util.Log

/**
 * Logs a failed server call: its code (HTTP status, or -200/-201 for a call that got no
 * answer), the path, the request parameters, a message and the error.
 */
object ErrorLogger {
    private const val TAG = "http"

    fun log(code: Int, url: String, params: String, msg: String, e: Throwable) {
        Log.e(TAG, "$code $url $params: $msg", e)
    }

    fun report(code: Int, url: String, params: String, msg: String, e: Throwable) {
        log(code, url, params, msg, e)
    }
}
