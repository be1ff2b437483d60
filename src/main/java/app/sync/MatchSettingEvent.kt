package app.sync

/** The match music setting changed: [open] is on. */
class MatchSettingEvent(val open: Boolean)
