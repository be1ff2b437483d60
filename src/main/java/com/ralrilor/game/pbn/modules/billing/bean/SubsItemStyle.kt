/*
 * Holds month and week item styles, both SubsUIStyle.NORMAL by default.
 */
package com.ralrilor.game.pbn.modules.billing.bean

class SubsItemStyle {
    var monthStyle = SubsUIStyle.NORMAL
    var weekStyle = SubsUIStyle.NORMAL
}
