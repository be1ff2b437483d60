package app.sync

import android.util.SparseArray
import com.ralrilor.game.pbn.modules.fillcolor.data.NumberLocation
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/**
 * Reads the plan's colour groups ("g": "ids#RRGGBB|ids#RRGGBB…", the group's position being its
 * number) against the picture's colouring record.
 */
object PlanParser {

    class Result {
        var planItems: Array<PlanItem> = emptyArray()
        var totalCount = 0
        /** The group to start with: the first one with an uncoloured region (0 when none is coloured). */
        var defaultGroupIndex = 0
        /** That group's uncoloured regions. */
        val defaultRegions = ArrayList<Int>()
        val allRegionList = ArrayList<Int>()
        /** Regions already coloured, in group order; all of them once the record is complete. */
        var coloredRecordList = HashSet<Int>()
        /** Group number to its regions. */
        val blockAreaData = SparseArray<HashSet<Int>>()
        /** Pairs of region and RGB for the regions in the record. */
        val coloredRegionArr = ArrayList<Int>()
        /** Pairs of region and RGB for every region counted as coloured. */
        val allColoredRegionArr = ArrayList<Int>()
    }

    @JvmStatic
    fun parse(groups: String, record: ColorRecord?): Result {
        val result = Result()
        val recorded = record?.recordList ?: emptyList()
        // a record holding at least as many regions as the picture has counts as finished
        val finished = recorded.isNotEmpty() && record != null && record.areaCount > 0 &&
            recorded.size >= record.areaCount
        val items = ArrayList<PlanItem>()
        var firstUncolored = -1
        for ((index, group) in groups.split("|").filter { it.isNotEmpty() }.withIndex()) {
            val parts = group.split("#")
            val item = PlanItem()
            item.areasSet = parts[0].split(",").filter { it.isNotEmpty() }.mapTo(HashSet()) { it.trim().toInt() }
            item.color = "#FF" + parts[1]
            item.groupIndex = index
            val rgb = parts[1].toInt(16)
            result.blockAreaData.append(index, item.areasSet)
            for (region in item.areasSet) {
                result.allRegionList.add(region)
                val colored = finished || recorded.contains(region)
                if (colored) {
                    item.coloredSet.add(region)
                    result.coloredRecordList.add(region)
                    result.allColoredRegionArr.add(region)
                    result.allColoredRegionArr.add(rgb)
                    if (recorded.contains(region)) {
                        result.coloredRegionArr.add(region)
                        result.coloredRegionArr.add(rgb)
                    }
                } else if (firstUncolored == -1) {
                    firstUncolored = index
                }
            }
            result.totalCount += item.areasSet.size
            items.add(item)
        }
        result.planItems = items.toTypedArray()
        result.defaultGroupIndex = if (firstUncolored == -1) 0 else firstUncolored
        result.planItems.getOrNull(result.defaultGroupIndex)?.let { item ->
            item.areasSet.filterTo(result.defaultRegions) { !result.coloredRecordList.contains(it) }
        }
        return result
    }
}

/** The plan's label positions ("r": "id,x,y,size|…") by region. */
fun parseCenterData(centers: String): SparseArray<NumberLocation> {
    val out = SparseArray<NumberLocation>()
    for (entry in centers.split("|")) {
        val v = entry.split(",")
        if (v.size < 4) continue
        out.put(v[0].trim().toInt(), NumberLocation(v[1].trim().toInt(), v[2].trim().toInt(), v[3].trim().toInt()))
    }
    return out
}
