/*
 * Callback that ignores its nullable drawable and sets resource 2131689609 on the canvas, which is
 * the id ThumbnailLoader uses as error. It is skipped when the holder's root tag no longer matches
 * this entity's coloringId.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import android.graphics.drawable.Drawable
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal class CanvasLoadedPlaceholder(
  private val holder: BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder,
  private val entity: ColoringEntity
) : (Drawable?) -> Unit {
  override fun invoke(p1: Drawable?) {
    if (holder.binding.root.tag != entity.coloringId) return
    holder.binding.ivCanvas.setImageResource(2131689609)
  }
}
