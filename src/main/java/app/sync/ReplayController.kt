package app.sync

import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView

/**
 * Replays a colouring region by region on a preview (FillColorVideoReplayer). The preview drives
 * it through start, pause, stop and setListener.
 */
interface ReplayController {
    fun startReplay(recordList: List<Int>)

    fun cancelReplay()

    fun clearMessages()

    fun setCallback(callback: FillColorPreView.ReplayListener?)

    fun start(recordList: List<Int>) = startReplay(recordList)

    fun pause() = clearMessages()

    fun stop() = cancelReplay()

    fun setListener(listener: FillColorPreView.ReplayListener?) = setCallback(listener)
}
