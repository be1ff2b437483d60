/*
 * Receives the user's choice from the double-reward dialog and hands it to dailyRewardCoroutine
 * within the fragment's lifecycle scope.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.lifecycle.lifecycleScope
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import common.DoubleRewardDialog
import app.sync.ProgressHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DoubleRewardCallback(private val fragment: FillColorFinishedFragment,private val entity: ColoringEntity,private val progressHolder: ProgressHolder) :
    DoubleRewardDialog.OnRewardListener {

    override fun onReward(mode: Int, magicCount: Int, bulbCount: Int) {
        //Fragment已销毁时不再处理
        if (!fragment.isViewAlive()) {
            return
        }
        // The lifecycle scope cancels the work when the fragment is destroyed, and the IO
        // dispatcher keeps the reward grant off the main thread.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            dailyRewardCoroutine(entity, magicCount, bulbCount, mode, fragment, progressHolder)
        }
    }
}
