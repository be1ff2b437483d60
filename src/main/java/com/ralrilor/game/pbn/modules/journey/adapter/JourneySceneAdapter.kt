/*
 * Renders each journey scene row in a list. An active scene fills up to ten stage slots with
 * finished, next-playable or empty images and shows a progress bar of finished stages, while an
 * inactive scene empties all ten slots and shows a lock. convert calls initMargin first, then
 * setStageImage once per slot, which sends a URL to one of ten fixed image views. The
 * next-playable stage comes from the user's stored stage in ConfigHolder.
 */
package com.ralrilor.game.pbn.modules.journey.adapter

import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemJourneySceneBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import app.sync.ConfigHolder
import app.sync.loadImg
import com.chad.library.adapter.base.module.LoadMoreModule
import app.sync.getString
import app.sync.loadImgIntoTarget

class JourneySceneAdapter : BaseBindingQuickAdapter<SceneInfo, ItemJourneySceneBinding>(ItemJourneySceneBinding::inflate), LoadMoreModule {
  override fun convert(holder: BindingQuickHolder, item: SceneInfo) {
    initMargin(holder)
    if (item.isActived()) {
      // Counts stages that have a record. This count drives both the progress bar and the star
      // tag.
      var stageFinishNum = 0
      for (i in item.stageList.indices) {
        val sceneStageInfo = item.stageList[i]
        // Stage numbers are global across scenes. For scene index 2 and stage index 3 the number
        // is 23, so that stage shows its thumbnail when the user's stored stage is 22.
        if (sceneStageInfo.stageRecord != null) {
          setStageImage(holder, i, sceneStageInfo.responseStageInfo.drawingInfo.doneFile)
          stageFinishNum++
        } else if (item.index * 10 + sceneStageInfo.index == ConfigHolder.journeyUserInfo().getStage() + 1) {
          // the next stage to play shows its unlocked image
          setStageImage(holder, i, sceneStageInfo.responseStageInfo.drawingInfo.thumbnailFile)
        } else {
          setStageImage(holder, i, null)
        }
      }
      holder.binding.groupLock.visibility = View.GONE
      holder.binding.gpgProgress.visibility = View.VISIBLE
      // The bar runs from zero to the scene's stage count. For example, 7 finished out of 10 fills
      // it to 7/10.
      holder.binding.gpgProgress.max = item.stageList.size
      holder.binding.gpgProgress.progress = stageFinishNum
      // An empty stage list also takes this branch, since 0 equals 0.
      if (stageFinishNum == item.stageList.size) {
        holder.binding.ivTag.setImageResource(R.drawable.two_star_icon)
      } else {
        holder.binding.ivTag.setImageResource(R.drawable.non_star_icon)
      }
    } else {
      // Inactive scenes clear slots 0 to 9, the same range setStageImage handles.
      for (i in 0..9) {
        setStageImage(holder, i, null)
      }
      holder.binding.groupLock.visibility = View.VISIBLE
      // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so rows stay the same height.
      holder.binding.gpgProgress.visibility = View.INVISIBLE
      holder.binding.ivTag.setImageResource(R.drawable.lock_star_icon)
    }
    holder.binding.tvTag.text =
      getString(R.string.guide_enter_two_and_d, item.index + 1)
    holder.binding.ivJourney.lock = !item.isActived()
    holder.binding.ivJourney.loadImg { url(item.thumbnailFile) }
    holder.binding.tvTitle.text = item.name
    holder.binding.tvSecondTitle.text = item.description
  }

  private fun initMargin(holder: BindingQuickHolder) {
    val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
    // The margin is reset to 0 for every other row because a recycled view keeps the params from
    // its previous position.
    if (holder.layoutPosition == itemCount - 1) {
      params.bottomMargin = context.resources.getDimension(R.dimen.dp_16).toInt()
    } else {
      params.bottomMargin = 0
    }
    // Assigning the params back makes the view pick up the changed margin.
    holder.itemView.layoutParams = params
  }

  private fun setStageImage(holder: BindingQuickHolder, index: Int, url: String?) {
    // Each index maps to one fixed image view. Any index outside 0 to 9 matches no branch and does
    // nothing.
    when (index) {
      0 -> holder.binding.image1.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image1.setImageDrawable(null)
      }) {
        // On success the loaded drawable is set. When the load is cleared, onLoadCleared empties
        // the same view.
        holder.binding.image1.setImageDrawable(it)
      }
      1 -> holder.binding.image2.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image2.setImageDrawable(null)
      }) {
        holder.binding.image2.setImageDrawable(it)
      }
      2 -> holder.binding.image3.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image3.setImageDrawable(null)
      }) {
        holder.binding.image3.setImageDrawable(it)
      }
      3 -> holder.binding.image4.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image4.setImageDrawable(null)
      }) {
        holder.binding.image4.setImageDrawable(it)
      }
      4 -> holder.binding.image5.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image5.setImageDrawable(null)
      }) {
        holder.binding.image5.setImageDrawable(it)
      }
      5 -> holder.binding.image6.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image6.setImageDrawable(null)
      }) {
        holder.binding.image6.setImageDrawable(it)
      }
      6 -> holder.binding.image7.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image7.setImageDrawable(null)
      }) {
        holder.binding.image7.setImageDrawable(it)
      }
      7 -> holder.binding.image8.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image8.setImageDrawable(null)
      }) {
        holder.binding.image8.setImageDrawable(it)
      }
      8 -> holder.binding.image9.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image9.setImageDrawable(null)
      }) {
        holder.binding.image9.setImageDrawable(it)
      }
      9 -> holder.binding.image10.loadImgIntoTarget({
        url(url)
      }, onLoadCleared = {
        holder.binding.image10.setImageDrawable(null)
      }) {
        holder.binding.image10.setImageDrawable(it)
      }
    }
  }
}
