/*
 * Flips the daily dialog's root card to reveal the reward page, and sends the page event for the
 * chosen reward. The reward page depends on whether the prop is GemProp (coin pages) and on
 * whether a rewarded ad was ready (ad variants). It runs on the main thread, after
 * DailyAwardPreDialog has bound its views.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import app.sync.EventTracker as Analytics
import app.sync.GemProp

class RotateAwardCoroutine(
    private val dialog: DailyAwardPreDialog,
    private val hasRewardAd: Boolean
) {

    @SuppressLint("SetTextI18n")
    fun run() {
        if (!dialog.isAlive()) return
        dialog.tvCount.text = "+1"

        val rewardName = dialog.getRewardName()
        if (hasRewardAd) {
            Analytics.show(
                "page_getreward",
                mapOf(
                    "reward_name" to rewardName
                )
            )
        } else {
            Analytics.show(
                "page_doublereward",
                mapOf(
                    "reward_name" to rewardName
                )
            )
        }


        // A large camera distance keeps the Y rotation from distorting the full-screen card; for
        // example, a density of 3.0 gives 48000.
        val scale =
            dialog.requireContext().resources.displayMetrics.density * 16000
        dialog.clRoot.cameraDistance = scale

        // Turns the root 0 to 180 degrees over 600 ms, passing 90 degrees, where the card is
        // edge-on.
        ValueAnimator.ofFloat(0f, 90f, 180f).apply {
            duration = 600
            // Coin pages start at -180 degrees so that, inside a root ending at 180, they face the
            // viewer unmirrored.
            if (dialog.props is GemProp) {
                dialog.layoutCoinAwardHasAd.rotationY = -180f
                dialog.layoutCoinAwardReceive.rotationY = -180f
            }
            addUpdateListener {
                val value = it.animatedValue as Float
                dialog.clRoot.rotationY = value
                // once the card is edge-on, swap the chest for the reward side
                if (value >= 90f && dialog.layoutAwardPre.visibility == View.VISIBLE) {
                    dialog.layoutAwardPre.visibility = View.GONE
                    val target = if (dialog.props is GemProp) {
                        if (hasRewardAd) dialog.layoutCoinAwardHasAd else dialog.layoutCoinAwardReceive
                    } else {
                        if (hasRewardAd) dialog.layoutAwardHasAd else dialog.layoutAwardReceive
                    }
                    target.visibility = View.VISIBLE
                }
            }
            start()
        }
    }
}
