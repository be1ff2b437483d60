package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.sync.AchievementType
import app.sync.AchievementManager
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import app.sync.FillColorViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Before
import com.ralrilor.game.pbn.ColouringSteps
import app.sync.PiggyBankDialog
import app.sync.RemoteConfigManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.GameServer
import app.sync.FeedbackSettings
import com.ralrilor.game.pbn.modules.setting.UniversalSettingActivity
import com.ralrilor.game.pbn.modules.setting.ShadeColorActivity
import com.ralrilor.game.pbn.db.KeyValueStore
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf

/**
 * The colouring screen as a notification opens it (FillColorActivity with the picture's id), on
 * the stand-in's pictures of package "pbn-flag" (pic-cat, pic-rose, pic-house; one per test, as
 * progress is kept): four quarters, number 1 on the top-left and bottom-right ones, number 2 on
 * the other two.
 */
@RunWith(RobolectricTestRunner::class)
class FillColorScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /** A guest with no colour records and no picture handed over: earlier test classes leave these behind. */
    @Before
    fun asAGuest() {
        UserSession.clearUserInfo()
        BoxStoreHolder.box<ColorRecord>()!!.removeAll()
        FillColorActivity.currentColoring = null // set by pages that start a picture whose screen a test never creates
    }

    private class Screen(val controller: ActivityController<FillColorActivity>) {
        val activity: FillColorActivity get() = controller.get()
        val model: FillColorViewModel get() = ViewModelProvider(activity)[FillColorViewModel::class.java]
        val picture: FillColorNumberView get() = activity.findViewById(R.id.number_view)!!
        val progress: String get() = activity.findViewById<TextView>(R.id.tv_process).text.toString()
        private val steps = ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)
        fun idle(ms: Long = 50) = steps.idle(ms)
        fun choose(n: Int) = steps.choose(n)
        fun tap(x: Float, y: Float) = steps.tap(x, y)
    }

    private fun open(id: String): Screen {
        val intent = Intent(RuntimeEnvironment.getApplication(), FillColorActivity::class.java).putExtra("coloringId", id)
        val screen = Screen(Robolectric.buildActivity(FillColorActivity::class.java, intent).setup())
        val deadline = System.currentTimeMillis() + 20_000
        while ((!screen.model.hasColoringEntity() || screen.model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || screen.picture.colorPlan == null)
            && System.currentTimeMillis() < deadline) {
            screen.idle()
        }
        assertEquals(DownloadInfo.STATE_SUCCESS, screen.model.downloadInfo.state)
        screen.idle(300)
        return screen
    }

    @Test
    fun choosingANumberAndTappingItsRegionFillsItAndRaisesTheProgress() {
        val screen = open("pic-cat")
        screen.choose(2)
        screen.tap(70f, 20f)
        assertEquals(0xFF1E88E5.toInt(), screen.picture.editBitmap.getPixel(70, 20))
        assertEquals("25", screen.progress)
        // the top-left quarter carries number 1: the view leaves it as it is
        screen.tap(20f, 20f)
        assertEquals(listOf(2), screen.picture.fillHistory)
        assertEquals("25", screen.progress)
    }

    @Test
    fun reopeningThePictureShowsTheKeptProgress() {
        val first = open("pic-rose")
        first.choose(2)
        first.tap(70f, 20f)
        first.controller.pause().stop().destroy()
        val again = open("pic-rose")
        assertEquals("25", again.progress)
        assertEquals(0xFF1E88E5.toInt(), again.picture.editBitmap.getPixel(70, 20))
    }

    /** The finished picture also counts towards the achievements of its content labels (as the server names them, ThemeCategory). */
    @Test
    fun fillingEveryRegionReachesTheFinishedScreen() {
        val screen = open("pic-house")
        screen.model.coloringEntity.labelMap.contentLabel = arrayOf("pattern", "sights")
        val counted = { code: String -> BoxStoreHolder.box<AchievementRecord>()!!.all.filter { it.userId == UserSession.uid && it.code == code }.maxOfOrNull { it.completeCount } ?: 0 }
        val before = listOf(AchievementType.Graph.value, AchievementType.Scape.value).map(counted)
        screen.choose(2)
        screen.tap(70f, 20f)
        screen.tap(20f, 70f)
        screen.choose(1)
        screen.tap(20f, 20f)
        screen.tap(70f, 70f)
        assertEquals(100, screen.model.getColoredProgress())
        screen.idle(1500)
        val host = screen.activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        assertEquals(R.id.paintingLeftResultFragment, host.navController.currentDestination!!.id)
        assertEquals(before.map { it + 1 }, listOf(AchievementType.Graph.value, AchievementType.Scape.value).map(counted))
    }

    /** Leaving a picture with a reached level unclaimed queues the achievement hint, which the home screen shows on its return. */
    @Test
    fun leavingAPictureWithAReachedLevelShowsTheHintOnTheHomeScreen() {
        val screen = open("pic-cat")
        AchievementManager.store.value = mapOf("${AchievementType.Coloring.value}|0" to 0) // reached and not yet claimed
        try {
            screen.activity.findViewById<View>(R.id.iv_back).performClick()
            screen.idle()
            assertEquals(setOf("${AchievementType.Coloring.value}|0"), AchievementManager.store.value!!.keys)
            assertTrue(homeShowsTheHint(screen))
        } finally {
            AchievementManager.store.value = emptyMap()
        }
    }

    /** Each picture has a folder of its own: pic-town (a grid of 36 regions) opened after pic-cat (four quarters) shows its own regions. */
    @Test
    fun twoPicturesInOneRunEachShowTheirOwnDrawing() {
        val cat = open("pic-cat")
        assertEquals(4, cat.model.fillColorInfo.allRegionList.size)
        cat.controller.pause().stop().destroy()
        assertEquals(36, open("pic-town").model.fillColorInfo.allRegionList.size)
    }

    /** The magic wand colours a fifth of a picture's regions (pic-town: a grid of 36) and spends one wand. */
    @Test
    fun theMagicWandColoursAFifthOfTheRegions() {
        UserSession.editUserInfo { it.magic = 2 }
        val screen = open("pic-town")
        screen.activity.findViewById<View>(R.id.iv_magic).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.picture.fillHistory.size < 7 && System.currentTimeMillis() < deadline) screen.idle()
        screen.idle(500)
        assertEquals(7, screen.picture.fillHistory.size)
        assertEquals(1, UserSession.getMagicCount())
    }

    /** On a picture of four regions a fifth rounds down to none: the wand still colours one region for the wand it spends. */
    @Test
    fun theMagicWandColoursARegionOfASmallPicture() {
        UserSession.editUserInfo { it.magic = 2 }
        val screen = open("pic-cat")
        screen.activity.findViewById<View>(R.id.iv_magic).performClick()
        screen.idle(1000)
        assertEquals(1, screen.picture.fillHistory.size)
        assertEquals(1, UserSession.getMagicCount())
    }

    /** Closing the finished screen with a reached level unclaimed queues the achievement hint too, which the home screen shows. */
    @Test
    fun closingTheFinishedScreenWithAReachedLevelShowsTheHintOnTheHomeScreen() {
        val screen = open("pic-rose")
        fragment(screen).navigateToFinished()
        screen.idle()
        AchievementManager.store.value = mapOf("${AchievementType.Coloring.value}|0" to 0) // reached and not yet claimed
        try {
            (screen.activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment).childFragmentManager
                .fragments.filterIsInstance<FillColorFinishedFragment>().single().getBinding().ivClose.performClick()
            assertTrue(homeShowsTheHint(screen))
        } finally {
            AchievementManager.store.value = emptyMap()
        }
    }

    /** Starts the home screen, as on returning from the picture: whether it shows the achievement hint. */
    private fun homeShowsTheHint(screen: Screen): Boolean {
        val home = Robolectric.buildActivity(MainActivity::class.java).create()
        var shown: Fragment? = null // with no unclaimed record stored the hint closes itself once created
        home.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is AchievementHintDialog) shown = f }
        }, false)
        home.start().postCreate(null).resume().visible()
        screen.idle(300)
        home.pause().stop().destroy()
        return shown != null
    }

    /** The screen hears which picture it loads: its loading card names the picture's author. */
    @Test
    fun theLoadingCardNamesThePicturesAuthor() {
        val screen = open("pic-cat")
        assertEquals("From Stand-in", fragment(screen).binding.layoutLoading.tvLoadingFrom.text.toString())
    }

    /** A package that cannot be fetched (the connection is refused) shows the network error, not the no-disk-space one. */
    @Test
    fun aPackageTheNetworkFailsToFetchShowsTheNetworkError() {
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        FillColorActivity.currentColoring = ColoringEntity().apply { coloringId = "pic-lost"; zipFile = "http://localhost:$closedPort/pic-lost.zip" }
        val screen = Screen(Robolectric.buildActivity(FillColorActivity::class.java).setup())
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.model.downloadInfo.state != DownloadInfo.STATE_FAIL && System.currentTimeMillis() < deadline) screen.idle()
        screen.idle()
        assertEquals(screen.activity.getString(R.string.net_error_hint), fragment(screen).binding.layoutLoadError.tvLoadError.text.toString())
    }

    private fun fragment(screen: Screen) = (screen.activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<FillColorFragment>().single()

    @Test
    fun thePiggyButtonOpensTheSavingPot() {
        val screen = open("pic-cat")
        screen.activity.findViewById<View>(R.id.iv_piggy).performClick()
        screen.idle()
        assertNotNull(fragment(screen).parentFragmentManager.fragments.filterIsInstance<PiggyBankDialog>().singleOrNull())
    }

    /** The finished-picture tips bar asks ColoringTipsOpenProvider, as FillColorFragment hands it on, before it shows. */
    @Test
    fun theTipsBarShowsOnlyWhileTheConfigTurnsColouringTipsOn() {
        val screen = open("pic-cat")
        val count = screen.activity.findViewById<TextView>(R.id.subtitle_text)
        RemoteConfigManager.completeColoringTips.coloringTipsOpen = false
        try {
            screen.activity.showTopTips(0f, true, 2, ColoringTipsOpenProvider)
            assertEquals("0", count.text.toString())
        } finally {
            RemoteConfigManager.completeColoringTips.coloringTipsOpen = true
        }
        screen.activity.showTopTips(0f, true, 2, ColoringTipsOpenProvider)
        assertEquals("2", count.text.toString())
    }

    /** Shake switched off on the general settings screen is off on the picture too (its settings popup's vibrate switch). */
    @Test
    fun shakeTurnedOffInTheSettingsIsOffOnThePicture() {
        Robolectric.buildActivity(UniversalSettingActivity::class.java).setup().get()
            .findViewById<SuperOvalSwitchButton>(R.id.auto_save_switch).apply { if (!isChecked) performClick() }.performClick()
        try {
            val screen = open("pic-cat")
            screen.activity.findViewById<View>(R.id.iv_setting).performClick()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertFalse(popup.contentView.findViewById<SuperOvalSwitchButton>(R.id.sound_switch).isChecked)
        } finally {
            FeedbackSettings.isVibratorOpen(true)
        }
    }

    /** The sixth shade picked on the shade settings screen is the one marked in the picture's settings popup. */
    @Test
    fun theShadePickedInSettingsIsMarkedOnThePicture() {
        fun layOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 2000, 2000); shadowOf(Looper.getMainLooper()).idle() }
        layOut(Robolectric.buildActivity(ShadeColorActivity::class.java).setup().get().findViewById(R.id.recycler_view_2))
            .findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        try {
            val screen = open("pic-cat")
            screen.activity.findViewById<View>(R.id.iv_setting).performClick()
            val shades = layOut(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.recycler_view_7))
            assertTrue(shades.findViewHolderForAdapterPosition(5)?.itemView?.isSelected == true)
        } finally {
            KeyValueStore.putInt("shader_res_position", 0)
        }
    }
}
