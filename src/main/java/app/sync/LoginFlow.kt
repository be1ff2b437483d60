package app.sync

import com.ralrilor.casLogin.LoginListener
import com.ralrilor.casLogin.bean.pojo.LoginBean

/**
 * Base of the Facebook (FacebookLoginFlow) and Google (LoginFlowHandler) sign-in flows: the sign-in SDK
 * reports through the listeners handed to it, and the flow reacts in its callbacks.
 * progressCallback is for a sign-in (start, then success or failure; a failure also goes to
 * handleError, which undoes what onStart marked), loginCallback for an account query, and
 * noOpCallback where the answer is not needed (logout, unbind). onRetry resets the flow.
 */
abstract class LoginFlow {
    abstract fun onStart()

    abstract fun onLoginSuccess(bean: LoginBean?)

    abstract fun onLoginFailure(code: Int)

    abstract fun handleError(code: Int)

    abstract fun onRetry()

    val progressCallback: LoginListener = object : LoginListener {
        override fun onStart() = this@LoginFlow.onStart()
        override fun onSuccess(bean: LoginBean?) = onLoginSuccess(bean)
        override fun onFailure(code: Int) {
            onLoginFailure(code)
            handleError(code)
        }
    }

    val loginCallback: LoginListener = object : LoginListener {
        override fun onStart() {}
        override fun onSuccess(bean: LoginBean?) = onLoginSuccess(bean)
        override fun onFailure(code: Int) = onLoginFailure(code)
    }

    val noOpCallback: LoginListener = object : LoginListener {
        override fun onStart() {}
        override fun onSuccess(bean: LoginBean?) {}
        override fun onFailure(code: Int) {}
    }

    fun progressCallback(): LoginListener = progressCallback

    fun loginCallback(): LoginListener = loginCallback

    fun noOpCallback(): LoginListener = noOpCallback
}
