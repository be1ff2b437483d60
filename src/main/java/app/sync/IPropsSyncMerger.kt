package app.sync

/**
 * The prop records' merge job: MergeDataHelper runs it like its other tasks, and it merges
 * through mergeProps.
 */
abstract class IPropsSyncMerger : CoroutineTask() {
    abstract suspend fun mergeProps(localUserId: String)

    override suspend fun execute(userId: String) = mergeProps(userId)
}
