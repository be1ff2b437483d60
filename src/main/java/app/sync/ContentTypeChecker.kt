package app.sync

import okhttp3.MediaType

/** Tells whether a body of this content type is text that can be logged. */
object ContentTypeChecker {

    fun isTextual(contentType: MediaType?): Boolean {
        if (contentType == null) return false
        if (contentType.type.equals("text", ignoreCase = true)) return true
        val subtype = contentType.subtype.lowercase()
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html") ||
            subtype.contains("plain") || subtype.contains("x-www-form-urlencoded")
    }
}
