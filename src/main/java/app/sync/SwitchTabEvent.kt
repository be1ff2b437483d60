package app.sync

/** Asks for the tab named [tab]. */
class SwitchTabEvent(val tab: String)
