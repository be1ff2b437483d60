package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link that a list item carries (community banners point at outside pages). */
object RouteUtils {

    /** Hands the url to whatever app views it; an empty url or no such app does nothing. */
    fun openUrl(context: Context, url: String) {
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
