package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreInfo {
    var score = 0

    var bonus = 0

    var rank = 0

    var timestamp = 0L

    var bulbProp = 0

    var magicProp = 0

    var stone = 0

    /** When the props were received; the JSON calls it "date". */
    var date = 0L

    var receiveTime: Long
        get() = date
        set(value) {
            date = value
        }
}
