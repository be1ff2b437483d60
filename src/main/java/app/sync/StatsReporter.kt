package app.sync

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** Sends the analytics events still queued, as the main screen does when it goes to the background. */
object StatsReporter {
    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }
}
