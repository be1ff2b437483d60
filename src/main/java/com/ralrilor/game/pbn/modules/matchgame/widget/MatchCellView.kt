/*
 * Turns raw touches on a cell into down, up and cancel callbacks for one listener, and
 * setEnableAction can switch this off. Touches are consumed only while actions are enabled, the
 * view is enabled, a callback is set and the cell has a CellInfo. Otherwise onTouchEvent returns
 * false, and under Android's dispatch rules a refused ACTION_DOWN means the rest of that gesture
 * never reaches this view.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo

class MatchCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCellView(context, attrs, defStyleAttr) {

    private var actionCallback: CellActionCallback? = null

    // 是否按下
    private var pressed = false

    fun setCellActionCallback(callback: CellActionCallback) {
        actionCallback = callback
    }

    private val logTag = "MatchCellView"

    private var enableAction = true

    val isEnableAction get() = enableAction

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Copied into a local so the null check in the next line smart-casts it for every callback
        // below.
        val cellInfo = cellInfo
        if (enableAction && isEnabled && actionCallback != null && cellInfo != null) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    Log.e(logTag, "ACTION_UP---x:${event.x}--y:${event.y}")
                    // 判断是否是落在cell中
                    pressed = false
                    // Event coordinates are relative to this view and both ends are inclusive:
                    // with width 100, a release at x 100 counts as up and a release at x 120 as
                    // cancel.
                    if (event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()) {
                        actionCallback?.onCellUp(cellInfo, this)
                    } else {
                        actionCallback?.onCellCancel(cellInfo, this)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    Log.e(logTag, "ACTION_CANCEL---x:${event.x}--y:${event.y}")
                    // Reported only while a down is still open, so a gesture already finished by
                    // ACTION_UP does not give a second callback here.
                    if (pressed) {
                        pressed = false
                        actionCallback?.onCellCancel(cellInfo, this)
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    Log.e(logTag, "ACTION_DOWN---x:${event.x}--y:${event.y}")
                    pressed = true
                    actionCallback?.onCellDown(cellInfo, this)
                }
            }
            // Every action is consumed once the guard passes, including moves, which fall through
            // the when.
            return true
        }
        return false
    }

    interface CellActionCallback {
        fun onCellDown(cellInfo: CellInfo, cell: MatchCellView)
        fun onCellUp(cellInfo: CellInfo, cell: MatchCellView)
        fun onCellCancel(cellInfo: CellInfo, cell: MatchCellView)
    }

    fun setEnableAction(enableAction: Boolean) {
        this.enableAction = enableAction
    }
}
