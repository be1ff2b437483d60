package app.sync

import com.ralrilor.game.pbn.modules.user.UserInfo

/** Session update after the Facebook account is unbound: clears its bind flag. */
object FacebookUnbind : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        info.isBindFacebook = false
    }
}

/** Session update after the Google account is unbound: clears its bind flag. */
object GoogleUnbind : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        info.isBindGoogle = false
    }
}
