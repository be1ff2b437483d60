package app.sync

/** The animated previews changed. */
class GifUpdateEvent
