package com.ralrilor.game.pbn.modules.home.dao

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * needLabelTrans has no default, so JSON lacking it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class HomeExtraObj(@Keep var needLabelTrans: Boolean) {
    /** Sent so the server can answer a beginner with easier pictures. */
    @Keep var isBeginner: Boolean = false

    constructor(isBeginner: Boolean, needLabelTrans: Boolean) : this(needLabelTrans) {
        this.isBeginner = isBeginner
    }
}
