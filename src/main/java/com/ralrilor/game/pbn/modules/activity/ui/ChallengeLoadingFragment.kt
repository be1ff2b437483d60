/*
 * Shows the loading screen for a challenge coloring. It copies download progress from the shared
 * view model into a progress bar, and it fills the tip text and source info from the entity that
 * the host activity holds.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentChallengeLoadingColorBinding
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.setOnClickListeners

class ChallengeLoadingFragment : BaseFillColorFragment<FragmentChallengeLoadingColorBinding>(FragmentChallengeLoadingColorBinding::inflate) {

    override fun initListeners() {
        super.initListeners()
        // Only the back icon is registered, so the one branch always runs, and a tap finishes the
        // whole host activity.
        setOnClickListeners(binding.loadingLayout.ivLoadingBack) { v ->
            when (v.id) {
                R.id.iv_loading_back -> {
                    activity?.finish()
                }
            }
        }
    }

    fun coloringEntity(): ColoringEntity {
        // This throws if the host is not a ChallengeFillColorActivity or challengeResponse is
        // null.
        return (activity as ChallengeFillColorActivity).challengeResponse?.coloringEntity!!
    }

    override fun initData() {
        viewModel.downloadInfoLiveData
            .observe(this) {
                // Other download states are ignored, so the bar moves only on progress updates.
                if (it.state == DownloadInfo.STATE_UPDATE_PROGRESS) {
                    binding.loadingLayout.pbLoading.setProgress(it.progress)
                }
            }
        bindTipText(binding.loadingLayout.tvTipsContent)
        updateLoadingInfo(coloringEntity(), binding.loadingLayout.tvLoadingFrom, binding.loadingLayout.ivLoadView)
    }

}
