/*
 * Binds each ColoringEntity to a home gallery item. convert sizes the tag background, chooses one
 * of two thumbnail paths by paint progress, and then sets the unlock, music and event badges.
 * Progress 0, or a subclass returning true from forceShowOriginThumb, goes to showSpecial, which
 * shows a translated special label and the preview image. Any other progress goes to showProgress,
 * which shows a percentage or completed icon and the progress thumbnail. Both paths store
 * coloringId in the root view's tag before starting the async load, and every callback object
 * checks that tag so late results for a recycled view are dropped.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate_ as LabelTranslateProperties
import io.objectbox.query.QueryBuilder
import com.chad.library.adapter.base.module.LoadMoreModule
import app.sync.ColoringItemBinder as ItemBadgeHelper
import app.sync.BoxStoreHolder
import app.sync.getString
import app.sync.isCompleted as isSquare
import app.sync.loadImg
import app.sync.loadImgIntoTarget
import app.sync.getEntityProgress as paintProgress

open class GalleryAdapter : BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate), LoadMoreModule {
  private val mixHeight by lazy {
    context.resources.getDimension(2131165528)
  }
  private val squareHeight by lazy {
    context.resources.getDimension(2131165438)
  }
  /**
   * mixWidth reads the same dimension resource as squareHeight, so in mix mode a square entity's
   * tag background gets equal width and height.
   */
  private val mixWidth by lazy {
    context.resources.getDimension(2131165438)
  }
  private val normalWidth by lazy {
    context.resources.getDimension(2131165374)
  }
  private val normalHeight by lazy {
    context.resources.getDimension(2131165507)
  }

  /**
   * Chooses between the mix and normal dimension sets; holders that are already bound keep their
   * old size until they are rebound.
   */
  var isMix = false

  /**
   * Only ivTagBg is resized. With isMix false every entity gets normalWidth by normalHeight, and
   * the float dimensions are truncated by toInt.
   */
  private fun initWidthHeight(holder: BindingQuickHolder, entity: ColoringEntity) {
    val width: Float
    val height: Float
    if (isMix) {
      if (entity.isSquare()) {
        width = mixWidth
        height = squareHeight
      } else {
        width = mixWidth
        height = mixHeight
      }
    } else {
      width = normalWidth
      height = normalHeight
    }
    val imageView = holder.binding.ivTagBg
    val params = imageView.layoutParams
    params.width = width.toInt()
    params.height = height.toInt()
    imageView.layoutParams = params
  }

  // 待完成画
  private fun showProgress(holder: BindingQuickHolder, entity: ColoringEntity, progress: Int) {
    holder.binding.layoutTag.visibility = View.INVISIBLE
    holder.binding.layoutProcess.visibility = View.VISIBLE
    // At exactly 100 the percentage text is hidden and the completed icon replaces the progress
    // icon; a value of 42 shows as "42%" with the progress icon.
    if (progress == 100) {
      holder.binding.tvProgress.visibility = View.INVISIBLE
      holder.binding.ivTag.loadImg(CompletedIconLoader)
    } else {
      holder.binding.tvProgress.visibility = View.VISIBLE
      holder.binding.tvProgress.text = "$progress%"
      holder.binding.ivTag.loadImg(ProgressIconLoader)
    }

    // The tag lets the async image callbacks skip views that were rebound to another item
    holder.binding.root.tag = entity.coloringId


    holder.binding.ivCanvas.loadImgIntoTarget(
      ThumbnailLoader(entity),
      CanvasLoadedPlaceholder(holder, entity),
      CanvasLoadFailedPlaceholder(holder, entity),
      CanvasDrawableApplier(holder, entity)
    )
  }

  /**
   * Subclass hook: returning true sends every item through showSpecial, so the preview replaces
   * the progress thumbnail even for partly painted items.
   */
  open fun forceShowOriginThumb(): Boolean {
    return false
  }

  /**
   * Subclass hook: returning false skips bindUnlockMode and hides the unlock, music and price
   * views instead.
   */
  open fun showUnlockView(): Boolean {
    return true
  }

  private fun showSpecial(holder: BindingQuickHolder, entity: ColoringEntity) {
    updateLabels(holder, entity)

    // The progress overlay is hidden because a recycled holder may still show it from an earlier
    // progress item.
    holder.binding.layoutProcess.visibility = View.INVISIBLE
    holder.binding.root.tag = entity.coloringId

    holder.binding.ivCanvas.loadImgIntoTarget(
      SpecialThumbnailLoader(entity),
      SpecialCanvasPlaceholder(holder, entity),
      SpecialCanvasFallback(holder, entity),
      SpecialCanvasDrawableApplier(holder, entity)
    )

  }

  private fun updateLabels(holder: BindingQuickHolder, entity: ColoringEntity) {
    if (entity.labelMap.specialLabel.isNullOrEmpty()) {
      holder.binding.layoutTag.visibility = View.INVISIBLE
      return
    }
    val category: String = entity.labelMap.specialLabel.first()
    val localeTag = getString(R.string.app_lan)
    // Only the first special label is looked up: label "x" gives labelCode "specialLabel_x",
    // matched case-insensitively together with the app_lan string.
    val key = "specialLabel_$category"
    var translate: LabelTranslate? = null
    // If boxStore is null no query runs, and the tag stays hidden just as it does for a missing or
    // empty translation.
    val box = BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)
    if (box != null) {
      val builder = box.query()
      builder.equal(LabelTranslateProperties.lan, localeTag, QueryBuilder.StringOrder.CASE_INSENSITIVE)
      builder.and()
      translate = builder.equal(LabelTranslateProperties.labelCode, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .findFirst()
    }
    val tagText = translate?.labelValue ?: ""
    if (tagText.isNotEmpty()) {
      holder.binding.layoutTag.visibility = View.VISIBLE
      holder.binding.tvSpecialTag.text = tagText
      holder.binding.tvSpecialTag.requestLayout()
    } else {
      holder.binding.layoutTag.visibility = View.INVISIBLE
    }
  }


  override fun convert(
    holder: BindingQuickHolder,
    item: ColoringEntity
  ) {
    initWidthHeight(holder, item)
    holder.binding.exlRoot.setExposureBindData(item)
    val progress: Int = item.paintProgress()
    if (progress == 0 || forceShowOriginThumb()) {
      showSpecial(holder, item)
    } else {
      showProgress(holder, item, progress)
    }

    if (showUnlockView()) {
      ItemBadgeHelper.bindUnlockMode(
        coloringEntity = item,
        ivUnlockMode = holder.binding.ivUnlockMode,
        tvPrice = holder.binding.tvPrice
      )
    } else {
      holder.binding.ivUnlockMode.visibility = View.GONE
      holder.binding.ivMusic.visibility = View.GONE
      holder.binding.flPrice.visibility = View.GONE
    }

  // Music and event icons are bound on every pass, including when showUnlockView returns false.
  val iv_music_play = holder.binding.ivMusic
  val _music_url = item.labelMap.musicLabel
  ItemBadgeHelper.bindMusicIcon(iv_music_play, progress, _music_url)

  val fl_events = holder.binding.flEvents
  val iv_events = holder.binding.ivEvents
  ItemBadgeHelper.bindEventIcon(item, fl_events, iv_events)
}}
