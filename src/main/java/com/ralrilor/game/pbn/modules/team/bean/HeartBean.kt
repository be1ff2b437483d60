/*
 * Moshi-mapped holder of a helpList list and a myRequest object, both non-null by default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartBean {
    var helpList: List<HeartListBean> = ArrayList()
    var myRequest: MyRequestBean = MyRequestBean()
}
