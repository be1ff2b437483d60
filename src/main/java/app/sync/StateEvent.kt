package app.sync

/** A step ([state]) of syncing one kind of record ([type]) with the server. */
class StateEvent(val state: StageState, val type: RecordType) {
    val recordType: RecordType
        get() = type

    val stage: StageState
        get() = state

    val stageState: StageState
        get() = state
}
