/*
 * Saves a coloured bitmap to the photo album on an IO thread, and asks for storage permission
 * first when it is missing. saveToPhotoAlbum stores the bitmap in pendingBitmap. It then either
 * saves at once or requests permission and saves from the granted callback. A permanent denial
 * opens an explanation dialog whose buttons lead to the app's settings page or report failure.
 * SaveBitmapTask does the write in the background and reports the outcome through SaveCallback.
 * retrySave reuses pendingBitmap without a callback, so it only acts after saveToPhotoAlbum has
 * set that field.
 */
package app.sync

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import androidx.core.app.ActivityCompat
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.fillcolor.dialog.PermissionsExplainDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R

class SaveBitmapViewModel : ViewModel() {
    /**
     * Last bitmap handed to saveToPhotoAlbum, kept so retrySave can save it again; stays null
     * until the first save attempt.
     */
    private var pendingBitmap: Bitmap? = null

/**
 * d() returns true only when saveBitmap throws nothing and returns a result. Any exception goes to Crashlytics and is
 * reported as false, so a failed save never crashes.
 */
class SaveBitmapTask(private val bitmap: Bitmap, private val callback: SaveCallback?) :
    ThreadUtils.SimpleTask<Boolean>() {
    override fun doInBackground(): Boolean {
        try {
            // save2Album returns null when the write fails, so only a non-null result counts as
            // saved; the album is named from the app_name string.
            return ImageUtils.save2Album(bitmap, ResourceStringProvider.getString(R.string.app_name), Bitmap.CompressFormat.JPEG) != null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    /**
     * A null result takes the failure path too, because only an exact true shows the toast and
     * calls onSuccess.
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
    callback: SaveCallback?
) {
    pendingBitmap = coloredBitmap

    if (!PermissionUtils.isGranted(*Permissions.storage)) {
        // Used only in the log line; the branch that follows decides from deniedForever instead.
        val permanentDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, Permissions.storage[0])
        Log.d("hj", "save2PhotoAlbum: permanentDenied:$permanentDenied")
        PermissionUtils.permission(*Permissions.storage).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissions: MutableList<String>) {
                Log.d("hj", "onGranted: ")
                saveBitmapAsync(coloredBitmap, callback)
            }

            override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                // Only a permanent denial opens the explanation dialog; an ordinary denial neither
                // saves nor calls the callback.
                val doNotAskAgain = deniedForever.isNotEmpty()
                if (doNotAskAgain) showPermissionExplainDialog(activity, callback)
                Log.d("hj", "onDenied: ")
            }
        }).request()
    } else {
        saveBitmapAsync(coloredBitmap, callback)
    }
}

fun saveBitmapAsync(bitmap: Bitmap, callback: SaveCallback? = null) {
    // Each call wraps the bitmap and callback in a new SaveBitmapTask on ThreadUtils' IO pool;
    // onSuccess reports the result when the task ends.
    ThreadUtils.executeByIo(SaveBitmapTask(bitmap, callback))
}

fun retrySave() {
    // Does nothing while no bitmap is stored; with no callback passed, the success toast is the
    // only visible result.
    pendingBitmap?.let { saveBitmapAsync(it) }
}

fun showPermissionExplainDialog(
    activity: FragmentActivity,
    callback: SaveCallback?
) {
    val manager = activity.supportFragmentManager
    val permissionExplainsDialog =
        PermissionsExplainDialog()
    permissionExplainsDialog.setResultListener(object : BaseDialogFragment.DialogCallback {
        override fun onResult(resultCode: Int, state: String) {
            // Code 0 opens this app's system settings page; 1 and 2 report failure and tell the
            // user to allow the permission in settings; any other code is ignored.
            when (resultCode) {
                0 -> {
                    PermissionUtils.launchAppDetailsSettings()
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
