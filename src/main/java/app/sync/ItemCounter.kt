package app.sync

/**
 * The match play screen's items for one game: the remove, reorganize and revoke items start at 0
 * (each is had once a game through the props dialog), and one revive is offered per game.
 */
class ItemCounter {
    var moveCount = 0
    var isMoveUsed = false
    var refreshCount = 0
    var isRefreshUsed = false
    var revokeCount = 0
    var isRevokeUsed = false
    var reviveCount = 1
    var isRevived = false

    /** Back to a new game's state. */
    fun reset() {
        moveCount = 0
        isMoveUsed = false
        refreshCount = 0
        isRefreshUsed = false
        revokeCount = 0
        isRevokeUsed = false
        reviveCount = 1
        isRevived = false
    }
}
