/*
 * Loading screen of the puzzle flow. It shows a tip text and the drawing's loading info, and its
 * progress bar follows the download progress reported by the view model. The close button finishes
 * the host activity.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import app.sync.setOnClickListeners as setViewsClickListener
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentPuzzleLoadingBinding
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class PuzzleLoadingFragment : BaseFillColorFragment<FragmentPuzzleLoadingBinding>(FragmentPuzzleLoadingBinding::inflate) {

    override fun initView() {
        super.initView()
        setViewsClickListener(binding.layoutLoading.closeButton) { v ->
            when (v.id) {
                R.id.close_button -> {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 获取当前的coloringEntity
     */
    fun currentColoringEntity(): ColoringEntity {
        // The cast and !! throw if the fragment is hosted outside PuzzleFillColorActivity or that
        // activity has no coloringEntity.
        val puzzleFillColorActivity = activity as PuzzleFillColorActivity
        return puzzleFillColorActivity.coloringEntity!!
    }

    override fun initData() {
        //观察下载进度
        viewModel.downloadInfoLiveData.observe(this) { downloadInfo ->
            val state = downloadInfo.state
            // Only progress updates are handled here; start, success and fail states pass through
            // this observer unchanged.
            if (state == DownloadInfo.STATE_UPDATE_PROGRESS) {
                binding.layoutLoading.progressBar.progress = downloadInfo.progress
            }
        }
        // 显示loading提示文本
        bindTipText(binding.layoutLoading.tvTipsContent)
        // The entity is read from the host activity rather than the view model, so it reflects
        // what the activity built from its intent.
        val coloringEntity = currentColoringEntity()
        updateLoadingInfo(coloringEntity, binding.layoutLoading.tvLoadingFrom,
            binding.layoutLoading.ivLoadView)
    }
}
