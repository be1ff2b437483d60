package app.sync

/** The group [groupId] changed. */
class GroupSyncEvent(val groupId: String)
