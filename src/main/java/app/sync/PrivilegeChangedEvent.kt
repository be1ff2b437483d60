package app.sync

/** The user's privileges changed. */
class PrivilegeChangedEvent
