package app.sync

/** The event drawings changed. */
class DrawingEvent
