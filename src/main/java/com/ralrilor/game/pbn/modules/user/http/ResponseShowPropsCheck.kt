/*
 * Carries one boolean success flag from a JSON response, false unless set.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseShowPropsCheck {
    var actionSuccess = false

}
