package app.sync

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R

class SaveBitmapViewModel : ViewModel() {
    private var pendingBitmap: Bitmap? = null

/**
 * d() returns true only when saveBitmap throws nothing. Any exception goes to Crashlytics and is
 * reported as false, so a failed save never crashes.
 */
class SaveBitmapTask(private val bitmap: Bitmap, private val callback: ResultCallback?) :
    ThreadUtils.SimpleTask<Boolean>() {
    override fun doInBackground(): Boolean {
        try {
            BitmapUtils.saveBitmap(bitmap, ResourceStringProvider.getString(R.string.app_name), Bitmap.CompressFormat.JPEG)
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    /**
     * A false or null result both go to onFailure. The success toast appears only when the result
     * is true.
     */
    override fun onSuccess(result: Boolean?) {
        if (result == true) {
            // 保存图片成功
            ToastUtils.showShort(ResourceStringProvider.getString(2131952705))
            callback?.onSuccess()
        } else {
            callback?.onFailure()
        }
    }
}

fun saveToPhotoAlbum(
    activity: FragmentActivity,
    coloredBitmap: Bitmap,
    callback: ResultCallback?
) {
    // Stored before the permission check, so retrySave can save the same bitmap later even when
    // this request is denied.
    pendingBitmap = coloredBitmap

    if (!PermissionUtils.isGranted(activity, Permissions.storage)) {
        // Used only in the log line. Whether the settings dialog appears is decided by
        // doNotAskAgain in onDenied.
        val permanentDenied = PermissionUtils.isPermanentlyDenied(activity, Permissions.storage)
        Log.d("hj", "save2PhotoAlbum: permanentDenied:$permanentDenied")
        PermissionUtils.request(activity).permission(Permissions.storage).listener(object : PermissionListener {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                Log.d("hj", "onGranted: ")
                saveBitmapAsync(coloredBitmap, callback)
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                // An ordinary denial leaves the callback untouched. Only a do-not-ask-again denial
                // leads to the explain dialog.
                if (doNotAskAgain) showPermissionExplainDialog(activity, callback)
                Log.d("hj", "onDenied: ")
            }
        })
    } else {
        saveBitmapAsync(coloredBitmap, callback)
    }
}

fun saveBitmapAsync(bitmap: Bitmap, callback: ResultCallback? = null) {
    ThreadUtils.executeByIo(SaveBitmapTask(bitmap, callback))
}

fun retrySave() {
    // Does nothing if no bitmap was stored. No callback is passed, so only the success toast
    // reports the outcome.
    pendingBitmap?.let { saveBitmapAsync(it) }
}

fun showPermissionExplainDialog(
    activity: FragmentActivity,
    callback: ResultCallback?
) {
    val manager = activity.supportFragmentManager
    val permissionExplainsDialog =
        PermissionExplainDialog()
    permissionExplainsDialog.setResultListener(object : ResultListener {
        override fun onResult(resultCode: Int, state: String) {
            // Code 0 opens app settings without notifying the callback. Codes 1 and 2 report
            // failure and show a toast. Any other code is ignored.
            when (resultCode) {
                0 -> {
                    PermissionUtils.openAppSettings(activity, Permissions.storage)
                }

                1, 2 -> {
                    callback?.onFailure()
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.permission_allow_in_settings))
                }
            }
        }
    })
    permissionExplainsDialog.show(manager, "PermissionsExplainDialog")
}

    override fun onCleared() {
        super.onCleared()
    }
}
