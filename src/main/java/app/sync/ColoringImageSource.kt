package app.sync

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The load of a picture's thumbnail for a tip card, centre-cropped. */
class ColoringImageSource(private val entity: ColoringEntity) : (ImageRequestBuilder) -> Unit {
    override fun invoke(config: ImageRequestBuilder) {
        config.load(entity.getThumbnailUri())
        config.transformations.add(CenterCrop())
    }
}
