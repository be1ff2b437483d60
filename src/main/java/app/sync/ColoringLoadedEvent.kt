package app.sync

/** The colouring screen finished loading its picture. */
class ColoringLoadedEvent
