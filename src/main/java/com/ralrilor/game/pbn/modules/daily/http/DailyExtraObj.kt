/*
 * Holds a single required flag; its adapter throws when needLabelTrans is missing from the JSON.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyExtraObj(
    val needLabelTrans: Boolean
)
