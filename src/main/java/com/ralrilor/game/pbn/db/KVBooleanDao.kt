/*
 * Persists one Boolean value as an ObjectBox row, paired with a string key and userID.
 */
package com.ralrilor.game.pbn.db

import androidx.annotation.Keep
import io.objectbox.annotation.Entity

@Keep
@Entity
data class KVBooleanDao(
  var id: Long = 0,
  var key: String = "",
  var value: Boolean = false,
  var userID: String = ""
)
