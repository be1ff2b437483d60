package com.ralrilor.game.pbn.modules.user.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.sync.LoginFlowHandler
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

/**
 * The Google sign-in started from a dialog (login or account dialog): a successful sign-in is
 * reported to the dialog's callback with code 2.
 */
class GoogleLogin(private val dialog: BaseDialogFragment, activity: FragmentActivity) : LoginFlowHandler(activity) {
    val loginSource: Activity get() = activity
    val hostActivity: Activity get() = activity
    val callback = lazy { progressCallback }

    fun unbindCallback() = noOpCallback

    fun googleSignOut() = signOut()

    override fun onLoginSuccess(bean: LoginBean?) {
        super.onLoginSuccess(bean)
        dialog.mOnCallBack?.onResult(2, "")
    }
}
