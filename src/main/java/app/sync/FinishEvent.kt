package app.sync

/** The daily challenge is over. */
class FinishEvent
