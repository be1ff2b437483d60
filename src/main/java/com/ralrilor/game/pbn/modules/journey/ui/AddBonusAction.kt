/*
 * Adds the fixed amount to the given user's bonus each time it is invoked.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import com.ralrilor.game.pbn.modules.user.UserInfo

class AddBonusAction(private val amount: Int) :
    Function1<UserInfo, Unit> {

    override fun invoke(userInfo: UserInfo) {
        userInfo.bonus += amount
    }
}
