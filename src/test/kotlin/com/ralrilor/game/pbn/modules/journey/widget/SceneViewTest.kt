/*
 * Builds a SceneView by hand with one 108 by 192 segment picture in a 1080 by 1920 scene holding
 * two stages, sizes it in a FrameLayout, draws it twice and taps the centre of stage 1's rect,
 * expecting the listener to report index 1 alone. It then sets the journey to the stage just
 * before scene 4 and checks through StageRecordProvider that recording stage 0 as finished
 * completes it and lets stage 1, but not stage 2, be entered. The view and the provider share only
 * the scene index 4 and the stage infos; no server is started here.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.sync.ConfigHolder
import app.sync.SceneBitmapManager
import app.sync.SceneViewListener
import app.sync.StageRecordProvider
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneSegmentInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A journey scene lays out its stages, a tap opens the tapped stage, and finishing a stage unlocks the next. */
@RunWith(RobolectricTestRunner::class)
class SceneViewTest {

    @Test
    fun sceneLoadsItsStagesAndAFinishedStageUnlocksTheNext() {
        val context = RuntimeEnvironment.getApplication()
        // The segment's picture is written as a PNG file into the app's cache dir, and its path is
        // given to the segment below; its pixels are blank.
        val image = File(context.cacheDir, "scene_4_0.png").apply {
            outputStream().use { Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Stage 0 at 300,1500 and stage 1 at 700,600, in the scene's 1080 by 1920 coordinates;
        // their rect is read after drawing.
        val stages = listOf(SceneStageInfo(0, Point(300, 1500)), SceneStageInfo(1, Point(700, 600)))
        stages.forEach {
            // Both stages get limits of 60,000 and 120,000; the 30,000 recorded for stage 0 below
            // is under both.
            it.responseStageInfo.rewardStandard = ResponseRewardStandardInfo().apply { threeStarLimit = 60_000; twoStarLimit = 120_000 }
        }
        val scene = SceneInfo().apply {
            index = 4; width = 1080; height = 1920
            segmentList.add(SceneSegmentInfo(0, image.name).apply { imgPath = image.path; width = 1080; height = 1920 })
            stageList.addAll(stages)
        }
        val tapped = mutableListOf<Int>()
        // Taps reach the test through sceneViewListener; tapped collects every reported index, so
        // an extra or wrong tap shows in the list compare.
        val view = SceneView(context).apply {
            sceneBitmapManager = SceneBitmapManager()
            sceneViewListener = object : SceneViewListener {
                override fun onStageClick(stageIndex: Int, stageInfo: SceneStageInfo) {
                    tapped += stageIndex
                }
            }
        }
        // The FrameLayout gives the view an exact 1080 by 1920 size, the same as the scene's width
        // and height.
        FrameLayout(context).apply {
            addView(view)
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        view.loadScene(scene, 0)
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        view.draw(canvas) // the first pass lays the scene out
        view.draw(canvas)

        // The tap goes to the centre of stage 1's rect as the draw left it, so the test needs no
        // scroll or scale of its own.
        val rect = stages[1].rect
        val now = SystemClock.uptimeMillis()
        // DOWN then UP 50 ms later at one point make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0))
        assertEquals(listOf(1), tapped)

        ConfigHolder.journeyUserInfo().setStage(39) // scene 3 done: stage 0 of scene 4 is next
        // hasStageBg holds for stage 0 before anything is recorded and for stage 1 after stage 0's
        // record; canEnter then holds for stage 1 but not for stage 2.
        assertTrue(StageRecordProvider.hasStageBg(4, 0))
        assertFalse(StageRecordProvider.isStageCompleted(4, 0))
        // Stores stage 0 of scene 4 as finished in 30,000 for the current uid.
        StageRecordProvider.createStageRecord(false, 4, stages[0], 30_000, UserSession.uid)
        assertTrue(StageRecordProvider.isStageCompleted(4, 0))
        assertTrue(StageRecordProvider.hasStageBg(4, 1))
        assertTrue(StageRecordProvider.canEnter(4, 1))
        assertFalse(StageRecordProvider.canEnter(4, 2))
        assertEquals(41, StageRecordProvider.getStageNumber(4, 0))
    }
}
