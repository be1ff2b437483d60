/*
 * Callback for the showSpecial path that sets the loaded drawable on the canvas image. It does so
 * only while the holder's root tag still equals this entity's coloringId, which keeps late results
 * out of recycled views.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import android.graphics.drawable.Drawable
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal class SpecialCanvasDrawableApplier(
  private val holder: BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder,
  private val entity: ColoringEntity
) : (Drawable) -> Unit {
  override fun invoke(p1: Drawable) {
    if (holder.binding.root.tag != entity.coloringId) return
    holder.binding.ivCanvas.setImageDrawable(p1)
  }
}
