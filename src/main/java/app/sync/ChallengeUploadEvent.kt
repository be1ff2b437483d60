package app.sync

/** A challenge drawing was uploaded. */
class ChallengeUploadEvent
