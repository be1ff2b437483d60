package app.sync

/** Told when the action button of a PageStateView is tapped, with the state it showed (1 no network, 2 failed data, 3 empty data, 5 custom). */
interface PageStateListener {
    fun onStateClick(state: Int)
}
