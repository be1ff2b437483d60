package com.ralrilor.game.pbn.modules.home.adapter

import app.sync.ImageRequestBuilder as ImageLoadOptions

/**
 * Icon options for a finished item, with animation turned off.
 */
internal object CompletedIconLoader : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.source = 2131689631
    b.dontAnimate = true
  }
}
