package app.sync

/** The collection list needs reloading. */
class RefreshCollectionEvent
