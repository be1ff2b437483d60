/*
 * Saves a video file into the shared video folder when storage permission is held, and asks for
 * the permission first when it is missing. Once permission is granted, insertIntoAlbum copies the
 * file on an IO thread under a timestamped name and broadcasts a media scan. On success, a toast
 * shows and the optional callback runs. A permanent denial opens an explanation dialog whose
 * result either sends the user to the app settings or shows a toast.
 */
package app.sync

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import java.io.File
import java.text.SimpleDateFormat
import app.sync.Clock as TimeSource
import app.sync.ResourceStringProvider as AppStrings

class VideoSaveViewModel : ViewModel() {

    fun requestSaveToAlbum(
        activity: FragmentActivity,
        videoFile: File,
        callback: SaveCallback?
    ) {
        if (PermissionUtils.hasPermissions(activity, *Permissions.STORAGE)) {
            insertIntoAlbum(videoFile, callback)
        } else {
            Log.d("hj", "save2PhotoAlbum: permanentDenied:${PermissionUtils.isPermanentDenied(activity, *Permissions.STORAGE)}")
            PermissionUtils.request(activity)
                .permission(*Permissions.STORAGE)
                .callback(object : PermissionListener {
                    override fun onGranted(permissions: List<String>, isPermanent: Boolean) {
                        Log.d("hj", "onGranted: ")
                        insertIntoAlbum(videoFile, callback)
                    }

                    override fun onDenied(permissions: List<String>, isPermanent: Boolean) {
                        super.onDenied(permissions, isPermanent)
                        // Only a permanent denial shows the explanation dialog; an ordinary denial
                        // just logs and ends the request, so the callback never runs.
                        if (isPermanent) {
                            showPermissionExplainDialog(activity)
                        }
                        Log.d("hj", "onDenied: ")
                    }
                })
        }
    }

    private fun insertIntoAlbum(video: File, callback: SaveCallback?) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean?>() {
            // Returns true on every path that completes; an exception from the copy or the
            // broadcast ends the task before onSuccess, so neither the toast nor the callback
            // fires.
            override fun doInBackground(): Boolean {
                val file = File(buildSavePath())
                FileUtils.copyFile(video, file)
                // The scan request asks the media store to index the copy so that it appears in
                // the album.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                Utils.getApp().sendBroadcast(intent)
                return true
            }

            override fun onSuccess(result: Boolean?) {
                ToastUtils.showShort(AppStrings.get(R.string.success_saved))
                callback?.onSuccess()
            }
        })
    }

    private fun buildSavePath(): String {
        val dirName = AppPathUtils.getVideoDir()
        if (!FileUtils.exists(dirName)) {
            FileUtils.mkdirs(dirName)
        }
        // Uses second-level resolution in the default locale and time zone; the name becomes
        // "ColorTime_" plus that text plus ".mp4".
        val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(TimeSource.now())
        val fileName = "ColorTime_%s.mp4".format(dateFormat)
        return dirName + File.separator + fileName
    }

    private fun showPermissionExplainDialog(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val dialog = PermissionExplainDialog()
        dialog.setResultListener(ExplainCallback(activity))
        dialog.show(fm, "PermissionsExplainDialog")
    }

    class ExplainCallback(val activity: FragmentActivity) : BaseDialogFragment.ResultListener {
        override fun onResult(code: Int, state: String) {
            // Code 0 opens the app settings for the storage permissions, codes 1 and 2 show a
            // short hint toast, and any other code does nothing.
            when(code) {
                0 -> {
                    PermissionUtils.openAppSettings(activity, *Permissions.STORAGE)
                }
                1, 2 -> {
                    ToastUtils.showShort(AppStrings.get(R.string.permission_simple))
                }
            }
        }
    }
}
