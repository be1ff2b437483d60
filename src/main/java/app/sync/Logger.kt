package app.sync

import android.util.Log

/**
 * The app's logger. Callers either log straight away under the default tag
 * (`Logger.d(msg)`, `Logger.log(msg)`, `Logger.log(tag, msg)`) or take a tagged logger first
 * (`Logger.tag("clock_in").info(msg)`; `tagged`, `withTag` and `e(tag)` give the same).
 */
object Logger {

    const val DEFAULT_TAG = "Logger"

    /** The logger under the default tag (`Logger.global.log(...)`, `Logger.root.log(...)`). */
    @JvmStatic
    val global = TaggedLogger(DEFAULT_TAG)

    @JvmStatic
    val root: TaggedLogger
        get() = global

    @JvmStatic
    fun tag(tag: String) = TaggedLogger(tag)

    @JvmStatic
    fun tagged(tag: String) = TaggedLogger(tag)

    @JvmStatic
    fun withTag(tag: String) = TaggedLogger(tag)

    @JvmStatic
    fun forTag(tag: String) = TaggedLogger(tag)

    /**
     * Logs [msg] as an error under the default tag and returns a logger tagged [msg], so both
     * `Logger.e("message")` and `Logger.e("tag").e("message")` work.
     */
    @JvmStatic
    fun e(msg: String): TaggedLogger {
        global.e(msg)
        return TaggedLogger(msg)
    }

    @JvmStatic
    fun v(msg: String) = global.v(msg)

    @JvmStatic
    fun d(msg: String) = global.d(msg)

    @JvmStatic
    fun i(msg: String) = global.i(msg)

    @JvmStatic
    fun debug(msg: String) = global.d(msg)

    @JvmStatic
    fun info(msg: String) = global.i(msg)

    @JvmStatic
    fun error(msg: String) = global.e(msg)

    @JvmStatic
    fun log(msg: String) = global.d(msg)

    @JvmStatic
    fun log(tag: String, msg: String) = TaggedLogger(tag).d(msg)

    @JvmStatic
    fun logMessage(msg: String) = global.d(msg)

    @JvmStatic
    fun logError(tag: String, msg: String) = TaggedLogger(tag).e(msg)

    @JvmStatic
    fun print(msg: String) = global.d(msg)

    @JvmStatic
    fun printDebug(msg: String) = global.d(msg)

    @JvmStatic
    fun printInfo(msg: String) = global.i(msg)

    /** Logs [e] with its stack trace. */
    @JvmStatic
    fun logException(e: Throwable) = global.e(e)
}

/** A logger bound to one tag. The one-letter members are the levels some callers name that way. */
class TaggedLogger(val tag: String) {

    fun v(msg: String) {
        Log.v(tag, msg)
    }

    fun d(msg: String) {
        Log.d(tag, msg)
    }

    fun i(msg: String) {
        Log.i(tag, msg)
    }

    fun e(msg: String) {
        Log.e(tag, msg)
    }

    fun e(t: Throwable) {
        Log.e(tag, t.message, t)
    }

    fun verbose(msg: String) = v(msg)

    fun debug(msg: String) = d(msg)

    fun info(msg: String) = i(msg)

    fun warn(msg: String) {
        Log.w(tag, msg)
    }

    fun error(msg: String) = e(msg)

    fun error(t: Throwable) = e(t)

    fun log(msg: String) = d(msg)

    fun logInfo(msg: String) = i(msg)

    fun logException(t: Throwable) = e(t)
}
