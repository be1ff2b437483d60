/*
 * Zero-argument callback that sets resource 2131689610 on the canvas, the id
 * SpecialThumbnailLoader uses as placeholderRes. It returns early if the root tag now holds
 * another coloringId.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal class SpecialCanvasFallback(
  private val holder: BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>.BindingQuickHolder,
  private val entity: ColoringEntity
) : () -> Unit {
  override fun invoke() {
    if (holder.binding.root.tag != entity.coloringId) return
    holder.binding.ivCanvas.setImageResource(2131689610)

  }
}
