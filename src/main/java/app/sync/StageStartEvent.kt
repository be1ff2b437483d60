package app.sync

/** A journey stage starts. */
class StageStartEvent
