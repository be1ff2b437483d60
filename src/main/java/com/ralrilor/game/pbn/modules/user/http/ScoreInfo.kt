package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreInfo {
    var score = 0

    var bonus = 0

    var rank = 0

    var timestamp = 0L
}
