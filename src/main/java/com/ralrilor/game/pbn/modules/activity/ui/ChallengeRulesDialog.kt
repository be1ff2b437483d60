package com.ralrilor.game.pbn.modules.activity.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.sync.BaseDialogFragment
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogChallengeAgainBinding

/**
 * The contest's "try again" dialog: it tells what another try costs, a rewarded video or, in a
 * multi-level contest, the level's gems. Play reports result 1, close reports 0.
 */
class ChallengeRulesDialog : BaseDialogFragment() {
    private lateinit var binding: DialogChallengeAgainBinding
    private var multiLevel = false
    private var level = 0

    fun setMultiLevel(multiLevel: Boolean) {
        this.multiLevel = multiLevel
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    override fun buildDialog(): Dialog {
        binding = DialogChallengeAgainBinding.inflate(LayoutInflater.from(requireContext()))
        return Dialog(requireContext(), R.style.BaseDialog).apply {
            setContentView(binding.root)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.tvTitle.text = getString(R.string.coloring_again_desc)
        // The same icons as the contest screen's try-again button.
        if (multiLevel) {
            binding.imageView.setImageResource(R.mipmap.coloring_activity_iv_again_icon_2)
            binding.tvMessage.text = getString(R.string.try_again_for_x, level)
        } else {
            binding.imageView.setImageResource(R.mipmap.coloring_activity_iv_again_icon)
            binding.tvMessage.text = getString(R.string.coin_reward_watch_ad)
        }
        binding.contentContainer.setOnClickListener {
            resultListener?.onResult(1, "")
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            resultListener?.onResult(0, "")
            dismiss()
        }
    }
}
