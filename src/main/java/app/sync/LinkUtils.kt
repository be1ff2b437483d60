package app.sync

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat

/** Opens outside links: in the app that handles them, and Facebook pages in the Facebook app. */
object LinkUtils {

    fun openLink(context: Context?, url: String) {
        context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.logException(e)
        }
    }

    /** The Facebook app (3002850 and later) opens a web page through its facewebmodal link. */
    fun getFacebookPageUrl(context: Context, url: String): String = try {
        val info = context.packageManager.getPackageInfo("com.facebook.katana", 0)
        if (PackageInfoCompat.getLongVersionCode(info) >= 3002850) "fb://facewebmodal/f?href=$url" else url
    } catch (e: Exception) {
        url
    }
}
