package app.sync

/** The match map was reset. */
class ResetMapEvent
