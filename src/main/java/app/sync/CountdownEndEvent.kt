package app.sync

/** The match countdown ended. */
class CountdownEndEvent
