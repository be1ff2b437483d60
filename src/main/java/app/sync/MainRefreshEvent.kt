package app.sync

/** The main screen was refreshed. */
class MainRefreshEvent
