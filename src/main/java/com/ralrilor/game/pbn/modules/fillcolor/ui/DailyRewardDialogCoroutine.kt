/*
 * Either opens the double-reward dialog for the daily gift or, when the transition state is false,
 * lets the progress holder move on at once. The dialog gets its counts, the remote open flag and a
 * daily source through its arguments. Its listener is a DoubleRewardCallback, which grants the
 * reward once the user picks a mode.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.os.Bundle
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import common.DoubleRewardDialog
import common.IntHolder
import app.sync.ProgressHolder
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import common.TransitionState

suspend fun dailyRewardDialogCoroutine(state: TransitionState, fragment: FillColorFinishedFragment, magic: IntHolder, bulb: IntHolder, progressHolder: ProgressHolder, entity: ColoringEntity) {
    //礼物弹窗
    if (state.value) {
        // Read once so the dialog argument and the showReward call use the same flag.
        val isOpen = RemoteConfigManager.getRewardConfig().isOpen()
        DoubleRewardDialog().apply {
            arguments = Bundle().apply {
                putString("title", ResourceStringProvider.getString(R.string.fillcolor_daily_reward_title))
                putInt("magicCount", magic.value)
                putInt("bulbCount", bulb.value)
                putBoolean("isOpen", isOpen)
                putString("source","daily")
            }
            // The callback keeps the fragment, entity and progress holder for use after the user
            // chooses.
            setOnRewardListener(DoubleRewardCallback(fragment, entity,progressHolder))
            showReward(fragment.parentFragmentManager, isOpen, magic.value, bulb.value, "fDoubleRewardDialog")
        }
    } else {
        // With no dialog shown, the holder advances directly.
        progressHolder.proceed()
    }
}
