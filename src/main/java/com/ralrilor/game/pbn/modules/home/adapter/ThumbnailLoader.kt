/*
 * Builds the showProgress image request from the entity's thumbnail uri, center-cropped and
 * cross-faded. The signature from thumbnailKey lets Glide's cache tell a changed thumbnail apart
 * from one stored earlier under the same url.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ImageRequestBuilder as ImageLoadOptions
import app.sync.getThumbnailUri as progressThumb
import app.sync.getThumbnailInfo as thumbnailKey

internal class ThumbnailLoader(
  private val entity: ColoringEntity
) : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.url = entity.progressThumb()
    b.transformations.add(CenterCrop())
    b.signature(entity.thumbnailKey())
    b.isCrossFade = true
    b.placeholderRes = 2131689610
    b.error = 2131689609
  }
}
