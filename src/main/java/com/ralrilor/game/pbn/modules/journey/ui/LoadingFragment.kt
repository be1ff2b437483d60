/*
 * Shows progress, or an empty or failure state, while journey scenes load, driven by a
 * JourneyViewModel shared at activity scope. newInstance stores the range to load in the
 * arguments. initData draws the initial state, links the state view's retry click to
 * loadMoreScenes with that range, and then starts observing the status and progress LiveData. Each
 * status is compared with the local state field, and the views change only when the value differs.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.sync.JourneyViewModel
import app.sync.PageStateListener
import app.sync.UserSession
import com.ralrilor.game.pbn.databinding.FragmentLoadingSceneBinding

class LoadingFragment :
    JourneyBaseFragment<FragmentLoadingSceneBinding>(FragmentLoadingSceneBinding::inflate) {


    companion object {
        fun newInstance(startIndex: Int, size: Int) = LoadingFragment().apply {
            arguments = Bundle().apply {
                putInt("startIndex", startIndex)
                putInt("size", size)
            }
        }
    }

    val viewModel: JourneyViewModel by activityViewModels()
    /**
     * Starts at 0, which showState matches to no branch, so the views keep their layout defaults
     * until a different status arrives.
     */
    private var state: Int = 0

    private fun observeViewModel() {
        viewModel.sceneStatusLive.observe(this) { newState ->
            if (newState != this.state) {
                this@LoadingFragment.state = newState
                showState(newState)
            }
        }
        viewModel.sceneProgressLive.observe(this) { progress ->
            binding.progressBar.progress = progress
            // The progress value goes to both the bar and the text, so 42 is shown as "42%".
            binding.messageText.text = "$progress%"
        }
    }

    private fun showState(state: Int) {
        when (state) {
            // loading
            1 -> {
                binding.clLoading.visibility = View.VISIBLE
                binding.stateView.visibility = View.GONE
            }

            3 -> {
                binding.clLoading.visibility = View.GONE
                binding.stateView.showEmptyData()
            }

            4 -> {
                binding.clLoading.visibility = View.GONE
                binding.stateView.showFailData()
            }
        }
    }

    override fun initData() {
        val startIndex = arguments?.getInt("startIndex", -1) ?: -1
        val size = arguments?.getInt("size", -1) ?: -1
        showState(state)
        binding.stateView.setPageStateListener(object : PageStateListener {
            override fun onStateClick(state: Int) {
                // Missing arguments fall back to -1, so a fragment built without newInstance never
                // starts a load from this click.
                if (startIndex < 0 || size < 0) return
                viewModel.loadMoreScenes(UserSession.uid, startIndex, size)
            }
        })
        observeViewModel()
    }
}
