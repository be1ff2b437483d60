/*
 * Runs the fill-color finish sequence on the number view's queue: a 500 ms show or hide chosen by
 * isWideCover, then the gem bar after 500 ms.
 */
package com.ralrilor.game.pbn.modules.journey.ui

object FinishedStateCoroutine {
    suspend fun JourneyFillColorFragment.finishedState() {
        // Posting returns at once, so this suspend call does not wait for the sequence.
        numberView.post {
            scheduleFinishedState()
        }
    }

    fun JourneyFillColorFragment.scheduleFinishedState() {
        // Each posted step checks isFragmentAlive again before touching the view.
        if (isFragmentAlive()) {
            if (isWideCover()) {
                numberView.startShowAnimation(500)
            } else {
                numberView.startHideAnimation(500)
            }
            numberView.postDelayed({
                finishFinishedState()
            }, 500)
        }
    }

    fun JourneyFillColorFragment.finishFinishedState() {
        if (isFragmentAlive()) {
            showGemBar()
        }
    }

}
