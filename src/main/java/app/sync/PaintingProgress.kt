package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/**
 * The painting progress of the colourings touched in this run: the latest ColorRecord of each
 * colouring, as ColorRecordDBHelper last wrote it.
 */
object PaintingProgress {

    private val records = LinkedHashMap<String, ColorRecord>()

    /** Keeps the record as the colouring's latest progress. */
    @Synchronized
    fun updateProgress(colorRecord: ColorRecord) {
        records[colorRecord.coloringId] = colorRecord
    }

    @Synchronized
    fun batchUpdate(colorRecords: List<ColorRecord>) {
        colorRecords.forEach { records[it.coloringId] = it }
    }

    /** Writes the kept progress to the store and starts over. */
    @Synchronized
    fun saveProgress() {
        if (records.isNotEmpty()) {
            BoxStoreHolder.box<ColorRecord>()?.put(records.values.toList())
            records.clear()
        }
    }

    /** How many of the current user's pictures have every region filled. */
    fun finishedCount(): Int =
        ColorRecordDBHelper.getRecordsByUser(UserSession.uid).count { isFinished(it) }
    /** How many of the current user's pictures are started and not finished. */
    fun doingCount(): Int =
        ColorRecordDBHelper.getRecordsByUser(UserSession.uid)
            .count { !it.isDelete && it.recordList.isNotEmpty() && !isFinished(it) }
    private fun isFinished(record: ColorRecord): Boolean =
        !record.isDelete && record.recordList.isNotEmpty() && record.recordList.size >= record.areaCount
}
