/*
 * Connects the LoginFlow callbacks to Google sign-in and to the stored UserSession record.
 * Subclasses start the flow through the open methods, which pass callbacks from LoginFlow to
 * GoogleLoginHelper. The overridden callbacks then write binding flags and credentials back
 * through UserSession.updateUserInfo.
 */
package app.sync

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.R

/**
 * 登录流程处理抽象类。
 *
 * @property activity 启动登录流程的 Activity
 */
abstract class LoginFlowHandler(@JvmField val activity: Activity) : LoginFlow() {

    /**
     * 登录开始时的回调。
     */
    override fun onStart() {
        UserSession.updateUserInfo {
            isBindGoogle = true
        }
    }

    /**
     * 登录失败时的回调。
     *
     * @param code 失败码
     */
    override fun onLoginFailure(code: Int) {
        ToastUtils.showShort(R.string.sync_err_operation_failed)
        Logger.error("谷歌登录失败 code $code")
    }

    /**
     * 登录成功时的回调。
     *
     * @param bean 登录成功的用户信息
     */
    override fun onLoginSuccess(bean: LoginBean?) {
        // A null bean still marks Google as bound, but stores empty strings for the open ID and
        // the access token.
        UserSession.updateUserInfo {
            isBindGoogle = true
            openID = bean?.openid ?: ""
            accessToken = bean?.accessToken ?: ""
        }
    }

    /**
     * 错误码相关的回调。
     *
     * @param code 错误码
     */
    override fun handleError(code: Int) {
        // The code is not inspected: any error clears only the Google binding flag and leaves the
        // stored credentials as they were.
        UserSession.updateUserInfo {
            isBindGoogle = false
        }
    }

    /**
     * 重试登录的回调。
     * 会重置用户信息中的所有登录信息。
     */
    override fun onRetry() {
        // Logs out of Google before clearing the stored fields, so the next attempt starts with no
        // open ID, no token and no binding of any kind.
        GoogleLoginHelper.logout(noOpCallback())
        // 重置用户信息
        UserSession.updateUserInfo {
            openID = ""
            accessToken = ""
            isBindGoogle = false
            isBindFacebook = false
            isBindGuest = false
        }
    }

    /**
     * 启动 Google 登录流程。
     */
    open fun startGoogleSignIn() {
        GoogleLoginHelper.initialize(activity, 9)
        GoogleLoginHelper.signIn(activity, progressCallback())
    }

    /**
     * 打开 Google 登录页面。
     */
    open fun openAccountPage() {
        GoogleLoginHelper.openAccountPage(activity, loginCallback())
    }

    /**
     * 退出 Google 登录。
     */
    open fun signOut() {
        GoogleLoginHelper.signOut(noOpCallback())
        // The flag is cleared as soon as signOut is called, without waiting for its no-op
        // callback.
        UserSession.updateUserInfo {
            isBindGoogle = false
        }
    }
}
