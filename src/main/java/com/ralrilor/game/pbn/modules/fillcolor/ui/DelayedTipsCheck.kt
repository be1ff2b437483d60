package com.ralrilor.game.pbn.modules.fillcolor.ui

import kotlinx.coroutines.delay

class DelayedTipsCheck(private val fragment: FillColorFragment) {
    /**
     * delay is cancellable, so a cancelled scope skips showTips entirely.
     */
    suspend operator fun invoke() {
        // Wait a second, then act only if the fragment is still active
        delay(1000)
        if (fragment.isUiActive()) {
            fragment.showTips()
        }
    }
}
