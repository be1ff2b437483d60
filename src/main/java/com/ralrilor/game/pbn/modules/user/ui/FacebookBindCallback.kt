/*
 * Runs the Facebook sign-in for AccountBindDialog and mirrors it on the dialog's Facebook button.
 * When the flow starts, the button takes on the bound look; errors end in a toast.
 */
package com.ralrilor.game.pbn.modules.user.ui

import androidx.fragment.app.FragmentActivity
import app.sync.FacebookLoginFlow as FacebookLoginHandler
import app.sync.ResourceStringProvider
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R

class FacebookBindCallback(
    private val accountDialog: AccountBindDialog,
    activity: FragmentActivity
) :
    FacebookLoginHandler(activity) {

    /**
     * The base step runs first, then the button is marked bound; the dialog's views must already
     * exist.
     */
    override fun onStart() {
        super.onStart()
        accountDialog.tvBindFaceBook.background = accountDialog.boundBackground
        accountDialog.tvBindFaceBook.text = ResourceStringProvider.getString(R.string.already_binded)
    }

    override fun handleError(errorCode: Int) {
        super.handleError(errorCode)
        // Codes 10420 and 10421 show bind_fail_info; any other code shows the generic fail_bind.
        when (errorCode) {
            10420, 10421 -> {
                ToastUtils.showShort(R.string.bind_fail_info)
            }
            else -> {
                ToastUtils.showShort(R.string.fail_bind)
            }
        }
    }

}
