/*
 * Holds a segment's index and image name, plus transient rect, path and size fields with default
 * values.
 */
package com.ralrilor.game.pbn.modules.journey.bean

import android.graphics.RectF

import androidx.annotation.Keep

@Keep
class SceneSegmentInfo(
        var index: Int,
        var imgName: String,
) {
    @Transient
    var rect = RectF()

    @Transient
    var imgPath = ""

    @Transient
    var width = 0

    @Transient
    var height = 0
}
