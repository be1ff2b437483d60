package app.sync

/** Posted when the timed-out daily award dialog is left with back. */
class BackEvent
