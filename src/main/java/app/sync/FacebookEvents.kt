package app.sync

import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread

/**
 * Loads the rules and starts tracking resumed activities once they are available.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object FacebookEvents {
    private val TAG = FacebookEvents::class.java.canonicalName
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initAsync() {
        try {
            // initSdk runs on the executor thread. A failure to schedule it is logged, not thrown.
            AppConfig.getExecutor().execute { initSdk() }
        } catch (e: Exception) {
            com.facebook.internal.Utility.logd(TAG, e)
        }
    }

    /**
     * Loads the rules and enables tracking when the check on the application context passes.
     */
    @JvmStatic
    fun initSdk() {
        val context = AppConfig.getApplicationContext()
        if (!com.facebook.internal.AttributionIdentifiers.isTrackingLimited(context)) {
            reportInstall()
            // Set even when reportInstall returns early without rules. trackActivityResume still
            // needs non-empty rules before tracking starts.
            initialized = true
        }
    }

    /**
     * Starts tracking the given activity when enabled and rules are present.
     */
    @JvmStatic
    @UiThread
    fun trackActivityResume(activity: Activity) {
        try {
            // Any exception is swallowed so an activity resume never fails here.
            if (initialized && IndexingRules.getRules().isNotEmpty()) {
                ActivityTracker.startTracking(activity)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun reportInstall() {
        val info = SettingsManager.getSettings(AppConfig.getAppId(), false) ?: return
        val rules = info.rawRules ?: return

        IndexingRules.updateRules(rules)
    }
}
