package com.ralrilor.game.pbn.modules.user.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.sync.FacebookLoginFlow
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

/**
 * The Facebook sign-in started from a dialog (login or account dialog): a successful sign-in is
 * reported to the dialog's callback with code 1.
 */
class FacebookLogin(private val dialog: BaseDialogFragment, activity: FragmentActivity) : FacebookLoginFlow(activity) {
    val loginSource: Activity get() = activity
    val hostActivity: Activity get() = activity
    val callback = lazy { progressCallback }

    fun unbindCallback() = noOpCallback

    override fun onLoginSuccess(result: LoginBean?) {
        super.onLoginSuccess(result)
        dialog.mOnCallBack?.onResult(1, "")
    }
}
