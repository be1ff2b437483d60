package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

/**
 *  @description：首页banner
 *  @parameter：
 *  {"showType":1,      //类型
 *      "showTime":0,   //值
 *      "is_fisrt_open":true    //首次弹出规则
 *  }
 */
@JsonClass(generateAdapter = true)
class HomeBanner(
    var showType: Int = 1,
    var showTime: Int = 0,
    var is_fisrt_open: Boolean = true
)
