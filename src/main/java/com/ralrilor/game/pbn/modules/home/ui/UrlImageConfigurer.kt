/*
 * Sets an image request's url to the entity's dataKey; the entity must be non-null at call time,
 * because !! throws otherwise.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.AppKeys as BaseBannerEntity
import app.sync.ImageRequestBuilder

class UrlImageConfigurer(private val entity: BaseBannerEntity?) : (ImageRequestBuilder) -> Unit {
    override fun invoke(builder: ImageRequestBuilder) {
        builder.url = entity!!.dataKey
    }
}
