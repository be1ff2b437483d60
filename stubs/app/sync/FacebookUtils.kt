// Stand-in for the Facebook helper (com.facebook SDK side, not served as a fitting Maven artifact):
// openGroup opens the group's address in whatever app handles it, and does nothing for an empty one.
package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri

object FacebookUtils {
    fun openGroup(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
