package app.sync

/**
 * Receives lookups of names in scopes when isEnabled is true.
 */
interface LookupTracker {

    /**
     * True if lookups are recorded.
     */
    val isEnabled: Boolean

    /**
     * Records the fact that a lookup occurred.
     */
    fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: SymbolKind, name: String)

    /**
     * Default tracker. It reports itself disabled and discards every record.
     */
    object NoOpLookupTracker : LookupTracker {
        override val isEnabled: Boolean = false
        override fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: SymbolKind, name: String) {}
    }
}
