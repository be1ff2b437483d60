package app.sync

/** Told by SyncDataHelper how each record type's download (updateCloud true) or upload ended. */
interface SyncCallback {
    fun onRecordChanged(updateCloud: Boolean, userId: String, type: RecordType, state: StageState)
}
