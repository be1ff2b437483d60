/*
 * Fills the reward layout with the coin count given to setRewardData, maps its two buttons to
 * results and dismisses after either one.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.sync.BaseDialogFragment
import com.ralrilor.game.pbn.R

/**
 * The contest's ranking reward: shows the coins the player's rank earned. Receive reports result
 * 0, close reports 1. (Not the colouring screen's double-coin dialog of modules.fillcolor.dialog.)
 */
class CoinRewardDialog : BaseDialogFragment() {
    private var rewardInfo: CoinRewardInfo? = null
    private lateinit var dialogView: ViewGroup

    /**
     * Must be called before the view is built, because the coin text is set only once, in
     * createContentView.
     */
    fun setRewardData(rewardInfo: CoinRewardInfo) {
        this.rewardInfo = rewardInfo
    }

    override fun buildDialog(): Dialog {
        // Inflated without a parent, so the root's layout parameters are not applied;
        // createContentView looks up its views from this root.
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_contest_reward, null) as ViewGroup
        return Dialog(requireContext(), R.style.BaseDialog).apply {
            setContentView(dialogView)
            setCancelable(false)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // With no reward set the text reads "+0"; a reward of 50 reads "+50".
        dialogView.findViewById<TextView>(R.id.tv_reward_coin).text = "+${rewardInfo?.coinAmount ?: 0}"
        dialogView.findViewById<TextView>(R.id.tv_reward_receive).setOnClickListener {
            resultListener?.onResult(0, "")
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tv_reward_close).setOnClickListener {
            resultListener?.onResult(1, "")
            dismiss()
        }
    }
}
