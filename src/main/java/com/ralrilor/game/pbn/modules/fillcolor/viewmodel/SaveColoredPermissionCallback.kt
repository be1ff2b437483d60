/*
 * Handles the result of the permission explanation dialog when saving a picture. Action 0 opens
 * the app's system settings page. Actions 1 and 2 report failure to the callback and show a toast.
 * Any other action does nothing.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

import com.blankj.utilcode.util.PermissionUtils
import app.sync.ResourceStringProvider as ResourceHelper
import app.sync.SaveCallback

class SaveColoredPermissionCallback(private val activity: FragmentActivity, private val callback: SaveCallback?) : BaseDialogFragment.DialogCallback {
    override fun onResult(action: Int, state: String) {
        when (action) {
            0 -> {
                // No callback method is called on this path, so the caller gets neither success
                // nor failure from it.
                PermissionUtils.launchAppDetailsSettings()
            }
            1 -> {
                callback?.onFailure()
                ToastUtils.showShort(ResourceHelper.getString(2131952229))
            }
            2 -> {
                callback?.onFailure()
                ToastUtils.showShort(ResourceHelper.getString(2131952229))
            }
        }
    }
}
