/*
 * Adds the fixed amount to the given user's coin count each time it is invoked.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import com.ralrilor.game.pbn.modules.user.UserInfo

class AddCoinsAction(private val amount: Int) :
    Function1<UserInfo, Unit> {

    override fun invoke(userInfo: UserInfo) {
        userInfo.coin += amount
    }
}
