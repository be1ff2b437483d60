package app.sync

/** A daily reward was received. */
class RewardReceivedEvent
