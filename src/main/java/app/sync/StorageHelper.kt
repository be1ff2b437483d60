package app.sync

import android.os.Build
import android.os.Environment

/** Which files the app may read directly under scoped storage. */
object StorageHelper {
    /** Before Android 10, or with legacy storage kept, every readable path may be opened directly. */
    @JvmStatic
    fun isLegacyStorage(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()

    /** A path inside the app's own data or external files folders (named by its package). */
    @JvmStatic
    fun isAppOwnedPath(path: String?, packageName: String): Boolean =
        path != null && (path.contains("/Android/data/$packageName/") || path.contains("/data/$packageName/") ||
                path.contains("/data/user/0/$packageName/"))
}
