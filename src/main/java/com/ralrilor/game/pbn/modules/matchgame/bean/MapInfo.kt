/*
 * Describes a map by its size, its id, a String-to-Int typeMap and cellData, which groups CellInfo
 * lists under String keys; copy builds an independent duplicate.
 */
package com.ralrilor.game.pbn.modules.matchgame.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MapInfo {
    var width: Int = 0

    var height: Int = 0

    var mapId: Long = 0

    var typeMap: MutableMap<String, Int> = mutableMapOf()

    var cellData: MutableMap<String, MutableList<CellInfo>> = mutableMapOf()

    /**
     * Deep copy: both maps and every cell list are new, and each cell goes through CellInfo.copy,
     * so editing the copy's cells leaves the original's alone. Copied cells lose their highlighted
     * and flagged state and their bounds.
     */
    fun copy(): MapInfo {
        val other = MapInfo()
        other.width = width
        other.height = height
        other.mapId = mapId
        val tmp = mutableMapOf<String, Int>()
        typeMap.keys.forEach { key ->
            typeMap[key]?.let { tmp[key] = it }
        }
        other.typeMap = tmp
        val tmp2 = mutableMapOf<String, MutableList<CellInfo>>()
        cellData.forEach {
            val list = mutableListOf<CellInfo>()
            it.value.forEach {
                list.add(it.copy())
            }
            tmp2[it.key] = list
        }
        other.cellData = tmp2
        return other
    }
}
