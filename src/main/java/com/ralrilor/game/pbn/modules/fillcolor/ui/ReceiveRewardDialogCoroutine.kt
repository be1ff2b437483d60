/*
 * Shows the reward dialog on the fragment's parent manager and lists a magic entry only when count
 * is positive.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import app.sync.RewardDialogFragment as RewardDialog
import app.sync.UserSession

suspend fun receiveRewardDialogCoroutine(fragment: FillColorFinishedFragment, count: Int) {
    //展示领取奖励原因告知框
    RewardDialog().apply {
        // Passes the session magic count minus count as the second value, so 15 and 5 give 10. A
        // count of zero or less adds nothing.
        if (count > 0) {
            getRewardList().add(
                RewardInfo(
                    RewardDialog.RewardType.TYPE_MAGIC,
                    UserSession.getMagicCount() - count,
                    count
                )
            )
        }
    }.show(fragment.parentFragmentManager, "cReceiveRewardDialog")
}
