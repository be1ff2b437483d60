/*
 * Carries a nickname and a token, both defaulting to empty strings.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateUserInfo(
        val gameNickName: String = "",
        val fireBaseToken: String = ""
)
