package app.sync

import com.ralrilor.casLogin.bean.pojo.NoxToken
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Base of the login SDK's token interceptor: each request is rewritten with the signed-in
 * user's token (rewriteRequest; null keeps the request as it is), and a 401 answer means the
 * token is no longer accepted, so the user has to sign in again (onRelogin).
 */
abstract class BaseAuthHandler : Interceptor {

    abstract fun rewriteRequest(request: Request?, token: NoxToken?): Request?

    /** isCase: the relogin was asked for by the app itself rather than forced by the server. */
    open fun onRelogin(isCase: Boolean) {
    }

    open fun onTokenRefreshed(accessToken: String?, openId: String?, refreshToken: String?) {
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val info = UserSession.userInfo
        val token = if (info.openID.isEmpty()) null else NoxToken(info.accessToken, info.openID, "")
        val response = chain.proceed(rewriteRequest(request, token) ?: request)
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && token != null) {
            onRelogin(false)
        }
        return response
    }
}
