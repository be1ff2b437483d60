/*
 * Saves a finished colored bitmap to the photo album, asking for WRITE_EXTERNAL_STORAGE first when
 * needed. checkAndSave2PhotoAlbum stores the bitmap, then saves at once if permission is held.
 * Otherwise it runs a PermissionRequest: a grant triggers the save, and a denial with shouldShow
 * opens PermissionsExplainDialog wired to SaveColoredPermissionCallback. The write itself runs in
 * SaveColoredBitmapTask on a cached thread pool.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ThreadUtils
import com.ralrilor.game.pbn.modules.fillcolor.dialog.PermissionsExplainDialog

import app.sync.PermissionCallback
import app.sync.PermissionRequest
import app.sync.SaveCallback

class SaveColoredViewModel : ViewModel() {

    /**
     * Holds the last bitmap passed in, so save2PhotoAlbum can save it again without the caller
     * supplying it.
     */
    var coloredBitmap: Bitmap? = null

    private fun save(bitmap: Bitmap, callback: SaveCallback? = null) {
        // Returns immediately; the result comes later through the task's onSuccess and the
        // optional callback.
        ThreadUtils.executeByCached(SaveColoredBitmapTask(bitmap, callback))
    }

    private fun showExplainDialog(activity: FragmentActivity, callback: SaveCallback?) {
        val tag = "PermissionsExplainDialog"
        val fm = activity.supportFragmentManager
        val explainDialog = PermissionsExplainDialog().apply {
            setOnDialogCallbackListener(SaveColoredPermissionCallback(activity, callback))
        }
        explainDialog.show(fm, tag)
    }


    fun checkAndSave2PhotoAlbum(activity: FragmentActivity, bitmap: Bitmap, callback: SaveCallback? = null) {
        coloredBitmap = bitmap
        if (PermissionRequest.isGranted(activity, WRITE_EXTERNAL_STORAGE)) {
            save(bitmap, callback)
        } else {
            val permanentDenied = PermissionRequest.isPermanentlyDenied(activity, WRITE_EXTERNAL_STORAGE)
            "save2PhotoAlbum: permanentDenied:$permanentDenied"
            val permissionRequest = PermissionRequest(activity)
            permissionRequest.addPermission(WRITE_EXTERNAL_STORAGE)
            permissionRequest.request(object : PermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, isAllGranted: Boolean) {
                    save(bitmap, callback)
                }

                override fun onDenied(permissions: MutableList<String>?, shouldShow: Boolean) {
                    // When shouldShow is false, no dialog is shown and the callback is never
                    // called, so the caller gets no result.
                    if (shouldShow) {
                        showExplainDialog(activity, callback)
                    }
                }
            })
        }
    }

    public override fun onCleared() {
        super.onCleared()


    }

    fun save2PhotoAlbum() {
        // Does nothing if no bitmap was stored. No callback is passed, so only the success toast
        // signals the outcome.
        coloredBitmap?.let { save(it) }
    }
}
