package app.sync

/** Turns a feature on or off. */
class EnabledStateEvent(val enabled: Boolean)
