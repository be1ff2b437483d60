package com.ralrilor.game.pbn.modules.user

/** Hands the login dialog's answer (1 Facebook, 2 Google) to the sign-in. */
object UserLoginHelper {
    fun onLoginResult(code: Int) {
        UserViewModel.login(code)
    }
}
