/*
 * ObjectBox-stored record pairing a dialog code with the time it was shown.
 */
package com.ralrilor.game.pbn.modules.user

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class LoginDialogEntity(
    @Id
    var id: Long = 0
) {
    var code: String = ""

    //展示时间
    var showTime: Long = 0
}
