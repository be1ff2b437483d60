/*
 * Sends analytics events through Firebase Analytics. init must run first: it stores the instance
 * and sets a "CC" user property from the device country, and until then analytics is null, so
 * logEvent builds its bundle but sends nothing. logEvent turns the property map into a Bundle,
 * shortens the event name and adds user and device identifiers. setUserId does nothing.
 */
package app.sync

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class AnalyticsTracker {

    var analytics: FirebaseAnalytics? = null

    fun getCountryCode(application: Context): String {
        var locale: Locale = application.resources.configuration.locale
        // On N and above, the first entry of the locale list replaces the older single locale. An
        // empty list keeps that older value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = application.resources.configuration.locales
            if (locales.size() > 0) {
                locale = locales[0]
            }
        }
        return locale.country
    }

    fun init(application: Context) {
        analytics = FirebaseAnalytics.getInstance(application)
        analytics?.setUserProperty("CC", getCountryCode(application))
    }

    fun logEvent(eventName: String, eventProperty: Map<String, Any?>) {
        val bundle = Bundle()
        for (entry in eventProperty.entries) {
            val value = entry.value
            // Values of any other type, including null and Double, are skipped without error.
            when (value) {
                is String -> bundle.putString(entry.key, value)
                is Boolean -> bundle.putBoolean(entry.key, value)
                is Int -> bundle.putInt(entry.key, value)
                is Float -> bundle.putFloat(entry.key, value)
                is Byte -> bundle.putByte(entry.key, value)
                is Long -> bundle.putLong(entry.key, value)
                is Parcelable -> bundle.putParcelable(entry.key, value)
            }
        }
        // Names are cut to their first 40 characters, so a 45-character name loses its last 5.
        val name = if (eventName.length > 40) eventName.substring(0, 40) else eventName
        // These keys are written after the map entries, so they overwrite map keys with the same
        // name.
        if (UserSession.hasAccessToken()) {
            bundle.putString("userid", UserSession.uid)
        }
        bundle.putString("deviceId", AppUtils2.getDeviceId())
        analytics?.logEvent(name, bundle)
    }

    fun setUserId(userId: String) {}
}
