package app.sync

/** Stored pictures changed. */
class ColoringUpdatedEvent
