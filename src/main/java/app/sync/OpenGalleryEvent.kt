package app.sync

/** Asks the main screen to open the gallery. */
class OpenGalleryEvent
