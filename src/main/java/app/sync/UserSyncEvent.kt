package app.sync

/** A sign-in finished: [loginWay], [isLogin], from [pageSource]. */
class UserSyncEvent(val loginWay: Int, val isLogin: Boolean, val pageSource: Int)
