package app.sync

/** A purchase changed what the user owns: lists reload. */
class RefreshEvent
