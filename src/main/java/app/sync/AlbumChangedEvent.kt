package app.sync

/** The album (group) [groupId] changed. */
class AlbumChangedEvent(val groupId: String)
