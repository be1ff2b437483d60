package app.sync

/** The match music setting changed: [open] is on. Its subscriber reads it as [isMuted]. */
class MatchSettingEvent(val open: Boolean) {
    val isMuted: Boolean
        get() = open
}
