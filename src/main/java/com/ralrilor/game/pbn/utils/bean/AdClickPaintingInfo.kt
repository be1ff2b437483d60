/*
 * Three mutable Boolean flags, false by default, that Moshi maps to and from JSON.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdClickPaintingInfo(var isOpen: Boolean = false,
                          var firstOpen: Boolean=false,
                          var doingOpen: Boolean = false)
