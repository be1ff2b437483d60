package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.Manifest
import android.content.Context
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sync.BoxStoreHolder
import app.sync.FillColorViewModel
import app.sync.Prefs
import app.sync.RemoteConfigManager
import app.sync.RewardDialogFragment
import app.sync.UserSession
import app.sync.WallpaperSetDialog
import com.ralrilor.game.pbn.ColouringSteps
import com.ralrilor.game.pbn.R
import com.ralrilor.app.common.encoder.SwVideoEncoder
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.VideoConfig
import com.ralrilor.game.pbn.modules.fillcolor.dialog.VideoOptionDialog
import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.GenerateVideoViewModel
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.ui.TagItemFragment
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.settle
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.GameServer

/**
 * The finished screen as a user reaches it: the gallery's first tag, its picture "pic-cat" (four
 * quarters, number 1 top-left and bottom-right, number 2 the others), every region coloured.
 */
@RunWith(RobolectricTestRunner::class)
class FillColorFinishedScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Before
    fun asAGuest() {
        UserSession.clearUserInfo()
        BoxStoreHolder.box<ColorRecord>()!!.removeAll()
        FillColorActivity.currentColoring = null
        KeyValueStore.putBoolean("completed_filter", false) // the gallery keeps pic-cat, finished by the last test, in its tag
    }

    @After
    fun noFinishedPicturesCounted() {
        KeyValueStore.putInt("tips_complete_count", 0) // the tips bar's count of finished pictures outlives the test
        // the home screen closes, and with it any dialog of its queue it shows (the achievement hint a closed finished
        // screen queued): left open, its group stays busy and later home screens in this JVM show none
        home?.pause()?.stop()?.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun RecyclerView.tap(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    // blankj's ToastUtils shows its text in a view of its own
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private var home: ActivityController<MainActivity>? = null
    private lateinit var screen: ActivityController<FillColorActivity>
    private lateinit var activity: FillColorActivity
    private lateinit var steps: ColouringSteps
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
    private val finished get() = host.childFragmentManager.fragments.filterIsInstance<FillColorFinishedFragment>().single()

    private fun finishedScreen(opened: (FillColorActivity) -> Unit = {}): FillColorFinishedFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { home = it }.get()
        settle { all(main.supportFragmentManager).filterIsInstance<TagItemFragment>().any { it.adapter.data.size > 1 } }
        all(main.supportFragmentManager).filterIsInstance<TagItemFragment>().first().binding.rvTagList.tap(1)
        FillColorActivity.currentColoring!!.colorRecord = null // the gallery hands on the same picture object in every test, with the last one's progress
        screen = Robolectric.buildActivity(FillColorActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        activity = screen.get().also(opened)
        steps = ColouringSteps({ activity }, R.id.number_view, R.id.recycler_view)
        val model = ViewModelProvider(activity)[FillColorViewModel::class.java]
        val deadline = System.currentTimeMillis() + 20_000
        while ((!model.hasColoringEntity() || model.downloadInfo.state != DownloadInfo.STATE_SUCCESS || activity.findViewById<FillColorNumberView>(R.id.number_view)?.colorPlan == null)
            && System.currentTimeMillis() < deadline) steps.idle()
        steps.idle(300)
        assertEquals("pic-cat", model.coloringEntity.coloringId)
        steps.choose(2)
        steps.tap(70f, 20f)
        steps.tap(20f, 70f)
        steps.choose(1)
        steps.tap(20f, 20f)
        steps.tap(70f, 70f)
        steps.idle(1500)
        assertEquals(R.id.paintingLeftResultFragment, host.navController.currentDestination!!.id)
        steps.idle(500)
        return finished
    }

    /** The picture in its pager: the video page (showing the picture until a video is made), then a frame per style; choosing a page selects that frame only. */
    @Test
    fun theFinishedScreenShowsThePictureInItsFramesAndItsButtons() {
        val screen = finishedScreen()
        val b = screen.binding
        val pages = (b.viewpager.adapter as com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter).data
        assertEquals(5, pages.size)
        val video = pages[0] as FillColorVideoFragment
        assertNotNull((video.requireView().findViewById<ImageView>(R.id.iv_colored).drawable as? BitmapDrawable)?.bitmap)
        assertTrue(listOf(b.tvFirst, b.tvSecond, b.tvThird, b.ivClose, b.pageIndicatorView).all { it.isShown })
        b.viewpager.currentItem = 2
        steps.idle()
        assertEquals(listOf(false, true, false, false), pages.drop(1).map { (it as FillColorFrameFragment).binding.fillcolorFrame.isSelected })

        b.ivClose.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * For about 3 s after the finish the tips bar lies over the top of the screen and takes every touch there: a tap on
     * close then still closes the picture, and the Save, Wallpaper and Share row lies whole in the window.
     */
    @Test
    fun closeTakesATapWhileTheTipsBarShows() {
        val b = finishedScreen { it.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // from the finish on, the bar's animations take their time, as on a device
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is FillColorFinishedFragment) ShadowChoreographer.setPaused(true) }
        }, true) }.binding
        val bar = activity.findViewById<View>(R.id.top_tips_complete)
        repeat(300) { if (bar.translationY != 0f) steps.idle(10) }
        assertTrue(bar.isShown && bar.translationY == 0f)
        val decor = activity.window.decorView
        val at = IntArray(2).also { b.ivClose.getLocationInWindow(it) }
        val (x, y) = at[0] + b.ivClose.width / 2f to at[1] + b.ivClose.height / 2f
        val t = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        b.tvFirst.getLocationInWindow(at)
        assertTrue(at[1] + b.tvFirst.height <= decor.height)
    }

    /** Closing the picture destroys the screen with its pages (the video page reads its binding after its super's onDestroyView). */
    @Test
    fun closingTheFinishedPictureDestroysItsScreen() {
        finishedScreen().binding.ivClose.performClick()
        screen.pause().stop().destroy()
        assertTrue(activity.isDestroyed)
    }

    /** The video's progress is laid over the first frame's picture, at its size, once that page has its size. */
    @Test
    fun theVideosProgressIsLaidOverTheFirstFramesPicture() {
        val b = finishedScreen().binding
        val picture = ((b.viewpager.adapter as FillColorFrameAdapter).data[1] as FillColorFrameFragment).binding.fillcolorFrame.findViewById<View>(R.id.iv_fill_color)
        assertEquals(picture.width - picture.paddingLeft - picture.paddingRight, b.generateVideoProgressView.layoutParams.width)
        assertTrue(b.generateVideoProgressView.layoutParams.height > 0)
    }

    /** The picture goes to the album's folder (Robolectric's media provider then refuses the wildcard image type blankj gives, so no success toast follows here). */
    @Test
    fun saveButtonPutsThePictureInTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        finishedScreen().binding.tvFirst.performClick()
        val inserts = shadowOf(activity.contentResolver).insertStatements
        settle { inserts.isNotEmpty() }
        val row = inserts.single()
        assertTrue(row.uri.toString().endsWith("/images/media")) // the external album, or the internal one with no SD card
        assertEquals("DCIM/" + activity.getString(R.string.app_name), row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    /**
     * After the finish the colouring is replayed into the time-lapse video through x264 and Mp4Muxer, one H.264 frame a
     * replay step (each region, the picture three times, 39 closing frames, the last); the video page plays the file,
     * and "save" in the video's options copies it to the album.
     */
    @Test
    fun theTimeLapseVideoIsMadePlayedAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = finishedScreen()
        val video = ViewModelProvider(activity)[GenerateVideoViewModel::class.java]
        settle { screen.videoFilePath.isNotEmpty() }
        assertTrue(video.encoder is SwVideoEncoder)
        val types = ColouringSteps.nalTypes(File(screen.videoFilePath).readBytes())
        assertEquals(ViewModelProvider(activity)[FillColorViewModel::class.java].fillColorInfo.allRegionList.size + 43, types.size)
        assertEquals(5, types.first())
        assertTrue(types.all { it == 1 || it == 5 })
        assertFalse(screen.binding.generateVideoProgressView.isShown)
        val page = (screen.binding.viewpager.adapter as FillColorFrameAdapter).data[0] as FillColorVideoFragment
        assertEquals(Uri.fromFile(File(video.mp4Path)), page.binding.playerView.player!!.currentMediaItem!!.playbackProperties!!.uri)

        screen.parentFragmentManager.fragments.filterIsInstance<VideoOptionDialog>().single().dialog!!.findViewById<View>(R.id.tv_save).performClick()
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles()!!.single()
        assertArrayEquals(File(video.mp4Path).readBytes(), saved.readBytes())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data == Uri.fromFile(saved) })
    }

    /** A picture 768 px wide makes a video 720 px wide, the size of the replay's frames. */
    @Test
    fun aPictureWiderThan720MakesAVideo720Wide() {
        ColouringSteps({ activity }, R.id.number_view) // the device's AVC encoder
        val picture = Bitmap.createBitmap(768, 1024, Bitmap.Config.ARGB_8888)
        val video = GenerateVideoViewModel()
        video.initEncoder(listOf(), FillColorInfo().apply { originBitmap = picture })
        assertEquals(720 to 960, video.encoder.width to video.encoder.height)
        assertEquals(VideoConfig.getVideoSize(picture), video.encoder.width to video.encoder.height)
        video.cancel()
    }

    /** On the video page only the live wallpaper is offered: the time-lapse video goes to the live-wallpaper chooser; on a frame the home screen takes the picture. */
    @Test
    fun wallpaperButtonSetsTheHomeScreenWallpaper() {
        val screen = finishedScreen()
        fun dialog(): WallpaperSetDialog {
            screen.binding.tvSecond.performClick()
            steps.idle()
            return screen.parentFragmentManager.fragments.filterIsInstance<WallpaperSetDialog>().single()
        }
        dialog().dialog!!.apply {
            assertEquals(View.GONE, findViewById<View>(R.id.tv_set_home_wallpaper).visibility)
            findViewById<View>(R.id.tv_set_live_wallpaper).performClick()
        }
        steps.idle()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).nextStartedActivity.action)
        assertEquals(screen.videoFilePath, Prefs.getString("currentPath", ""))
        screen.binding.viewpager.currentItem = 1
        dialog().dialog!!.findViewById<View>(R.id.tv_set_home_wallpaper).performClick()
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        settle { toastText() == activity.getString(R.string.wallpaper_set_success) }
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(activity.getString(R.string.wallpaper_set_success), toastText())
    }

    /** Back from the share page the pager's pages are the ones it shows: the chosen frame's highlight follows the pager. */
    @Test
    fun shareButtonOpensTheSharePageWhichReturnsToTheFinishedScreen() {
        finishedScreen().binding.tvThird.performClick()
        steps.idle(500)
        assertEquals(R.id.shareFragment, host.navController.currentDestination!!.id)
        val share = host.childFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        assertSame(ViewModelProvider(activity)[FillColorViewModel::class.java].fillColorInfo.coloredBitmap, (share.binding.ivOneColored.drawable as BitmapDrawable).bitmap)
        activity.onBackPressedDispatcher.onBackPressed()
        steps.idle(500)
        assertEquals(R.id.paintingLeftResultFragment, host.navController.currentDestination!!.id)
        assertTrue(finished.binding.viewpager.isShown)
        finished.binding.viewpager.currentItem = 2
        steps.idle()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<FillColorFrameFragment>()
        assertEquals(listOf(false, true, false, false), shown.map { it.binding.fillcolorFrame.isSelected })
    }

    /** The artist of the picture (the stand-in's "Ann") and the recommended pictures; a tap opens one as the gallery does. */
    @Test
    fun theArtistAndTheRecommendedPicturesShowAndOneOpens() {
        val b = finishedScreen().binding
        settle { b.constraintLayoutFirst.isShown }
        assertEquals("Ann", b.tvFourth.text.toString())
        val list = b.recommendLayout.root.getChildAt(0) as RecyclerView
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.tap(0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FillColorActivity::class.java.name, started.component!!.className)
        assertTrue(FillColorActivity.currentColoring!!.coloringId != "pic-cat")
    }

    /** The picture that fills the tips bar (the config's count of finished pictures) gives the finish reward: the magic first, so its dialog shows the balance from before. */
    @Test
    fun thePictureThatFillsTheTipsBarGivesTheFinishReward() {
        KeyValueStore.putInt("tips_complete_count", RemoteConfigManager.completeColoringTips.needCompleteCount - 1)
        val before = UserSession.getMagicCount()
        var shown: RewardDialogFragment? = null // the dialog closes itself once its (here instant) animation ends
        finishedScreen { it.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is RewardDialogFragment) shown = f }
        }, true) }
        assertEquals(before + 1, UserSession.getMagicCount())
        assertEquals(before, shown!!.getRewardList().single().curCount)
        assertEquals(0, KeyValueStore.getInt("tips_complete_count", -1))
    }
}
