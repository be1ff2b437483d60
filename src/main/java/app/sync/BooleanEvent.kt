package app.sync

/** A bare on/off notice. */
class BooleanEvent(val value: Boolean)
