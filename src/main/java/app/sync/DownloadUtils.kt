package app.sync

import android.os.Build

/** How the live wallpaper's player is handed a video: a file path or a content/web URI. */
object DownloadUtils {
    /** A plain file path (absolute or file:), as opposed to a content:// or http(s) URI. */
    @JvmStatic
    fun isFilePath(path: String?): Boolean =
        path != null && (path.startsWith("/") || path.startsWith("file:"))

    /** Before scoped storage every video path is opened as a file. */
    @JvmStatic
    fun preferFileUri(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}
