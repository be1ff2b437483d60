package app.sync

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

/** Hears how a permission request ended. */
interface PermissionCallback {
    fun onGranted(permissions: MutableList<String>?, isAllGranted: Boolean)

    /** shouldShow: some permission was denied for good, so only the settings can grant it now. */
    fun onDenied(permissions: MutableList<String>?, shouldShow: Boolean)
}

/** Asks the user for the permissions added, through the system dialog (blankj PermissionUtils). */
class PermissionRequest(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()

    fun addPermission(permission: String) {
        permissions.add(permission)
    }

    fun request(callback: PermissionCallback) {
        val asked = permissions.toList()
        PermissionUtils.permission(*asked.toTypedArray()).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(granted: MutableList<String>) {
                callback.onGranted(granted, granted.containsAll(asked))
            }

            override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                callback.onDenied(denied, deniedForever.isNotEmpty())
            }
        }).request()
    }

    companion object {
        fun isGranted(context: Context, permission: String): Boolean = PermissionUtils.isGranted(permission)

        /** Denied, and the system will not ask again: no rationale is offered any more. */
        fun isPermanentlyDenied(activity: FragmentActivity, permission: String): Boolean =
            !PermissionUtils.isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
