package app.sync

import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryItemType
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** One picture of a discovery gallery section (week's or year's most coloured). */
class ColoringRow(val type: DiscoveryItemType, val entity: ColoringEntity)
