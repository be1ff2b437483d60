/*
 * Handles the explain dialog's result. Mode 0 opens the app's system settings page, modes 1 and 2
 * show a save-success toast, and any other mode does nothing.
 */
package app.sync

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.common.base.BaseDialogFragment.DialogCallback as ResultListener
import com.ralrilor.game.pbn.R

class WallpaperSetCallback(private val activity: FragmentActivity) : ResultListener {
    override fun onResult(mode: Int, state: String) {
        when (mode) {
            0 -> {
                PermissionUtils.launchAppDetailsSettings()
            }
            1,2 -> {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.save_success))
            }
        }

    }
}
