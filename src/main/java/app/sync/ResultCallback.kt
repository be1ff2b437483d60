/*
 * A single-method interface, so callers can pass notifyResult as a lambda.
 */
package app.sync

fun interface ResultCallback {
    fun notifyResult(result: String, success: Boolean, live: Long)
}
