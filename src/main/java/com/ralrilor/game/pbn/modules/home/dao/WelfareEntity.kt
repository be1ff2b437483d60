/*
 * ObjectBox entity storing a color id for a user, with receive time and notification and sync
 * fields.
 */
package com.ralrilor.game.pbn.modules.home.dao

import io.objectbox.annotation.Entity

@Entity
class WelfareEntity(var id: Long = 0L) {

  var colorId: String = ""
  var receiveTime: Long = 0L
  var userId: String = ""
  var hasNotified: Boolean = false
  var isSync: Boolean = false
  var syncTime: Long = 0L
}
