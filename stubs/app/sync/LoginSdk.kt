// Stand-in for the sign-in SDK's Facebook facade (com.ralrilor.casLogin, not served): no
// sign-in service runs here, so every sign-in and account query fails with CODE_UNAVAILABLE,
// and logging out or unbinding succeeds at once.
package app.sync

import android.app.Activity
import com.ralrilor.casLogin.LoginListener

object LoginSdk {
    const val CODE_UNAVAILABLE = -1

    private var loginType = 0

    fun setLoginType(activity: Activity, type: Int) {
        loginType = type
    }

    fun login(activity: Activity, listener: LoginListener) {
        listener.onStart()
        listener.onFailure(CODE_UNAVAILABLE)
    }

    fun queryLoginInfo(activity: Activity, listener: LoginListener) {
        listener.onFailure(CODE_UNAVAILABLE)
    }

    fun logout(listener: LoginListener) {
        listener.onSuccess(null)
    }

    fun unbind(listener: LoginListener) {
        listener.onSuccess(null)
    }
}
