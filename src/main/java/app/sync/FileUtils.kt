package app.sync

import java.io.File

/** Checks on the video files that the live wallpaper plays, and the folders files are saved in. */
object FileUtils {
    private val videoExtensions = setOf("mp4", "3gp", "webm", "mkv", "m4v")

    /** Whether the path names a video container the wallpaper's player can read. */
    @JvmStatic
    fun isSupported(path: String?): Boolean =
        path != null && path.substringAfterLast('.', "").lowercase() in videoExtensions

    /** Creates the folder at [path], with its parents, unless it is there; true when it is there afterwards. */
    @JvmStatic
    fun ensureDir(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }
}
