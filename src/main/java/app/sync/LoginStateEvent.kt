package app.sync

/** The user signed in ([isLogin]) or out; [source] is the page or count the poster passes. */
class LoginStateEvent(@get:JvmName("getIsLogin") val isLogin: Boolean, val source: Int = 0) {
    val login: Boolean
        get() = isLogin

    val isLogout: Boolean
        get() = !isLogin

    fun isLogin(): Boolean = isLogin
}
