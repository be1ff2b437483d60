package app.sync

/** A daily challenge finished loading; [isSuccess] tells how. */
class DailyChallengeRefreshEvent(val isSuccess: Boolean)
