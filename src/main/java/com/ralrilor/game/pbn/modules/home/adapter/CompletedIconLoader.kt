/*
 * Sets up the tag icon request used at 100 percent progress: a fixed resource id with no
 * cross-fade.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import app.sync.ImageRequestBuilder as ImageLoadOptions

internal object CompletedIconLoader : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.url = 2131689631
    b.isCrossFade = false
  }
}
