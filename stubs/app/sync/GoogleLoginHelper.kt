// Stand-in for the sign-in SDK's Google facade (com.ralrilor.casLogin, not served): no
// sign-in service runs here, so signing in and opening the account page fail with
// LoginSdk.CODE_UNAVAILABLE, and logging out or signing out succeeds at once.
package app.sync

import android.app.Activity
import com.ralrilor.casLogin.LoginListener

object GoogleLoginHelper {
    private var requestCode = 0

    fun initialize(activity: Activity, requestCode: Int) {
        this.requestCode = requestCode
    }

    fun signIn(activity: Activity, listener: LoginListener) {
        listener.onStart()
        listener.onFailure(LoginSdk.CODE_UNAVAILABLE)
    }

    fun openAccountPage(activity: Activity, listener: LoginListener) {
        listener.onFailure(LoginSdk.CODE_UNAVAILABLE)
    }

    fun logout(listener: LoginListener) {
        listener.onSuccess(null)
    }

    fun signOut(listener: LoginListener) {
        listener.onSuccess(null)
    }
}
