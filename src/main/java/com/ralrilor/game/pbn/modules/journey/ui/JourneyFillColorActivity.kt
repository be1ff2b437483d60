/*
 * Hosts the journey coloring screen and the two ways of launching it. The companion's extension
 * functions check connectivity, then start the activity with extras. initView reads those extras
 * back, checks them, and passes them to a navigation graph as the start destination's arguments.
 * If the coloring is already in the repository, it is loaded through the view model instead.
 * Lifecycle and focus callbacks keep background music and the journey timer in step with whether
 * the screen is visible.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityFillcolorBinding
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import app.sync.AudioPlayerViewModel
import app.sync.BaseBindingActivity
import app.sync.Clock
import app.sync.FillColorViewModel
import app.sync.JourneyTimerViewModel
import app.sync.Logger
import app.sync.ResourceStringProvider

class JourneyFillColorActivity :
    BaseBindingActivity<ActivityFillcolorBinding>({ ActivityFillcolorBinding.inflate(it) }) {
    // When true, onPause and loss of window focus leave music playing; the timer still pauses on
    // focus loss.
    var skipMusicPause : Boolean = false

    companion object Launcher {
        init {
            Clock.current().toString()
        }

        /**
         * If there is no network, a toast with newlines removed is shown and nothing launches. Any
         * exception is logged and sent to Crashlytics, not thrown to the caller. A true toDeatil
         * makes the detail fragment the start destination.
         */
        fun Context.startDetail(
            fromStageListPage: Boolean,
            coloringId: String,
            sceneIndex: Int,
            sceneStageInfo: SceneStageInfo,
            toDeatil: Boolean = false
        ) {
            try {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", ""))
                    return
                }

                // These extra keys must match the ones read in initView.
                val intnet =  Intent(this, JourneyFillColorActivity::class.java).apply {
                    putExtra("coloringId",coloringId)
                    putExtra("sceneIndex",sceneIndex)
                    putExtra("toDeatil",toDeatil)
                    putExtra("fromStageListPage",fromStageListPage)
                    putExtra("sceneStageInfo",sceneStageInfo)
                }
                startActivity(intnet)
            } catch (e: Exception) {
                Logger.log("toJourneyFillColorActivity exception ${e.localizedMessage}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Has the same connectivity guard and error handling as startDetail. It also adds the
         * saved progress, the consumed time and isRestart=true. It passes no toDeatil, so initView
         * defaults it to false and opens the play fragment.
         */
        fun Context.startRestart(
            fromStageListPage: Boolean,
            coloringId: String,
            sceneIndex: Int,
            sceneStageInfo: SceneStageInfo,
            lastProgress: Double,
            lastConsumeTime: Long
        ) {
            try {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", ""))
                    return
                }
                val intnet =  Intent(this, JourneyFillColorActivity::class.java).apply {
                    putExtra("coloringId",coloringId)
                    this.putExtra("sceneIndex", sceneIndex)
                    this.putExtra("lastProgress", lastProgress)
                    this.putExtra("lastConsumeTime", lastConsumeTime)
                    this.putExtra("fromStageListPage", fromStageListPage)
                    putExtra("sceneStageInfo",sceneStageInfo)
                    this.putExtra("isRestart", true)
                }

                startActivity(intnet)
            } catch (e: Exception) {
                Logger.log("toJourneyFillColorActivity exception ${e.localizedMessage}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // All three view models are scoped to this activity, so they outlive configuration changes.
    val mainViewModel by viewModels<FillColorViewModel>()

    val fillViewModel by viewModels<JourneyTimerViewModel>()

    val musicViewModel by viewModels<AudioPlayerViewModel>()

    // Needs navHostFragmentMain in the layout to be a MainHostFragment, or the cast throws. The
    // start destination is set before setGraph, so the bundle goes to that destination as its
    // arguments.
    fun initNavGraph(bundle: Bundle?,  toDeatil: Boolean) {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as MainHostFragment
        val navController = fragment.navController

        val navInflater = navController.navInflater
        val mainGraph = navInflater.inflate(R.navigation.journeyfillcolor)
        if(toDeatil){
            mainGraph.startDestination = R.id.journeyDeatilFragment
        }else{
            mainGraph.startDestination = R.id.journeyPlayFragment
        }
        navController.setGraph(mainGraph, bundle)
    }

    // Resource cleanup and music release run after super.finish(), including when initView rejects
    // the extras.
    override fun finish() {
        super.finish()
        mainViewModel.clearResources(true)
        musicViewModel.scheduleRelease()
    }

    override fun onPause() {
        super.onPause()
        if(skipMusicPause.not()){
            musicViewModel.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        musicViewModel.resume(true)
    }

    // On focus gain, music and the timer both resume. On focus loss, the timer always pauses but
    // music pauses only when skipMusicPause is false.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            musicViewModel.resume(true)
            fillViewModel.resumeTimer()
        } else {
            if(skipMusicPause.not()){
                musicViewModel.pause()
            }
            fillViewModel.pauseTimer()
        }
        Logger.tag("music_player").log("onWindowFocusChanged hasFocus is $hasFocus")
    }

    override fun initView(savedInstanceState: Bundle?) {
        val info = Clock.current().toString()
        val coloringId = intent.getStringExtra("coloringId")
        // Defaults apply when a launcher leaves an extra out. For example, a startDetail launch
        // reads lastProgress 0.0, lastConsumeTime 0 and isRestart false.
        val toDeatil = intent.getBooleanExtra("toDeatil",false)
        val lastProgress = intent.getDoubleExtra("lastProgress",0.0)
        val lastConsumeTime = intent.getLongExtra("lastConsumeTime",0)
        val sceneIndex = intent.getIntExtra("sceneIndex",0)
        val isRestart = intent.getBooleanExtra("isRestart",false)
        val fromStageListPage = intent.getBooleanExtra("fromStageListPage",true)
        val sceneStageInfo = intent.getParcelableExtra<SceneStageInfo>("sceneStageInfo")
        // A missing scene info or a null or empty id ends the activity at once, with no graph
        // inflated.
        if(sceneStageInfo == null || TextUtils.isEmpty(coloringId)){
            finish()
            return
        }

        val bundle = Bundle()

        // coloringId is non-null past the check above, so this block always runs.
        coloringId?.let {
            val targetColoring = ColoringRepository.getColoringById(it)
            // If the repository has no entry, only the id travels to the fragments. If it has one,
            // the entity goes into the view model and loading starts, and the id is left out of
            // the bundle.
            if (targetColoring == null) {
                bundle.putString("coloringId", it)
            } else {
                mainViewModel.coloringEntity = targetColoring
                mainViewModel.startLoadColoring(it)
            }
            // These arguments go into the bundle in both branches.
            bundle.putParcelable("sceneStageInfo", sceneStageInfo)
            bundle.putInt("sceneIndex",sceneIndex)
            bundle.putDouble("lastProgress",lastProgress)
            bundle.putBoolean("isRestart",isRestart)
            bundle.putLong("lastConsumeTime",lastConsumeTime)
            bundle.putBoolean("fromStageListPage",fromStageListPage)

            initNavGraph(bundle,toDeatil)
        }
    }
}
