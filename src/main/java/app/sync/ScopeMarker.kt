package app.sync

/**
 * Adds no members of its own; any ScopeMarker is also a BaseCallback.
 */
interface ScopeMarker : BaseCallback
