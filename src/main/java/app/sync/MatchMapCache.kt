/*
 * Reads match-game maps stored as JSON text files named by MD5 under mapDir, keeps parsed maps in
 * an in-memory cache, and hands them to callers. A freshly parsed map has cells marked filled when
 * their type is nonzero, then gets types assigned. loadMapPair assigns types again on every map it
 * fetches, and hasNearbyCell tests layer overlap without touching the cache.
 */
package app.sync

import app.sync.DrawableIds as MatchTileSet
import app.sync.PathHelper as AppPathUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo
import com.ralrilor.game.pbn.modules.matchgame.bean.MapInfo
import java.io.File
import app.sync.MoshiHolder as JsonHelper

object MatchMapCache {
    /** 存放地图文件的目录 */
    var mapDir: String = AppPathUtils.rootPath() + File.separator + "match_maps"
        private set

    /** 已加载地图的缓存，以地图 MD5 为键 */
    private val mapCache: MutableMap<String, MapInfo> = LinkedHashMap()

    /**
     * 快捷预加载
     */
    fun preloadMaps(
        firstMapMD5: String,
        secondMapMD5: String
    ) {
        getMapInfo(firstMapMD5)
        getMapInfo(secondMapMD5)
    }

    /**
     * 判断两张地图是否都能取到（缓存中没有时会从文件加载）。
     */
    fun areMapsCached(
        firstMapMD5: String,
        secondMapMD5: String
    ): Boolean {
        // Short-circuits: if the first map is missing, the second is never loaded.
        return getMapInfo(firstMapMD5) != null && getMapInfo(secondMapMD5) != null
    }

    /**
     * 取两张地图，并重新给其中的格子分配类型。
     */
    fun loadMapPair(
        firstMapMD5: String,
        secondMapMD5: String
    ): List<MapInfo> {
        val maps: MutableList<MapInfo> = arrayListOf()
        getMapInfo(firstMapMD5)?.let { firstMap ->
            assignCellNumbers(firstMap)
            maps += firstMap
        }
        getMapInfo(secondMapMD5)?.let { secondMap ->
            assignCellNumbers(secondMap)
            maps += secondMap
        }

        return maps
    }


    /**
     * 缓存中有则返回其副本，否则从文件加载并放入缓存。
     */
    fun getMapInfo(mapMd5: String): MapInfo? {
        // A miss that yields null is not cached, so the file is checked again on the next call.
        return if (mapCache.containsKey(mapMd5)) mapCache[mapMd5]!!.copy() else {
            val map = loadMapInfo(mapMd5)
            if (map != null) {
                mapCache[mapMd5] = map
            }
            map
        }
    }

    fun loadMapInfo(mapMd5: String): MapInfo? {
        val mapPath = "$mapDir${File.separator}$mapMd5.txt"
        if (!FileUtils.isFileExists(mapPath)) return null

        return try {
            val json = FileIOUtils.readFile2String(mapPath)
            JsonHelper.instance.parser().adapter(MapInfo::class.java).fromJson(json)?.also { map ->
                map.cellData.values.forEach { list ->
                    list.forEach { it.filled = it.type != 0 }
                }
                assignCellNumbers(map)
            }
        } catch (e: Exception) {
            // 文件损坏时上报并删除，下次重新获取
            FirebaseCrashlytics.getInstance().recordException(e)
            // Deleting the file makes later calls return null at the existence check instead of
            // failing to parse again.
            FileUtils.delete(mapPath)
            null
        }
    }

    fun buildShuffledNumbers(mapInfo: MapInfo): MutableList<Int> {
        return mutableListOf<Int>().apply {
            // Each type contributes count * 3 entries, e.g. type "4" with count 2 adds six copies
            // of wrapIndex(4); toInt throws on a non-numeric key.
            mapInfo.typeMap.forEach { (type, count) ->
                repeat(count * 3) { add(wrapIndex(type.toInt())) }
            }
        }.also { it.shuffle() }
    }

    /**
     * 类型超出可用砖块数量时折回到范围内。
     */
    fun wrapIndex(type: Int): Int {
        // Example with 10 tiles: type 12 becomes 12 % 10 + 1 = 3, type 10 stays 10; values at or
        // below the tile count pass through unchanged.
        return if (type > MatchTileSet.tiles.size) type % MatchTileSet.tiles.size + 1 else type
    }

    /**
     * 给每个 cell 赋 type：已填充且有类型的按 wrapIndex 映射，其余依次取打乱后的类型。
     */
    fun assignCellNumbers(mapInfo: MapInfo): MutableList<Int> {
        val shuffledNumbers = buildShuffledNumbers(mapInfo)
        mapInfo.cellData.values.forEach { cells ->
            cells.forEach { cell ->
                if (!cell.filled || cell.type == 0) {
                    // Draws from the front of the shuffled pool; if more cells need a type than
                    // the pool holds, removeAt throws IndexOutOfBoundsException.
                    cell.type = shuffledNumbers.removeAt(0)
                } else {
                    cell.type = wrapIndex(cell.type)
                }
            }
        }
        // Returns the pool entries left unused after every cell is typed.
        return shuffledNumbers
    }

    /**
     * 检查层级高于 cellInfo 的各层中，是否有格子落在 cellInfo 周围 moveRange 范围内（不含边界）
     */
    fun hasNearbyCell(
        data: Map<String, List<CellInfo>>,
        moveRange: Int,
        cellInfo: CellInfo
    ): Boolean {
        // Bounds are exclusive: with x = 5 and moveRange 2, a cell at x 4 to 6 matches, but x 3 or
        // 7 does not.
        val minX = cellInfo.x - moveRange
        val maxX = cellInfo.x + moveRange
        val minY = cellInfo.y - moveRange
        val maxY = cellInfo.y + moveRange

        return data.flatMapping(cellInfo, minX, maxX, minY, maxY)
    }

    private fun Map<String, List<CellInfo>>.flatMapping(
        current: CellInfo, minX: Int, maxX: Int, minY: Int, maxY: Int
    ) = filterKeys {
        // Layer keys are parsed as integers and compared with the cell's z, so only strictly
        // higher layers count.
        it.toInt() > current.z
    }.any { (_, cellList) ->
        cellList.any { other ->
            other.x > minX
                    && other.x < maxX
                    && other.y > minY
                    && other.y < maxY
        }
    }
}
