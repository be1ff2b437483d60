/*
 * Plain Moshi-serializable pair of a drawing uid and a timestamp.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadWelfareColor {
  var drawingUid: String = ""
  var timestamp: Long = 0L
}
