/*
 * Mutable settings for the completion tip: an on switch and a remaining count.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data

data class CompleteColoringTips(
        // 是否开启提示，开关
        var coloringTipsOpen: Boolean = true,
        // 再完成几次提示用户
        var needCompleteCount: Int = 4
)
