/*
 * Data set configuration read from JSON; isMix() is true only when display equals "mix".
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DataSetConfig {
    var url: String = ""

    var isFilter: Boolean = false
    var display: String? = ""

    fun isMix(): Boolean {
        return display == "mix"
    }
}
