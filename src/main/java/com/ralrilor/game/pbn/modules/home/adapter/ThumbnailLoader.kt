package com.ralrilor.game.pbn.modules.home.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ImageRequestBuilder as ImageLoadOptions
import util.progressThumb
import util.thumbnailKey

internal class ThumbnailLoader(
  private val entity: ColoringEntity
) : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.source = entity.progressThumb()
    b.transforms.add(CenterCrop())
    // Uses thumbnailKey as the signature, so a new key should not reuse the cached image for the
    // same source.
    b.signature(entity.thumbnailKey())
    b.crossFade = true
    b.placeholderRes = 2131689610
    b.errorRes = 2131689609
  }
}
