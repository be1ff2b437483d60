/*
 * Copies a recorded video into the public Movies directory under a timestamped name, then
 * broadcasts a media scan so the gallery picks it up. checkAndSaveVideo saves at once when
 * WRITE_EXTERNAL_STORAGE is held. Otherwise it requests the permission, saving on grant, and shows
 * PermissionsExplainDialog with SaveVideoPermissionCallback on a denial that should be explained.
 * The copy runs on the calling thread.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Environment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SDCardUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.dialog.PermissionsExplainDialog

import java.io.File
import java.text.SimpleDateFormat

import app.sync.Clock
import com.blankj.utilcode.util.FileUtils
import app.sync.PermissionCallback
import app.sync.PermissionRequest
import app.sync.ResourceStringProvider as ResourceHelper
import app.sync.SaveCallback

class SaveVideoViewModel : ViewModel() {

    private var videoFile: File? = null

    /**
     * The name follows ColorTime_yyyy_MM_dd_HH_mm_ss.mp4 at one-second resolution, so two saves
     * within the same second get the same path.
     */
    private fun geVideoFilePath(): String {
        val parentPath: String = if (SDCardUtils.isSDCardEnableByEnvironment()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
        } else ""
        // Creates the parent directory if it is missing, so the copy has somewhere to write.
        if (!FileUtils.isFileExists(parentPath)) {
            FileUtils.createOrExistsDir(parentPath)
        }
        return StringBuilder(parentPath).append(File.separator)
                .append(String.format("ColorTime_%s.mp4", SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Clock.now())))
                .toString()
    }

    private fun save(file: File, callback: SaveCallback?) {
        val path = geVideoFilePath()
        val destFile = File(path)
        val copied = if (file.isDirectory) {
            FileUtils.copy(file, destFile, null)
        } else {
            FileUtils.copy(file, destFile, null)
        }
        // On a failed copy, no scan broadcast and no toast are sent; only onFailure is called.
        if (!copied) {
            callback?.onFailure()
            return
        }
        // 最后通知图库更新
        Utils.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)))


        // The toast is shown before the callback, on whichever thread called save.
        ToastUtils.showShort(ResourceHelper.getString(R.string.edit_save_video_success))
        callback?.onSuccess()
    }

    private fun showExplainDialog(activity: FragmentActivity) {
        val tag = "PermissionsExplainDialog"
        val fm = activity.supportFragmentManager
        val explainDialog = PermissionsExplainDialog().apply {
            setOnDialogCallbackListener(SaveVideoPermissionCallback(activity))
        }
        explainDialog.show(fm, tag)
    }


    fun checkAndSaveVideo(activity: FragmentActivity, file: File, callback: SaveCallback? = null) {
        videoFile = file
        if (PermissionRequest.isGranted(activity, WRITE_EXTERNAL_STORAGE)) {
            save(file, callback)
        } else {
            val permanentDenied = PermissionRequest.isPermanentlyDenied(activity, WRITE_EXTERNAL_STORAGE)
            "save2PhotoAlbum: permanentDenied:$permanentDenied"
            val permissionRequest = PermissionRequest(activity)
            permissionRequest.addPermission(WRITE_EXTERNAL_STORAGE)
            permissionRequest.request(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, isAllGranted: Boolean) {
                    save(file, callback)
                }

                override fun onDenied(permissions: MutableList<String>?, shouldShow: Boolean) {
                    // When shouldShow is false, nothing happens and the callback is never called.
                    if (shouldShow) {
                        showExplainDialog(activity)
                    }
                }
            })
        }
    }

}
