/*
 * Runs a pausable countdown on the main looper and calls overTime when it expires:
 * updateDelayMillis sets the time left, pause takes off the time already spent and drops the
 * pending hide message, and resume reposts it with whatever time remains.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.utils.widget.ImageFilterView

/**
 * 自动隐藏的imageview
 */

class AutoHideImageView(context: Context, set: AttributeSet?) : ImageFilterView(context, set) {
    var overTime: (() -> Unit)? = null
    private var delayMillis: Long = 0
    private var lastShowTime = 0L
    private var paused = false
    private val hideMessage = 1
    private val showMessage = 3
    private val showHandler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                hideMessage -> {
                    overTime?.invoke()
                }
                showMessage -> {
                    // 这里，需要重置剩余的delayMillis
                    // 因为后面需要重新计算延迟时间
                    delayMillis -= (System.currentTimeMillis() - lastShowTime)
                }
                else -> {}
            }
            true
        }
    }

    /**
     * Example: with 5000 ms left, resuming and pausing 2000 ms later leaves about 3000 ms, so the
     * next resume waits about 3000 ms.
     */
    fun pause() {
        paused = true
        // With no time left, pausing only sets the flag.
        if(delayMillis <= 0) return
        // The subtraction happens when the looper handles showMessage, so the elapsed time is
        // measured up to that moment and not to this call.
        showHandler.sendEmptyMessage(showMessage)
        showHandler.removeMessages(hideMessage)
    }

    fun resume() {
        paused = false
        showHandler.removeMessages(hideMessage)
        if(delayMillis <= 0) return
        lastShowTime = System.currentTimeMillis()
        showHandler.sendEmptyMessageDelayed(hideMessage,delayMillis)
    }

    fun updateDelayMillis(delayMillis: Long) {
        this.delayMillis = delayMillis
        // resume状态，立马开始倒计时
        if (!paused) {
            resume()
        }
    }
}
