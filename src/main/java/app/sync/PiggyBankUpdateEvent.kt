package app.sync

/** The piggy bank changed: [isFull] when it filled up, [coinsAdded] when coins went in. */
class PiggyBankUpdateEvent(val isFull: Boolean, val coinsAdded: Boolean)
