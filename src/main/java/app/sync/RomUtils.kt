package app.sync

/** Facts about the phone's system build, read from its system properties. */
object RomUtils {

    /** The system property name, or "" when it is unset or can't be read. */
    fun getProp(name: String): String = try {
        val clazz = Class.forName("android.os.SystemProperties")
        (clazz.getMethod("get", String::class.java).invoke(null, name) as? String).orEmpty()
    } catch (e: Exception) {
        ""
    }

    /** Xiaomi's HyperOS, whose lock-screen wallpaper needs the storage permission. */
    fun isDeviceFlagged(): Boolean = getProp("ro.mi.os.version.name").isNotEmpty()
}
