/*
 * Times how long each list position stays exposed and reports exposures over one second as gallery
 * impressions. Start events store the time and coloring id for the position. End events go to
 * reportExposureEnd, which measures the elapsed time, tracks the impression tagged with
 * dataSetCode, and drops the entry.
 */
package app.sync

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlin.math.abs

class ExposureTracker(val dataSetCode: String, val index: Int) : ExposureListener<ColoringEntity> {

    /**
     * Keyed by position; a second start before an end overwrites the earlier start.
     */
    val exposureStarts = HashMap<Int, Pair<Long, String?>>()

    override fun reportExposure(bindExposureData: ColoringEntity, position: Int, isStart: Boolean) {
        if (isStart) {
            val exposureStartTime = System.currentTimeMillis()
            exposureStarts.put(position, Pair(exposureStartTime, bindExposureData.coloringId))
        } else {
            reportExposureEnd(position)
        }

        Log.i("exposure_impl", "$position" + (if (isStart) "开始曝光" else "结束曝光") + ",当前 index $index,当前的 dataSetCode $dataSetCode")
    }

    fun reportExposureEnd(position: Int) {
        try {
            if (exposureStarts.containsKey(position)) {
                val pair = exposureStarts[position]
                val exposureEnd = System.currentTimeMillis()
                // only exposures lasting longer than one second count
                if (pair != null && abs(exposureEnd - pair.first) > 1000) {
                    Log.w("exposure_impl", "有效曝光：" + "$position" + "  dataSetCode:" + dataSetCode + "  paint_id:" + pair.second + "  当前 index $index")
                    // A null coloring id is sent as an empty paint_id.
                    val map = mapOf("paint_id" to (pair.second ?: ""), "paint_cate" to dataSetCode)
                    EventTracker.instance.trackImpression("gallery", "paint_item", map)
                }
                // Removed even for short exposures, so a repeated end reports nothing.
                exposureStarts.remove(position)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
