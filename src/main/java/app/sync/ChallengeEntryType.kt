/*
 * Defines two challenge entry kinds, each carrying its own lowercase string value.
 */
package app.sync

enum class ChallengeEntryType(val value: String) {
    ContextChoose("context_choose"),

    JoinTournament("join_tournament");
}
