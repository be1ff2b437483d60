/*
 * A reward dialog whose Dialog is set not cancelable. showReward stores the counts and the ad flag
 * in the fragment's arguments before showing. createContentView reads them back to fill the
 * labels. Either button reports to the listener once, then dismisses.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.databinding.DialogDoubleRewardBinding

/**
 * Offers a reward of magic and bulbs, taken as it is or doubled. The doubled choice shows only
 * while the reward ad is open ("isOpen"). The counts come from the arguments.
 */
class DoubleRewardDialog : BaseDialogFragment() {

    interface OnRewardListener {
        /** mode 0: the doubled reward was taken, 1: the plain one. */
        fun onReward(mode: Int, magicCount: Int, bulbCount: Int)
    }

    private lateinit var binding: DialogDoubleRewardBinding
    private var rewardListener: OnRewardListener? = null

    fun setOnRewardListener(listener: OnRewardListener) {
        rewardListener = listener
    }

    fun showReward(manager: FragmentManager, isOpen: Boolean, magicCount: Int, bulbCount: Int, tag: String) {
        // Reuses an existing arguments bundle, so keys put there earlier survive unless one of
        // these three overwrites them.
        arguments = (arguments ?: Bundle()).apply {
            putBoolean("isOpen", isOpen)
            putInt("magicCount", magicCount)
            putInt("bulbCount", bulbCount)
        }
        show(manager, tag)
    }

    override fun buildDialog(): Dialog {
        // binding is lateinit and assigned only here. createContentView reads it and would throw
        // UninitializedPropertyAccessException if this had not run before it.
        binding = DialogDoubleRewardBinding.inflate(LayoutInflater.from(requireContext()))
        return Dialog(requireContext(), R.style.BaseDialog).apply {
            setContentView(binding.root)
            setCancelable(false)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val magic = requireArguments().getInt("magicCount")
        val bulb = requireArguments().getInt("bulbCount")
        binding.tvGems.text = "x$magic"
        binding.tvKey.text = "x$bulb"
        binding.tvTryItDouble.isVisible = requireArguments().getBoolean("isOpen")
        // The doubled button passes mode 0 with both counts doubled, so magic 3 and bulb 5 become
        // 6 and 10. The other button passes mode 1 with the counts as given.
        setOnClickListeners(binding.tvTryIt10, binding.tvTryItDouble) {
            if (it == binding.tvTryItDouble) {
                rewardListener?.onReward(0, magic * 2, bulb * 2)
            } else {
                rewardListener?.onReward(1, magic, bulb)
            }
            dismiss()
        }
    }
}
