/*
 * Team title and finished-level count, serialised by TeamExtraBeanJsonAdapter.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeamExtraBean {
    var title: String = ""

    var userFinishedLevelCount = 0
}
