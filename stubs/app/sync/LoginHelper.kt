// Stand-in for the sign-in SDK's channel facade (com.ralrilor.casLogin, not served): it takes
// the channel number (7 Facebook, 9 Google) and hands the call to the Facebook (LoginSdk) or
// Google (GoogleLoginHelper) stand-in, so it fails and succeeds as they do.
package app.sync

import android.app.Activity
import com.ralrilor.casLogin.LoginListener

object LoginHelper {
    const val CHANNEL_FACEBOOK = 7

    fun login(activity: Activity?, channel: Int, listener: LoginListener) {
        if (activity == null) return
        if (channel == CHANNEL_FACEBOOK) {
            LoginSdk.setLoginType(activity, channel)
            LoginSdk.login(activity, listener)
        } else {
            GoogleLoginHelper.initialize(activity, channel)
            GoogleLoginHelper.signIn(activity, listener)
        }
    }

    fun request(activity: Activity?, channel: Int, listener: LoginListener) = login(activity, channel, listener)

    fun logout(activity: Activity?, channel: Int) {
        if (channel == CHANNEL_FACEBOOK) LoginSdk.logout(silent) else GoogleLoginHelper.logout(silent)
    }

    fun navigate(activity: Activity?, channel: Int) = logout(activity, channel)

    fun unbind(channel: Int, listener: LoginListener) {
        if (channel == CHANNEL_FACEBOOK) LoginSdk.unbind(listener) else GoogleLoginHelper.signOut(listener)
    }

    private val silent = object : LoginListener {
        override fun onStart() {}
        override fun onSuccess(bean: com.ralrilor.casLogin.bean.pojo.LoginBean?) {}
        override fun onFailure(code: Int) {}
    }
}
