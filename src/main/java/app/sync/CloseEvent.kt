package app.sync

/** A sub page ([page]) closed. */
class CloseEvent(val page: String)
