package app.sync

/** Checks on the video files that the live wallpaper plays. */
object FileUtils {
    private val videoExtensions = setOf("mp4", "3gp", "webm", "mkv", "m4v")

    /** Whether the path names a video container the wallpaper's player can read. */
    @JvmStatic
    fun isSupported(path: String?): Boolean =
        path != null && path.substringAfterLast('.', "").lowercase() in videoExtensions
}
