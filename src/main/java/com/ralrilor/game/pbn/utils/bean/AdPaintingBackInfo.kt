/*
 * Two Boolean flags and a Long enterpageTime, defaulting to false and 0, for Moshi JSON.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdPaintingBackInfo(var isOpen: Boolean = false,
                         var firstOpen: Boolean = false,
                         var enterpageTime: Long = 0)
