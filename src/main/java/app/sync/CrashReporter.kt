package app.sync

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash-report facade beside [Logger]: non-fatal exceptions and keys go to Crashlytics. */
class CrashReporter private constructor() {

    /** The Crashlytics instance behind this facade. */
    val core: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    fun report(t: Throwable) {
        core.recordException(t)
    }

    fun recordException(t: Throwable) = report(t)

    fun record(t: Throwable) = report(t)

    fun logException(t: Throwable) = report(t)

    companion object {
        private val reporter = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = reporter

        @JvmStatic
        fun get(): CrashReporter = reporter

        @JvmStatic
        fun instance(): CrashReporter = reporter
    }
}

/** Sets the keys that [block] names with [CrashKeys.key] on the next reports. */
fun CrashReporter.setCustomKeys(block: CrashKeys.() -> Unit) {
    CrashKeys(core).block()
}

/** Custom keys for crash reports, one [key] call each. */
class CrashKeys(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Int) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Long) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Float) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Double) = crashlytics.setCustomKey(key, value)
}

/** Crashlytics keys set in one go: `setCustomKeys(crashlytics) { putBoolean(...); putInt(...) }`. */
object CrashReportUtils {
    @JvmStatic
    fun setCustomKeys(crashlytics: FirebaseCrashlytics, block: CustomKeysAndValues.Builder.() -> Unit) {
        crashlytics.setCustomKeys(CustomKeysAndValues.Builder().apply(block).build())
    }
}
