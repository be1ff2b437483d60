package com.ralrilor.game.pbn.modules.home.ui

import shared.BaseBannerEntity
import app.sync.ImageRequestBuilder

class UrlImageConfigurer(private val entity: BaseBannerEntity?) : (ImageRequestBuilder) -> Unit {
    override fun invoke(builder: ImageRequestBuilder) {
        // A null entity throws NullPointerException when the builder runs, not at construction.
        builder.source = entity!!.content().image
    }
}
