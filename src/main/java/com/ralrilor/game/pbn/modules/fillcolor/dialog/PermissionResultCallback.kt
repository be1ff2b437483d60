/*
 * Handles the result codes from a permissions explanation dialog. Code 0 opens this app's system
 * settings page through PermissionUtils. Codes 1 and 2 show a short toast with the
 * permission-not-granted hint. Any other code does nothing.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.blankj.utilcode.util.PermissionUtils
import app.sync.ResourceStringProvider

class PermissionResultCallback(private val activity: FragmentActivity) : BaseDialogFragment.DialogCallback {
    override fun onResult(msg: Int, state: String) {
        when (msg) {
            0 -> {
                //前去设置
                PermissionUtils.launchAppDetailsSettings()
            }

            1, 2 -> {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.permission_not_granted_hint))
            }
        }
    }
}
