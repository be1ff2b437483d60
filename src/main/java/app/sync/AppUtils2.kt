/*
 * Gathers app-wide helpers for the region code, a persisted device identifier, opening the app's
 * store listing and judging how recent the install is. The helpers do not call one another. They
 * read MyApplication.context, which must be set before getCountryCode runs, and the device_id and
 * first_in_app_time keys in KeyValueStore.
 */
package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.db.KeyValueStore
import java.util.UUID

object AppUtils2 {
    /**
     * On API 24 and above, the first entry of the configuration's locale list is used, and older
     * versions read the single locale field. A locale with no region, such as a bare "en", falls
     * back to AppUtils.getCurrentName().
     */
    fun getCountryCode(): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MyApplication.context!!.resources.configuration.locales[0]
        } else {
            MyApplication.context!!.resources.configuration.locale
        }
        return if (TextUtils.isEmpty(locale.country)) {
            AppUtils.getCurrentName()
        } else {
            locale.country
        }
    }

    /**
     * The first call finds the empty default, stores a random UUID under device_id and returns it.
     * Later calls return the stored value, so the id stays the same until that key is cleared.
     */
    fun getDeviceId(): String {
        var deviceId = KeyValueStore.getString("device_id", "")
        Logger.tag("log_login").e("getDeviceId $deviceId")
        return if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString()
            KeyValueStore.putString("device_id", deviceId)
            deviceId
        } else {
            Logger.tag("log_login").e("getDeviceId2222 $deviceId")
            deviceId
        }
    }

    fun openStore(context: Context) {
        //跳转到应用在google play的详情页，没安装google play则提示toast
        try {
            val uri: Uri = Uri.parse("market://details?id" + "=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // Clearing the package lets any app that handles the https URL, such as a browser,
                // resolve the intent.
                intent.setPackage(null)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id" + "=" + context.packageName)
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    ToastUtils.showShort(R.string.open_again)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 判断设备版本是否低于 Oreo
     */
    fun isBelowOreo(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /**
     * 是否是24h安装的
     */
    fun isRecentInstall() =
        if (Clock.now() - KeyValueStore.getLong(
                "first_in_app_time", 0L
            ) <= (1000 * 60 * 60 * 24) //首次意味着安装未超过24小时
        ) {
            // True within 24 hours (86,400,000 ms) of first_in_app_time. For a logged-in user,
            // the account's createTime must also be that recent. A missing first time of 0 gives false.
            if (UserSession.hasAccessToken()) {
                Clock.now() - UserSession.getUserInfo().createTime <= (1000 * 60 * 60 * 24)
            } else {
                true
            }
        } else {
            false
        }
}
