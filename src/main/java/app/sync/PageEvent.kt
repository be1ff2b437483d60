package app.sync

/** A page ([page]) was shown. */
class PageEvent(val page: String)
