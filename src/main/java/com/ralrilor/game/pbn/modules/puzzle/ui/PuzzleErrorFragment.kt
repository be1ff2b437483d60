/*
 * Error screen of the puzzle flow. When its data loads, it shows the failure stored in the view
 * model's latest download info. Its click handler either closes the host activity or, if the
 * network is connected, restarts resource preparation. The coloring id comes from the hosting
 * PuzzleFillColorActivity, so the fragment must be attached to that activity.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import app.sync.UserSession as UserManager
import app.sync.setOnClickListeners as setViewsClickListener
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentPuzzleErrorBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment

class PuzzleErrorFragment : BaseFillColorFragment<FragmentPuzzleErrorBinding>(FragmentPuzzleErrorBinding::inflate) {

    override fun initView() {
        super.initView()
        setViewsClickListener(binding.actionButton, binding.errorIcon) { v ->
            when (v.id) {
                R.id.back_btn -> {
                    activity?.finish()
                }
                R.id.retry_button -> {
                    // The reload runs only when NetworkUtils.isConnected() returns true; otherwise the tap does
                    // nothing.
                    if (NetworkUtils.isConnected()) {
                        val coloringId = currentColoringId()
                        // An empty id falls back to preparing from the view model's own
                        // coloringEntity; otherwise resources are fetched by that id for the
                        // current user's uid.
                        if(TextUtils.isEmpty(coloringId)){
                            viewModel.prepareResAsync(viewModel.coloringEntity)
                        }else{
                            viewModel.prepareResByIdAsync(coloringId, UserManager.uid)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前的coloringId
     */
    fun currentColoringId(): String {
        // The cast throws if the fragment sits in another activity, and the !! throws when the
        // entity or its id is null, so the result is never null but may be an empty string.
        val puzzleFillColorActivity = activity as PuzzleFillColorActivity
        return puzzleFillColorActivity.coloringEntity?.coloringId!!
    }

    override fun initData() {
        // Reads the current value only once: if no download info or no exception is stored yet, no
        // error text or retry state is bound.
        viewModel.downloadInfoLiveData.value?.let { info ->
            info.exception?.let {
                downloadResFail(it, binding.errorMessage, binding.retryButton)
            }
        }
    }
}
