/*
 * Immutable Moshi model of a challenge image: its URL, its width and height, a name and a uid,
 * each defaulting to an empty string or zero.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeBean(
    val bannerUrl : String = "",
    val height : Int = 0,
    val name : String = "",
    val uid : String = "",
    val width : Int = 0
)
