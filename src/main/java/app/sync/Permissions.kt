package app.sync

import android.Manifest

/** The permission groups that the app asks for before it writes to shared storage. */
object Permissions {
    /** Writing a picture to the photo album. */
    val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Saving a picture to the photo album. */
    val SAVE_PERMISSIONS = storage
}
