/*
 * Writes a bitmap as a JPEG into the device album, under a folder named after the app name string.
 * It runs on a background thread, then shows a success toast and notifies the optional callback on
 * completion.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.graphics.Bitmap

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tapjoy.sdk.R

import app.sync.CrashReporter as ExceptionReporter
import com.blankj.utilcode.util.ImageUtils
import app.sync.ResourceStringProvider as ResourceHelper
import app.sync.SaveCallback

class SaveColoredBitmapTask(private val bitmap: Bitmap, private val callback: SaveCallback?) : ThreadUtils.SimpleTask<Any>() {

    override fun doInBackground(): Any {
        return try {
            // Success means save2Album returned a non-null result. Exceptions are reported and
            // turned into false.
            ImageUtils.save2Album(bitmap, ResourceHelper.getString(R.string.app_name), Bitmap.CompressFormat.JPEG) != null
        } catch (e: Exception) {
            ExceptionReporter.get().report(e)
            false
        }
    }

    override fun onSuccess(result: Any?) {
        // Anything other than true, including null, goes to onFailure with no toast.
        when (result) {
            true -> {
                ToastUtils.showShort(ResourceHelper.getString(com.ralrilor.game.pbn.R.string.edit_save_success))
                callback?.onSuccess()
            }
            else -> {
                callback?.onFailure()
            }
        }
    }
}
