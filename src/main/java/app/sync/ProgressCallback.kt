/*
 * Declares a listener with one method for fractional progress and one for completion.
 */
package app.sync

interface ProgressCallback {
    /**
     * 進度回調
     */
    fun onProgress(progress: Float)

    fun onFinished()
}
