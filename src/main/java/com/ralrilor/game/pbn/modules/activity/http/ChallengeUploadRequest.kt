/*
 * Data class pairing an activity identifier with a time value, kept from code shrinking.
 */
package com.ralrilor.game.pbn.modules.activity.http

import androidx.annotation.Keep

@Keep
data class ChallengeUploadRequest(
  var activityUid: String,
  var usedTime: Long
)
