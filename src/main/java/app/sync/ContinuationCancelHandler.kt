/*
 * When the parent job fires, the held continuation is cancelled with the cause computed from
 * parentJob, not the passed one.
 */
package app.sync

/**
 * 父任务被取消时，把取消原因转交给所持有的 continuation。
 */
internal class ContinuationCancelHandler(@JvmField val continuation: SuspendedTask<*>) : ParentJobNode() {
    override fun invoke(cause: Throwable?) {
        continuation.cancelByParent(continuation.cancellationCauseOf(parentJob))
    }
}
