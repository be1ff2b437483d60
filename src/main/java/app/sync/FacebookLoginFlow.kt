/*
 * Ties Facebook sign-in to the shared UserSession. The login lifecycle callbacks set or clear the
 * Facebook binding flag, store the openid and access token on success, and show a toast on
 * failure. The request methods hand the activity and the inherited callbacks to LoginSdk.
 */
package app.sync

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.R

abstract class FacebookLoginFlow(val activity: Activity) : LoginFlow() {

    override fun onStart() {
        UserSession.updateUserInfo {
            isBindFacebook = true
        }
    }

    /**
     * A retry logs out first, then wipes the credentials and every binding flag, not only the
     * Facebook one.
     */
    override fun onRetry() {
        LoginSdk.logout(noOpCallback)
        UserSession.updateUserInfo {
            openID = ""
            accessToken = ""
            isBindGoogle = false
            isBindFacebook = false
            isBindGuest = false
        }
    }

    override fun onLoginFailure(code: Int) {
        ToastUtils.showShort(R.string.PBN_FB_Login_Failed)
        Logger.log("FB登录失败 code $code")
    }

    override fun onLoginSuccess(result: LoginBean?) {
        UserSession.updateUserInfo {
            isBindFacebook = true
            // A null result stores empty strings instead of keeping the previous credentials.
            openID = result?.openid ?: ""
            accessToken = result?.accessToken ?: ""
        }
    }

    override fun handleError(code: Int) {
        UserSession.updateUserInfo {
            isBindFacebook = false
        }
    }

    open fun requestLogin() {
        LoginSdk.setLoginType(activity, 7)
        LoginSdk.login(activity, progressCallback)
    }

    open fun requestLoginDetails() {
        LoginSdk.queryLoginInfo(activity, loginCallback)
    }

    /**
     * Unbinding clears only the Facebook flag; the openID and accessToken are left in place.
     */
    open fun clearSession() {
        LoginSdk.unbind(noOpCallback)
        UserSession.updateUserInfo {
            isBindFacebook = false
        }
    }
}
