package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogChallengeAgainBinding

/**
 * Offered after the challenge's result: try again (result 1, or 2 when another try costs the
 * level's gems) or close (result 0). The flag its callers set from status 2 is the one rule by
 * which ColoringActivityViewModel.onStartChallenge charges the level's gems for a try.
 */
class QuitConfirmDialog : BaseDialogFragment() {
    private lateinit var binding: DialogChallengeAgainBinding
    private var ended = false
    private var level = 0

    fun setEnded(ended: Boolean) {
        this.ended = ended
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    override fun createDialog(): Dialog {
        binding = DialogChallengeAgainBinding.inflate(LayoutInflater.from(requireContext()))
        return Dialog(requireContext(), R.style.BaseDialog).apply {
            setContentView(binding.root)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.tvTitle.text = getString(R.string.coloring_again_desc)
        binding.imageView.setImageResource(if (ended) R.mipmap.coloring_activity_iv_again_icon_2 else R.mipmap.coloring_activity_iv_again_icon)
        binding.tvMessage.text = if (ended) getString(R.string.try_again_for_x, level) else getString(R.string.coin_reward_watch_ad)
        binding.contentContainer.setOnClickListener {
            mOnCallBack?.onResult(if (ended) 2 else 1, "")
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            mOnCallBack?.onResult(0, "")
            dismiss()
        }
    }
}
