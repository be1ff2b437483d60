/*
 * Holds an artist icon URL-like string and content labels, both empty by default.
 */
package com.ralrilor.game.pbn.modules.mine.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfo(
    val artistIcon: String = "",
    val contentLabelList: List<String> = listOf()
)
