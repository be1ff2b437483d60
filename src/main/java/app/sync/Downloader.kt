package app.sync

/** Holds the listener that file downloads (drawing packages, finished videos) report to. */
object Downloader {
    interface DownloadListener {
        fun onStart()

        fun onSuccess()

        fun onProgressChanged(progress: Int)

        fun onFailure(code: Int, e: Exception?)
    }
}
