package app.sync

/** The user chose how to sync after signing in. */
class SyncEvent(val syncMode: Int, val includeCloud: Boolean, val gameCount: Int)
