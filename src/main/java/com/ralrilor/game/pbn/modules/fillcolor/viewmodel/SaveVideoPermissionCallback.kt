/*
 * Handles the permission explanation dialog when saving a video. Action 0 opens the app's settings
 * page, and actions 1 and 2 show the same toast. Unlike the picture version, it has no
 * SaveCallback to notify.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

import com.blankj.utilcode.util.PermissionUtils
import app.sync.ResourceStringProvider as ResourceHelper

class SaveVideoPermissionCallback(private val activity: FragmentActivity) : BaseDialogFragment.DialogCallback {
    override fun onResult(action: Int, state: String) {
        when (action) {
            0 -> {
                PermissionUtils.launchAppDetailsSettings()
            }
            1 -> {
                ToastUtils.showShort(ResourceHelper.getString(2131952229))
            }
            2 -> {
                ToastUtils.showShort(ResourceHelper.getString(2131952229))
            }
        }
    }
}
