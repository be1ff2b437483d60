package app.sync

/**
 * Told by SyncDataHelper when a record type's download (updateCloud false) or upload (true)
 * changes state for a user.
 */
interface SyncCallback {
    fun onRecordChanged(updateCloud: Boolean, userId: String, type: RecordType, state: StageState)
}
/** Told by SyncDataHelper how each record type's download (updateCloud true) or upload ended. */
