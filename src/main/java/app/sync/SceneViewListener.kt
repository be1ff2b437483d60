package app.sync

import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo

/** Told which stage of a scene the user tapped. */
interface SceneViewListener {
    fun onStageClick(stageIndex: Int, stageInfo: SceneStageInfo)
}
