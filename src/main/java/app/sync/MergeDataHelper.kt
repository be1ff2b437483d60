/*
 * Runs fourteen sync and merge tasks for the logged-in user on the IO dispatcher, each in its own
 * child coroutine so they proceed concurrently, and suspends until every one has finished. With no
 * logged-in user it returns without starting any.
 */
package app.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MergeDataHelper {
    suspend fun startMergeData() = withContext(Dispatchers.IO) {
        if (!UserSession.isLoggedIn()) {
            return@withContext
        }
        val asList = listOf(
            UserInfoSyncTask(),
            ProgressSyncTask(),
            ColorRecordSyncer(),
            EventSyncTask(),
            CoinRecordSyncTask(),
            PropsSyncMerger(),
            StageRecordMerger(),
            WallpaperRecordMerger(),
            GemRecordMerger(),
            PrivilegeSyncTask(),
            RecordMergeTask(),
            BonusRecordMerger(),
            CollectionDedupTask(),
            ScoreRecordMerger()
        )
        val jobList = mutableListOf<Job>()

        for (mergeData in asList) {
            // The uid is read before each launch, so every task gets the value current when it was
            // started.
            val uid = UserSession.getUid()
            val job = launch {
                mergeData.execute(uid)
            }
            jobList.add(job)
        }

        for (job in jobList) {
            job.join()
        }
    }
}
