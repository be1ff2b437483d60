/*
 * ObjectBox entity storing one notification switch, which is on by default; an id of 0 marks an
 * object not yet stored.
 */
package com.ralrilor.game.pbn.modules.setting.entity

import io.objectbox.annotation.Entity

@Entity
class NotifySettingEntity (var id: Long = 0) {
    var notifyType: String = ""
    var isOpen: Boolean = true
    var name:String = ""
    var desc: String = ""
}
