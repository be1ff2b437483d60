package app.sync

/** The daily pictures need reloading. */
class RefreshDailyEvent
