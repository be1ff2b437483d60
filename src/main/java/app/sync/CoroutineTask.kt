package app.sync

/**
 * One of the merge jobs that MergeDataHelper runs side by side once a user is signed in: it
 * merges the records kept on this device into those of the given user.
 */
abstract class CoroutineTask {
    abstract suspend fun execute(userId: String)
}
