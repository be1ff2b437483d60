/*
 * Pairs a reward dialog type with a current count and an increment.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data

import app.sync.RewardDialogFragment as RewardDialog

data class RewardInfo(
    var rewardType: RewardDialog.RewardType,
    var curCount: Int,
    var increaseCount: Int
)
