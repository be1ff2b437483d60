/*
 * Holds an artist icon and content labels, both empty when absent from JSON.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfo(
    val artistIcon: String = "",
    val contentLabelList: List<String> = emptyList()
)
