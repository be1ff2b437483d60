package app.sync

/** Which links a web page of the app opens in place and which it hands to other apps. */
object UrlUtils {
    /** A web page (http or https): it loads in the app's own web view. */
    fun isVipUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))

    /** A link for another app: the store, mail, phone, text messages or an intent. */
    fun shouldOpenExternally(url: String?): Boolean =
        url != null && listOf("market:", "intent:", "mailto:", "tel:", "sms:").any { url.startsWith(it, true) }
}
