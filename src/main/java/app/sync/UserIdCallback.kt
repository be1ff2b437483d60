package app.sync

/** Told by the ad SDK when the user id that it reports rewards for changes. */
abstract class UserIdCallback {
    open fun onUserIdChanged(id: String) {}
}
