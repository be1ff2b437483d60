/*
 * Fills an image request for the data set at index, using its icon as the url and marking the
 * request as a list-item thumbnail.
 */
package com.ralrilor.game.pbn.modules.home.ui

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ImageRequestBuilder

class DataSetImageConfigurer(
    private val list: List<DataSet<ColoringEntity>>,
    private val index: Int
) : (ImageRequestBuilder) -> Unit {
    override fun invoke(builder: ImageRequestBuilder) {
        // index must lie within list or the lookup throws.
        builder.url = list[index].icon
        builder.isListItem = true
        builder.isThumbnail = true
    }
}
