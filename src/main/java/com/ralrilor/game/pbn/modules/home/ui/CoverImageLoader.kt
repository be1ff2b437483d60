/*
 * Sets up an image request for the icon of the data set at a fixed index, center-cropped and
 * cached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.ImageRequestBuilder
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class CoverImageLoader(val list: MutableList<DataSet<ColoringEntity>>, val pos: Int): (ImageRequestBuilder) -> Unit {

    override fun invoke(imageRequestBuilder: ImageRequestBuilder) {
        imageRequestBuilder.apply {
            // The index is read only when invoked, so the list must still hold pos then.
            setUrl(list[pos].icon)
            setCenterCrop()
            useCache = true
        }
    }
}
