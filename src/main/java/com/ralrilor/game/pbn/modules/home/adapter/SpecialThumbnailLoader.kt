/*
 * Builds the showSpecial image request from the entity's preview path, center-cropped, with the
 * same placeholder and error ids as ThumbnailLoader. It sets no signature and no cross-fade.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ImageRequestBuilder as ImageLoadOptions
import app.sync.getPreviewPath as originThumb

internal class SpecialThumbnailLoader(
  private val entity: ColoringEntity
) : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.url = entity.originThumb()
    b.placeholderRes = 2131689610
    b.error = 2131689609
    b.transformations.add(CenterCrop())
  }
}
