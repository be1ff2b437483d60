/*
 * Moshi-mapped holder of six Int fields, each starting at zero.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MyRequestBean {
    var type: Int = 0
    var total: Int = 0
    var done: Int = 0
    var finishedCount: Int = 0
    var surplusTime: Int = 0
    var totalCount: Int = 0
}
