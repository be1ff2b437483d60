/*
 * Binds each stage item of a scene into a two-column grid cell. It sizes the image cell, then
 * locks or unlocks the stage from global progress and loads the right image. The stage number is
 * sceneIndex * 10 + item.index, compared with passedStageCount + 1. The root view's tag records
 * which stage the cell shows, and late image callbacks use it.
 */
package com.ralrilor.game.pbn.modules.journey.adapter

import android.view.View

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemJourneyStageBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo

import app.sync.DimenResolver
import support.StageProgressManager
import app.sync.loadImgIntoTarget

class JourneyStageAdapter :
    BaseBindingQuickAdapter<SceneStageInfo, ItemJourneyStageBinding>() {

    // Two columns: screen width minus side margins and item spacing, split in half
    private val contentWidth: Float by lazy {
        (DimenResolver.getScreenWidth() - context.resources.getDimension(R.dimen.dimen_16dp) * 2 - context.resources.getDimension(
                2131165701
            ) * 4 - context.resources.getDimension(R.dimen.dimen_16dp) * 4) / 2
    }

    /**
     * Set by the caller before binding. The formula counts ten stages per scene, so scene 2, index
     * 3 gives stage 23.
     */
    var sceneIndex = 0

    private fun initWidthHeight(
        holder: BindingQuickHolder,
        item: SceneStageInfo
    ) {
        // Square drawings get a square cell. Others get height = width * 224 / 144, so a 144 px
        // width gives 224 px.
        val next = if (item.responseStageInfo.drawingInfo.width == item.responseStageInfo.drawingInfo.height) contentWidth
        else {
            contentWidth * 224 / 144
        }
        // The params are reassigned so the view lays out again with the new size.
        val params = holder.binding.ivImage.layoutParams
        params.width = contentWidth.toInt()
        params.height = next.toInt()
        holder.binding.ivImage.layoutParams = params
    }

    override fun convert(
        holder: BindingQuickHolder,
        item: SceneStageInfo
    ) {
        initWidthHeight(holder, item)
        // With 5 stages passed, stages up to 6 are unlocked. Clearing the tag and drawable stops a
        // recycled cell from showing an old image.
        if (sceneIndex * 10 + item.index > StageProgressManager.Companion.getInstance().passedStageCount.plus(1)) {//未解锁,锁定
            holder.binding.ivLock.visibility = View.VISIBLE
            holder.binding.root.tag = null
            holder.binding.ivImage.setImageDrawable(null)
        } else {
            holder.binding.ivLock.visibility = View.GONE
            // The image callbacks compare against this tag.
            holder.binding.root.tag = item.responseStageInfo.id
            holder.binding.ivImage.loadImgIntoTarget({
                val cur = sceneIndex * 10 +
                                item.index
                // Only the next unpassed stage shows the in-progress image. Earlier stages show
                // the completed one.
                url = if (cur == StageProgressManager.Companion.getInstance().passedStageCount.plus(1)) item.responseStageInfo.drawingInfo.currentStageImageUrl
                else item.responseStageInfo.drawingInfo.completedImageUrl
                cacheable = true
                placeholderRes = R.drawable.load
                errorRes = R.drawable.error
            }, {
                // A callback can arrive after the cell rebinds to another stage. The tag check
                // drops it then.
                if (holder.binding.root.tag == item.responseStageInfo.id)
                    holder.binding.ivImage.setImageResource(R.drawable.error)
            }, {
                if (holder.binding.root.tag == item.responseStageInfo.id)
                    holder.binding.ivImage.setImageResource(R.drawable.load)
            }, {
                if (holder.binding.root.tag == item.responseStageInfo.id) {
                    holder.binding.ivImage.setImageDrawable(it)
                }
            })
        }
    }

}
