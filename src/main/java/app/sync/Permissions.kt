package app.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The permission groups that the app asks for before it writes to shared storage, and the notification permission. */
object Permissions {
    /** Writing a picture to the photo album. */
    val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Saving a picture to the photo album. */
    val SAVE_PERMISSIONS = storage

    /** Whether the app may post notifications: POST_NOTIFICATIONS, asked for from Android 13 (API 33) on. */
    fun hasPermissions(context: Context?): Boolean {
        if (context == null) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermission(context: Context?): Boolean = hasPermissions(context)

    /** MIUI's theme manager sets the lock-screen wallpaper there instead of the system. */
    @JvmStatic
    fun useThemeManager(): Boolean = RomUtils.isDeviceFlagged()

    /** Older MIUI (before Android 7) takes the picture through an ATTACH_DATA chooser. */
    @JvmStatic
    fun useAttachDataChooser(): Boolean = RomUtils.isDeviceFlagged() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
}
