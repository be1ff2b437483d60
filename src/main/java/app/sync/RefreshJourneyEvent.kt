package app.sync

/** The journey card needs reloading. */
class RefreshJourneyEvent
