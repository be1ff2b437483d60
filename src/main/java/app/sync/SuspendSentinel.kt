package app.sync

// Marker value meaning that no decision has been made yet.
internal object SuspendSentinel {
    /**
     * A single shared instance, so it can be compared by identity.
     */
    val noDecision: Any = BracketedString("NO_DECISION")
}
