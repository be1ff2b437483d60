// Stand-in for the app's Facebook helper app.sync.FacebookUtils, which the first commit names and does not
// hold (no Facebook artifact has it: facebook-core 16.3.0, on the class path, has no such class), written
// from MatchGameActivity's call: openGroup opens the group's address in whatever app handles it, and does
// nothing for an empty one.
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
