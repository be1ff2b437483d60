package com.ralrilor.game.pbn.modules.journey.bean

import android.graphics.Point
import app.sync.ConfigHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The journey map opens a scene by the user's stage: ten stages a scene. */
@RunWith(RobolectricTestRunner::class)
class SceneInfoTest {

    @Test
    fun sceneOpensOnceTheUserReachesItsFirstStage() {
        val scene = SceneInfo().apply { index = 2 }
        ConfigHolder.journeyUserInfo().setStage(19)
        assertFalse(scene.isActived()) // a scene without stages stays shut
        scene.stageList.add(SceneStageInfo(0, Point()))
        assertTrue(scene.isActived())
        ConfigHolder.journeyUserInfo().setStage(18)
        assertFalse(scene.isActived())
    }
}
