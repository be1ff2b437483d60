/*
 * An image request setup that only loads the given URL string, adding no transformations or
 * cross-fade.
 */
package com.ralrilor.game.pbn.notification.fillheart

import app.sync.ImageRequestBuilder as GlideRequestConfig

class ImageUrlLoader(
    private val url: String
) : (GlideRequestConfig) -> Unit {
    override fun invoke(config: GlideRequestConfig) {
        config.load(url)
    }
}
