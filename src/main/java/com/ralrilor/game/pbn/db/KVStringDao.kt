/*
 * Persists one String value as an ObjectBox row, paired with a string key and userID.
 */
package com.ralrilor.game.pbn.db

import androidx.annotation.Keep
import io.objectbox.annotation.Entity

@Keep
@Entity
data class KVStringDao(
  var id: Long = 0,
  var key: String = "",
  var value: String = "",
  var userID: String = ""
)
