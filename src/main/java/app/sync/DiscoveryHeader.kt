package app.sync

import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryItemType

/** The title row above a discovery section, with its "more" link. */
class DiscoveryHeader {
    var id: String = ""
    var title: String? = null
    var hasMore: Boolean = false
    var type: DiscoveryItemType = DiscoveryItemType.TYPE_WEEK_HOT

    // The names the discovery page reads when the "more" link is tapped.
    val dataCode: String get() = id
    val galleryType: DiscoveryItemType get() = type
}
