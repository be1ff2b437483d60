package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.JsonClass

/**
 * Both fields have defaults, so missing JSON keys still yield an instance.
 */
@JsonClass(generateAdapter = true)
data class GroupInfo(
    val artistIcon: String = "",
    val contentLabelList: List<String> = emptyList()
)
