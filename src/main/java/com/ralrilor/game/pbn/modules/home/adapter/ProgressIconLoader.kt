/*
 * Sets up the tag icon request for progress below 100: a fixed resource id with no cross-fade.
 */
package com.ralrilor.game.pbn.modules.home.adapter

import app.sync.ImageRequestBuilder as ImageLoadOptions

internal object ProgressIconLoader : (ImageLoadOptions) -> Unit {
  override fun invoke(b: ImageLoadOptions) {
    b.url = 2131689727
    b.isCrossFade = false
  }
}
