/*
 * Holds one artist section of discovery data, with its paging and config, and turns its entries
 * into ArtistItem objects. buildItems copies each entry's fields into a new ArtistItem. Completed
 * drawings are dropped unless showCompleted is true.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import app.sync.ArtistItem
import app.sync.DiscoveryData
import com.squareup.moshi.JsonClass
import app.sync.isCompleted
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo

@JsonClass(generateAdapter = true)
data class DiscoveryArtistBean(
    var title: String = "",
    var scopeCode: String = "",
    var dataType: String = "",
    var dataSetCode: String = "",
    var list: List<DiscoveryArtistItem> = arrayListOf(),
    var configs: DataSetConfig = DataSetConfig(),
    var pageInfo: PageInfo = PageInfo()
) : DiscoveryData {

    fun buildItems(): List<ArtistItem> {
        val filterItems = list.map { item ->
            ArtistItem().apply {
                // groupId and groupName come from the artist's id and name, so each artist is
                // treated as its own group.
                groupId = item.artistId
                name = item.name
                instruction = item.instruction
                groupName = item.name
                artistId = item.artistId
                drawingNum = item.drawingNum
                isMix = item.isMix()
                // A null themeColor falls back to this fixed default color.
                themeColor = item.themeColor ?: "#8084a7"
                lastAddDrawingTime = item.lastAddDrawingTime
                // completed drawings are left out unless the item shows them
                val drawings = if (showCompleted) {
                    item.drawingList
                } else {
                    item.drawingList.filter {
                        !it.isCompleted()
                    }.toMutableList()
                }
                drawingList = drawings
            }
        }.toMutableList()
        return filterItems
    }
}
