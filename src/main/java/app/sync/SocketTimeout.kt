/*
 * Implements the watchdog's hooks for a socket. It builds a SocketTimeoutException with the
 * message "timeout", and closes the socket when the timeout fires.
 */
package app.sync

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * An `Timeout` that controls a [Socket]: the socket is closed when the timeout fires.
 */
class SocketTimeout(val socket: Socket) : TimeoutWatchdog() {

    override fun newTimeoutException(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            // The cause is attached only when one is given, so a plain timeout has none.
            if (cause != null) {
                initCause(cause)
            }
        }
    }

    /**
     * Failures while closing are logged, not thrown, so the watchdog keeps running after a close
     * that goes wrong.
     */
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is swallowed only when isAndroidGetsocknameError flags it; every
            // other assertion error is rethrown.
            if (e.isAndroidGetsocknameError) logger.log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e
            ) else throw e
        }
    }
}
