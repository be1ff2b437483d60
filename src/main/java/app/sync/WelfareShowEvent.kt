package app.sync

/** The welfare entry is shown or hidden. */
class WelfareShowEvent(val show: Boolean)
