package app.sync

/** The match score changed: [count] challenges, or [reset] to load it again. */
class ScoreEvent(val reset: Boolean, val count: Int)
