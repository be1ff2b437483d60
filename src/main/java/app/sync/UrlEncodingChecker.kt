package app.sync

/** Tells whether text holds percent-escapes, as a form-encoded body does. */
object UrlEncodingChecker {

    private val escape = Regex("%[0-9a-fA-F]{2}")

    fun isUrlEncoded(text: String): Boolean = escape.containsMatchIn(text)
}
