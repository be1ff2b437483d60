/*
 * Maps a COPPA setting to a nullable Boolean, where null means it was never set.
 */
package app.sync

enum class CoppaStatus(val value: Boolean?) {
    COPPA_ENABLED(true),
    COPPA_DISABLED(false),
    COPPA_NOTSET(null)
}
