/*
 * Counts seconds on the main looper: each delayed message 100 adds one to startTime and schedules
 * the next one a second later. pause drops the pending message and resume schedules it again.
 * clearTimer removes all messages but leaves startTime and paused as they are.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import android.os.Message

object StopwatchTimer {

    private val handler = TimerHandler()
    private var startTime: Long = -1
    private var paused = false

    fun getStartTimeValue(): Long {
        return startTime
    }

    fun pause() {
        if (!paused) {
            paused = true
            handler.removeMessages(100)
        }
    }
    fun clearTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        handler.removeMessages(100)
        // 首次启动取配置的初始值，之后从 0 开始计时
        startTime = if (startTime == -1L) RemoteConfigManager.instance.adIntervalTime else 0
        handler.sendEmptyMessageDelayed(100, 1000)
    }

    fun resume() {
        if (paused) {
            paused = false
            // Calling resume while not paused does nothing, so only one message chain runs.
            handler.sendEmptyMessageDelayed(100, 1000)
        }
    }

    private class TimerHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100 && !paused) {
                startTime++
                sendEmptyMessageDelayed(100, 1000)
            }
        }
    }

}
