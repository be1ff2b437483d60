/*
 * Holds an artist's icon and content labels, both empty when absent.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryArtistInfo (
    val artistIcon : String = "",
    val contentLabelList : MutableList<String> = mutableListOf()
)
