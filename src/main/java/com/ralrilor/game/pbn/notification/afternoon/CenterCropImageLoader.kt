/*
 * Sets up an image request for a coloring entity: it loads the entity's cover URI (passing false),
 * adds a center crop and turns on cross-fade. The image loader calls it as a function.
 */
package com.ralrilor.game.pbn.notification.afternoon

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

import app.sync.ImageRequestBuilder as GlideRequestConfig
import app.sync.getCoverUri

/**
 * CenterCrop 图片加载配置
 */
class CenterCropImageLoader(
    private val entity: ColoringEntity
) : (GlideRequestConfig) -> Unit {
    override fun invoke(config: GlideRequestConfig) {
        config.load(entity.getCoverUri(false))
        config.transformations.add(CenterCrop())
        config.isCrossFade = true
    }
}
