package com.ralrilor.game.pbn.modules.home.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ImageRequestBuilder as ImageLoadOptions
import util.originThumb

internal class SpecialThumbnailLoader(
  private val entity: ColoringEntity
) : (ImageLoadOptions) -> Unit {
  /**
   * Unlike ThumbnailLoader, this sets no signature and no cross-fade.
   */
  override fun invoke(b: ImageLoadOptions) {
    b.source = entity.originThumb()
    b.placeholderRes = 2131689610
    b.errorRes = 2131689609
    b.transforms.add(CenterCrop())
  }
}
