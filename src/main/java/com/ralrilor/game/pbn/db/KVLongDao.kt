/*
 * Persists one Long value as an ObjectBox row, paired with a string key and userID.
 */
package com.ralrilor.game.pbn.db

import androidx.annotation.Keep
import io.objectbox.annotation.Entity

@Keep
@Entity
data class KVLongDao(
  var id: Long = 0,
  var key: String = "",
  var value: Long = 0L,
  var userID: String = ""
)
