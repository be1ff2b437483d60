package app.sync

import android.os.Bundle

/**
 * Runs one job from its Bundle params and returns a status code.
 */
interface JobExecutor {
    /**
     * 开始执行具体任务
     *
     * @param params 任务附加数据
     * @param callback 任务回调
     * @return 任务结果状态码
     */
    fun onRunJob(params: Bundle, callback: JobCallback): Int
}
