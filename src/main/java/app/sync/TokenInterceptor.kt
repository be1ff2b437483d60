/*
 * Injects the current login token into outgoing form or JSON bodies and recomputes their
 * signature. intercept hands only requests for the API host to BaseAuthHandler, and falls back to
 * a plain proceed on error. rewriteRequest picks signFormBody or signJsonBody by body type. Each
 * rebuilds the body and returns a new POST request, or null when it cannot. onRelogin and
 * onTokenRefreshed update the stored session and login state after the base class has run.
 */
package app.sync

import android.content.Intent
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.casLogin.bean.pojo.NoxToken
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.db.UserInfoStore
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 常用的token拦截器，负责更新及注入token参数
 */
class TokenInterceptor : BaseAuthHandler() {
    /**
     * Null and form bodies go to signFormBody, which returns null for a null body. Any other body
     * is treated as JSON, and JSON or read errors give null.
     */
    override fun rewriteRequest(request: Request?, token: NoxToken?): Request? {
        val body: RequestBody? = request?.body
        return if (body == null || body is FormBody) {
            signFormBody(request?.body as? FormBody, request, token)
        } else {
            return try {
                signJsonBody(request, token)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun onRelogin(isCase: Boolean) {
        super.onRelogin(isCase)
        Logger.tag("tag_login").e("relogin isCase is $isCase=========================")
        UserInfoStore.clearUsers()
        UserSession.loadUserInfo()
        ConfigHolder.refresh()
        EventBus2.post(LoginStateEvent(false))
        // Only when isCase is false is MainActivity opened with showLoginDialog.
        // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an Activity.
        if (!isCase) {
            val appContext = MyApplication.getAppContext()
            if (appContext != null) {
                val intent = Intent(appContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("showLoginDialog", true)
                appContext.startActivity(intent)
            }
        }
    }

    override fun onTokenRefreshed(accessToken: String?, openId: String?, refreshToken: String?) {
        super.onTokenRefreshed(accessToken, openId, refreshToken)
        // Calling toString on a null value stores the text "null", not an empty string.
        UserSession.updateUserInfo {
            this.accessToken = accessToken.toString()
            this.openID = openId.toString()
        }
    }

    fun signFormBody(
        body: FormBody?, request: Request?, token: NoxToken?
    ): Request? {
        if (body == null) return null
        if (request == null) return null

        // The body is rebuilt field by field in the original order, except sign, which is appended
        // last. Several sign fields therefore collapse into one, seeded with the first sign value
        // found.
        val b = FormBody.Builder()
        var hasSign = false
        var oldSign = ""
        for (i in 0 until body.size) {
            if (("sign" == body.name(i))) {
                hasSign = true
                oldSign = body.value(i)
                break
            }
        }

        var data = ""
        var timestamp = 0L
        for (i in 0 until body.size) {
            //判断token accessTokenKey 和openID 是否要注入
            val name = body.name(i)
            // Literal names are compared ignoring case, and ParamKeys keys are compared exactly,
            // in this order. Each token!! throws NullPointerException if such a field exists while
            // token is null.
            if ("accessToken".equals(name, ignoreCase = true)) {
                b.add(name, token!!.access_token)
            } else if (ParamKeys.accessTokenKey == name) {
                b.add(name, token!!.access_token)
            } else if ("openId".equals(name, ignoreCase = true)) {
                b.add(name, token!!.openid)
            } else if ("data".equals(name, ignoreCase = true)) {
                data = body.value(i)
                b.add(name, data)
            } else if ("timestamp".equals(name, ignoreCase = true)) {
                b.add(name, body.value(i))
                try {
                    // A missing or non-numeric timestamp leaves 0, and 0 is what gets passed to
                    // the signer.
                    timestamp = body.value(i).toLong()
                } catch (e: Exception) {
                }
            } else if (ParamKeys.openIdKey == name) {
                b.add(name, token!!.openid)
            } else if (ParamKeys.refreshTokenKey == name) {
                b.add(name, token!!.refresh_token)
            } else if ("sign" != name) {
                b.add(name, body.value(i))
            }
        }
        try {
            // The sign is recomputed only when the body already had one and a non-empty data
            // field. If signing throws, the old value is kept and the error goes to Crashlytics.
            if (hasSign && !TextUtils.isEmpty(data)) {
                b.add(
                    "sign",
                    AuthRequestFactory.signAuthParams(
                        token!!.openid, token!!.access_token, data, timestamp
                    )
                )
            } else if (hasSign) {
                b.add("sign", oldSign)
            }
        } catch (e: Exception) {
            b.add("sign", oldSign)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The rebuilt body is always sent with POST, whatever the original method was.
        return request.newBuilder().post(b.build()).build()
    }

    fun signJsonBody(
        request: Request?, token: NoxToken?
    ): Request? {
        val body = request?.body
        val contentType = body?.contentType()
        val type =
            if (request == null || body == null || contentType == null) null else contentType.subtype
        // A non-JSON subtype or a null token returns null before the body is read.
        if (type != "json" || token == null) return null
        val requestBody = request!!.body ?: return null
        val buffer = okio.Buffer()
        requestBody.writeTo(buffer)
        val charset = StandardCharsets.UTF_8
        val contentType1 = requestBody.contentType() ?: return null
        // charset(charset) falls back to UTF-8 when the content type names no charset.
        val charset1 = contentType1.charset(charset) ?: return null
        val jsonStr = buffer.readString(charset1)
        val jsonObject = JSONObject(jsonStr)
        //判断token accessTokenKey 和openID 是否要注入
        if (jsonObject.has(ParamKeys.accessTokenKey)) {
            jsonObject.put(ParamKeys.accessTokenKey, token.access_token)
        }
        if (jsonObject.has("accessToken")) {
            jsonObject.put("accessToken", token.access_token)
        }
        if (jsonObject.has(ParamKeys.openIdKey)) {
            jsonObject.put(ParamKeys.openIdKey, token.openid)
        }
        if (jsonObject.has("openId")) {
            jsonObject.put("openId", token.openid)
        }
        if (jsonObject.has("openID")) {
            jsonObject.put("openID", token.openid)
        }

        //签名
        if (jsonObject.has("data") && jsonObject.has("timestamp") && jsonObject.has("sign")) {
            val sign = AuthRequestFactory.signAuthParams(
                token.openid,
                token.access_token,
                jsonObject.getString("data"),
                jsonObject.getLong("timestamp")
            )
            jsonObject.put(ParamKeys.signKey, sign)
        }

        val finalJsonStr = jsonObject.toString()
        val newBody = finalJsonStr.toRequestBody(requestBody.contentType())
        return request.newBuilder().post(newBody).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val host = request.url.host

        // The host is tested as a substring of the hard-coded base URL, or of the pbn.api.base
        // property (which defaults to that URL). Any host contained in either string is handled as
        // the API.
        if ("https://api.game.example/".contains(host) || System.getProperty("pbn.api.base", "https://api.game.example/").contains(
                host
            )
        ) {
            try {
                return super.intercept(chain)
            } catch (e: Exception) {
                // Failures in token handling are logged, and the request is then sent without
                // rewriting below.
                Logger.logException(e)
            }
        }
        return try {
            chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            // If the first proceed throws, the original request is proceeded once more, and a
            // second failure propagates to the caller.
            chain.proceed(chain.request())
        }
    }
}
