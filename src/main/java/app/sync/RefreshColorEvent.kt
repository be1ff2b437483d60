package app.sync

/** The colour counts need reloading. */
class RefreshColorEvent
