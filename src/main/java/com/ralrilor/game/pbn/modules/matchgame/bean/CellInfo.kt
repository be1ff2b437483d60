/*
 * Holds one map cell: five serialized integers plus transient runtime state (filled, highlighted,
 * flagged, bounds) that JSON never carries.
 */
package com.ralrilor.game.pbn.modules.matchgame.bean

import android.graphics.RectF
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellInfo {
    var x: Int = 0

    var y: Int = 0

    var z: Int = 0

    var type: Int = 0

    var moldType: Int = 0

    // Runtime state, not serialized
    @Transient
    var filled = false

    @Transient
    var highlighted = false

    @Transient
    var flagged = false

    @Transient
    var bounds:RectF = RectF()

    /**
     * The copy keeps filled but clears highlighted and flagged. Its bounds is a fresh empty RectF,
     * not the source's rectangle.
     */
    fun copy():CellInfo {
        val other= CellInfo()
        other.x=x
        other.y=y
        other.z=z
        other.type=type
        other.moldType=moldType
        other.filled=filled
        other.highlighted=false
        other.flagged=false
        return other
    }
}
