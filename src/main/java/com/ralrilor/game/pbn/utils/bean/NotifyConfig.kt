/*
 * Three on/off switches for notification types, each on by default.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyConfig(var coloring: Boolean = true, var daily: Boolean = true, var other: Boolean = true){

}
