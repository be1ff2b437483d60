/*
 * Shows an activity reward through the priority dialog queue when the home fragment allows it, or
 * stores it on the fragment to retry later. On the show path the pending reward is cleared first,
 * the dialog sends its result to RewardStateCallback, and it is added to the home group before the
 * manager is asked to show the home and login groups.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.ActivityReward
import app.sync.RewardDialog
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager

class RewardDialogShow(val fragment: HomeFragment, val reward: ActivityReward) {

    // Queues the reward dialog when the fragment allows it, otherwise keeps the reward pending
    fun run() {
        if (fragment.canShowRewardDialog()) {
            fragment.setPendingReward(null)
            // A new RewardDialog is built on each call and holds the reward for its own display.
            val dialog = RewardDialog()
            dialog.reward = reward
            dialog.setResultListener(RewardStateCallback(fragment, reward))
            val priorityDialogManager = PriorityDialogManager.instance
            priorityDialogManager.addDialog(
                PriorityDialogManager.DialogGroup.GROUP_HOME,
                PriorityDialog(PriorityDialogManager.DialogType.TYPE_REWARD).apply {
                    isDismissible = true
                    setDialog(dialog)
                    fragmentManager = fragment.parentFragmentManager
                    // FragmentManagerAliveCheck returns false once the parent FragmentManager is
                    // destroyed.
                    setShowCondition(FragmentManagerAliveCheck(fragment))
                }
            )
            // Passes both the home and login groups, so dialogs queued in either group are
            // included in this show request.
            priorityDialogManager.showDialogs(
                fragment.parentFragmentManager,
                PriorityDialogManager.DialogGroup.GROUP_HOME,
                PriorityDialogManager.DialogGroup.GROUP_LOGIN
            )
        } else {
            fragment.setPendingReward(reward)
        }
    }
}
