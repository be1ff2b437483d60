package app.sync

import com.ralrilor.game.pbn.modules.user.UserViewModel

/**
 * Receives the result of a sign-in started from the login dialog: 1 (Facebook) and 2 (Google)
 * log the signed-in account in to the game server; other codes are ignored.
 */
object LoginResultHandler {
    fun handleResult(resultCode: Int) {
        if (resultCode == 1 || resultCode == 2) {
            UserViewModel.login(resultCode)
        }
    }
}
