/*
 * Adds the fixed amount to the user's point field in place; a negative amount subtracts.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import com.ralrilor.game.pbn.modules.user.UserInfo

class AddGemsUpdater(private val amount: Int) : (UserInfo) -> Unit {
    override operator fun invoke(userInfo: UserInfo) {
        userInfo.point += amount
    }
}
