/*
 * Holds a drawing's height and width and its thumbnail, done and finished-GIF file names.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityDrawingInfo {
    var height: Int = 0
    var width: Int = 0
    var thumbnailFile: String = ""
    var doneFile: String = ""
    var finishedGifFile: String = ""
}
