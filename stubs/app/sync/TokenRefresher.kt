// Stand-in for the sign-in SDK's token refresh (com.ralrilor.casLogin, not served): no sign-in
// service runs here, so every refresh fails and the listener hears onRefreshFailed.
package app.sync

object TokenRefresher {
    fun refresh(listener: TokenRefreshListener) {
        listener.onRefreshFailed(IllegalStateException("sign-in service unavailable"))
    }
}

interface TokenRefreshListener {
    fun onSuccess(token: String?, userId: String?)

    fun onTokenInvalid()

    fun onRefreshFailed(e: Throwable)
}
