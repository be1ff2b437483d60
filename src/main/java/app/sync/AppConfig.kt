package app.sync

/** Build-wide switches of the app. */
object AppConfig {
    /** This build has the events tab (and its stamp guide). */
    const val BUILD_HAS_EVENTS = true
}
