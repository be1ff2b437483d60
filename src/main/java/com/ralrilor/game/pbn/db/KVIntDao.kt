/*
 * Persists one Int value as an ObjectBox row, paired with a string key and userID.
 */
package com.ralrilor.game.pbn.db

import androidx.annotation.Keep
import io.objectbox.annotation.Entity

@Keep
@Entity
data class KVIntDao(
  var id: Long = 0,
  var key: String = "",
  var value: Int = 0,
  var userID: String = ""
)
