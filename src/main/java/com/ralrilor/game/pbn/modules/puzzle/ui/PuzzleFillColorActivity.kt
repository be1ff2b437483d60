/*
 * Hosts the puzzle coloring flow. It reads the drawing and indexes from the launch intent, turns
 * the drawing into a ColoringEntity and starts resource preparation through FillColorViewModel.
 * Each posted download state then sets the navigation graph's start destination to the loading,
 * play or error fragment. Window focus pauses and resumes AudioPlayerViewModel, and finish()
 * clears fill-color resources and schedules audio release. That cleanup also runs on the early
 * exit when no coloring id is present. Build the launch intent with createIntent so the extras
 * match the keys read in initView.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.sync.AudioPlayerViewModel
import app.sync.BaseBindingActivity
import app.sync.FillColorViewModel
import app.sync.UserSession as UserManager
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityPuzzleFillColorBinding
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.puzzle.http.DailyDrawingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PuzzleFillColorActivity : BaseBindingActivity<ActivityPuzzleFillColorBinding>(ActivityPuzzleFillColorBinding::inflate) {
    var coloringEntity: ColoringEntity? = null
    var dailyDrawingInfo: DailyDrawingInfo? = null
    var coloringIndex = 0
    var puzzleIndex = 0

    /**
     * When true, losing window focus leaves audio playing; gaining focus resumes audio whatever
     * this flag is.
     */
    var ignoreFocusLoss = false

    val fillColorViewModel by viewModels<FillColorViewModel>()
    val audioViewModel by viewModels<AudioPlayerViewModel>()

    /**
     * Assigned only from the launch extra, and "" when the extra is absent.
     */
    var puzzleId: String = ""
        private set

    override fun initView(savedInstanceState: Bundle?) {
        dailyDrawingInfo = intent.getParcelableExtra(KEY_DAILY_DRAWING_INFO)
        puzzleId = intent.getStringExtra(KEY_PUZZLE_ID) ?: ""
        coloringIndex = intent.getIntExtra(KEY_COLORING_INDEX, 0)
        puzzleIndex = intent.getIntExtra(KEY_PUZZLE_INDEX, 0)
        coloringEntity = dailyDrawingInfo?.toColoringEntity()

        // A drawing without a coloring id cannot be loaded, so the screen closes (finish() also
        // clears resources) and the observer and loading below do not run.
        if (coloringEntity?.coloringId.isNullOrEmpty()) {
            finish()
            return
        }
        // The entity gets a new ColorRecord before it is handed to the view model for preparation.
        coloringEntity?.colorRecord = ColorRecord()
        val downloadLiveData = fillColorViewModel.downloadInfoLiveData
        // Every posted download state re-runs selectStartDestination; the !! throws if the
        // LiveData ever holds null.
        downloadLiveData.observe(this) { downloadInfo ->
            selectStartDestination(downloadInfo!!.state)
        }
        prepareResAsync()
    }

    /**
     * 根据下载或解析状态动态选择跳转的目的页面
     */
    fun selectStartDestination(state: Int) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as MainHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.puzzle_fill_color)
        var targetFragmentId: Int
        // Example: STATE_FAIL picks puzzleErrorFragment. Any other state, such as a progress
        // update, returns before the graph is touched, so the current screen stays.
        when (state) {
            DownloadInfo.STATE_START -> targetFragmentId = R.id.puzzleLoadingFragment
            DownloadInfo.STATE_SUCCESS -> targetFragmentId = R.id.puzzlePlayFragment
            DownloadInfo.STATE_FAIL -> targetFragmentId = R.id.puzzleErrorFragment
            else -> return
        }
        // A freshly inflated graph is set each time, so the chosen fragment replaces what is shown
        // as the new start destination rather than being pushed on top of it.
        navGraph.setStartDestination(targetFragmentId)
        navController.setGraph(navGraph)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            audioViewModel.resume()
        } else if (!ignoreFocusLoss) {
            audioViewModel.pause()
        }
    }

    //异步准备涂色所需的资源
    fun prepareResAsync() {
        // Launched in lifecycleScope on the main dispatcher, so the work is cancelled if the
        // activity is destroyed before it completes.
        lifecycleScope.launch(Dispatchers.Main) {
            if (coloringEntity == null) {
                fillColorViewModel.prepareResByIdAsync(coloringEntity?.coloringId!!, UserManager.getUserId())
            } else {
                fillColorViewModel.prepareResAsync(coloringEntity!!)
            }
        }
    }

    companion object {
        const val KEY_DAILY_DRAWING_INFO = "dailyDrawingInfo"
        const val KEY_PUZZLE_ID = "puzzleId"
        const val KEY_COLORING_INDEX = "coloringIndex"
        const val KEY_PUZZLE_INDEX = "puzzleIndex"

        /**
         * Extension on Context; the shared KEY_ constants keep these extras in step with what
         * initView reads back.
         */
        fun Context.createIntent(dailyDrawingInfo: DailyDrawingInfo, puzzleId: String, coloringIndex: Int, puzzleIndex: Int): Intent {
            val intent = Intent(this, PuzzleFillColorActivity::class.java)
            intent.putExtra(KEY_DAILY_DRAWING_INFO, dailyDrawingInfo)
            intent.putExtra(KEY_PUZZLE_ID, puzzleId)
            intent.putExtra(KEY_COLORING_INDEX, coloringIndex)
            intent.putExtra(KEY_PUZZLE_INDEX, puzzleIndex)
            return intent
        }
    }

    /**
     * super.finish() runs first, then view model cleanup, on every finish including the early one
     * in initView.
     */
    override fun finish() {
        super.finish()
        fillColorViewModel.clearResources(true)
        audioViewModel.scheduleRelease()
    }
}
