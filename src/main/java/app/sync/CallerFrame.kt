/*
 * Frames form a chain through the nullable callerFrame, each with an optional stack element.
 */
package app.sync

interface CallerFrame {
    val callerFrame: CallerFrame?
    val stackTraceElement: StackTraceElement?
}
