package app.sync

/** The result of a daily challenge changed. */
class ChallengeResultEvent
