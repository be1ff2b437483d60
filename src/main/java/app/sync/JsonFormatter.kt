package app.sync

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Indents a JSON object or array for the log; any other text is returned as it is. */
object JsonFormatter {

    fun formatJson(text: String): String {
        val trimmed = text.trim()
        return try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(4)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(4)
                else -> text
            }
        } catch (e: JSONException) {
            text
        }
    }
}
