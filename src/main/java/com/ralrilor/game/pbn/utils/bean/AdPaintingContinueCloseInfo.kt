/*
 * Two Boolean flags, false by default, that Moshi maps to JSON.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdPaintingContinueCloseInfo(var isOpen: Boolean = false,
                                  var firstOpen: Boolean = false)
