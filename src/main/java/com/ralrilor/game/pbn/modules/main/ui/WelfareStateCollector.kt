/*
 * Collects a Boolean flow for the activity. Each emitted value is logged, and only true values
 * trigger a welfare refresh on the activity, while false values are just logged.
 */
package com.ralrilor.game.pbn.modules.main.ui

import kotlinx.coroutines.flow.FlowCollector
import app.sync.Logger

class WelfareStateCollector(
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onCanReceiveWelfare(value)
    }

    suspend fun onCanReceiveWelfare(canReceive: Boolean) {
        Logger.tag("福利").log("canReceiveWelfare observe $canReceive")
        if (canReceive) {
            MainActivity.refreshWelfare(activity)
        }
    }
}
