package app.sync

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 基于 [Handler] 实现主线程的定时任务调度器
 */
class MainThreadScheduler {

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 获取相对于 [SystemClock.uptimeMillis] 的绝对时间
     *
     * @param delayMillis 相对延迟时间
     * @return 绝对延迟时间
     */
    private fun calculateTime(delayMillis: Long): Long {
        // Uptime excludes deep sleep, so delays stall while the device sleeps.
        return SystemClock.uptimeMillis() + delayMillis
    }

    /**
     * 移除指定的 [tag] 对应的任务
     */
    fun cancel(tag: String) {
        // Tokens match by reference, so pass the same String instance used to schedule.
        handler.removeCallbacksAndMessages(tag)
    }

    /**
     * 全部清空
     **/
    fun cancelAll() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 调度指定的任务 [runnable] 经过 [timeMillis] 毫秒后执行
     *
     * @param runnable  指定任务
     * @param tag   用于取消任务
     * @param timeMillis 延迟时间
     */
    fun schedule(runnable: Runnable, tag: String, timeMillis: Long) {
        handler.postAtTime(runnable, tag, calculateTime(timeMillis))
    }

    /**
     * 调度指定的任务 [runnable] 经过 [timeMillis] 毫秒后执行
     * @param runnable  指定任务
     * @param timeMillis 延迟时间
     */
    fun schedule(runnable: Runnable, timeMillis: Long) {
        // Untagged tasks can be removed only through cancelAll.
        handler.postAtTime(runnable, calculateTime(timeMillis))
    }
}
