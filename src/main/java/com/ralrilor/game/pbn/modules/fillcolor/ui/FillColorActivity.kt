/*
 * Hosts the picture-coloring screen: it takes the picture from a static field set just before
 * launch, or from an id in the intent when none is set, and loads its saved record on the IO
 * dispatcher. It then picks the navigation graph's start screen from how far that record has got.
 * The companion's static fields carry launch state from startChecked into the new instance, and
 * onDestroy clears the picture field so a later launch does not reuse it. The activity also pauses
 * and resumes background music from pause and window-focus events, and reports touches outside a
 * tracked rectangle. A top tips bar shows progress toward a remotely configured picture count, at
 * 25 progress units per picture, and slides in and out with short animations.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityFillcolorBinding
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.ActivityBean
import app.sync.EventBus2 as AppEventBus
import app.sync.AudioPlayerViewModel
import app.sync.BaseBindingActivity
import app.sync.getProgressPercent
import app.sync.ColoringFiles
import app.sync.DateUtils
import app.sync.EventTracker
import app.sync.FillColorViewModel
import app.sync.InterstitialAdViewModel
import app.sync.Logger
import app.sync.ProgressCallback
import app.sync.OutsideTouchEvent
import app.sync.PaintingAdPrefs
import com.blankj.utilcode.util.PermissionUtils
import app.sync.Permissions
import app.sync.PiggyBankViewModel
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.SaveBitmapViewModel
import app.sync.Clock as TimeProvider
import app.sync.UserSession as UserManager
import app.sync.toSpan

class FillColorActivity : BaseBindingActivity<ActivityFillcolorBinding>(ActivityFillcolorBinding::inflate) {
    /**
     * Set false whenever the tips bar reports a progress value and true when it reports
     * onFinished; while true, the delayed auto-hide in showTopTips is skipped.
     */
    private var dragging = false
    /**
     * Last known window focus; onResume resumes music only when this is true, so resuming behind a
     * window that holds focus leaves music paused.
     */
    private var hasWindowFocus = true

    private val paintViewModel: SaveBitmapViewModel by viewModels()
    private val recordViewModel: FillColorViewModel by viewModels()
    private val fillViewModel: InterstitialAdViewModel by viewModels()

    private val musicViewModel: AudioPlayerViewModel by viewModels()
    private val rewardViewModel: PiggyBankViewModel by viewModels()
    /**
     * The tips bar is hidden by shifting it up by this height, so -tipsHeight is its hidden
     * translationY.
     */
    private val tipsHeight by lazy { resources.getDimension(R.dimen.dp_40) }

    private fun interstitialViewModel(): InterstitialAdViewModel {
        return fillViewModel
    }

    /**
     * When true, neither onPause nor loss of window focus pauses the music.
     */
    var skipMusicPause = false

    /**
     * On each down event, and only while CollectionRecordManager.collectIndex is non-negative, the
     * raw screen coordinates are tested against collectRect. The ranges are inclusive, so a touch
     * exactly on an edge counts as inside. The event is always passed on to super afterward,
     * whether or not anything was posted.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val collectActionMgr = CollectionRecordManager
                if (collectActionMgr.collectIndex >= 0) {
                    val rect = collectActionMgr.collectRect
                    // Only a touch outside the target area is reported
                    if (it.rawY.toInt() !in rect.top..rect.bottom || it.rawX.toInt() !in rect.left..rect.right) {
                        AppEventBus.post(
                            OutsideTouchEvent().apply {
                                // setTargetType runs inside let on the result of setTargetId; both
                                // calls act on the event being built by apply.
                                setTargetId(collectActionMgr.collectIndex).let {
                                    setTargetType(collectActionMgr.pageName)
                                }
                            }
                        )
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * super.finish runs first, then resources are cleared and music release is scheduled; this
     * also runs on the early finish in initView.
     */
    override fun finish() {
        super.finish()
        recordViewModel.clearResources(true)
        musicViewModel.scheduleRelease()
    }

    override fun initView(bundle: Bundle?) {
        val adViewModel = interstitialViewModel()
        adViewModel.setReleaseOnClear(true)

        var coloringEntity: ColoringEntity? = currentColoring
        val coloringId = intent.getStringExtra("coloringId")
        var openAd = true
        // The daily flag changes the ad default only on the first daily open of a day. If the
        // stored timestamp is not today, it is replaced with now and openAd becomes false. A
        // second daily open on the same day finds today's stamp, so openAd stays true.
        if (intent.getBooleanExtra("dailyCheck", false)
            && !DateUtils.isToday(KeyValueStore.getLong("daily_coloring_show_ad", 0L))
        ) {
            KeyValueStore.instance.putLong("daily_coloring_show_ad", TimeProvider.currentTime())
            openAd = false
        }
        val noNeedUnLock = intent.getBooleanExtra("noNeedUnLock", true)

        // The first-ad-hint flag is cleared only when the picture needs unlocking.
        if (!noNeedUnLock && PaintingAdPrefs.getFirstAdHint()) {
            PaintingAdPrefs.disableFirstAdHint()
        }

        // When the showInAd extra is absent, openAd is the default; the flag is true only if that
        // value and noNeedUnLock are both true.
        adViewModel.setPushPaintingBlocked(
            intent.getBooleanExtra("showInAd", openAd) && noNeedUnLock
        )

        rewardViewModel.loadPiggyBank(UserManager.uid)

        // With neither a preset picture nor an id, nothing is loaded and the activity closes at
        // once.
        if (coloringEntity == null && TextUtils.isEmpty(coloringId)) {
            finish()
            return
        }
        var colorRecord: ColorRecord? = null
        // Database reads run on IO and binding switches to Main; colorRecord is a captured var
        // that the observer below also reads.
        lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            if (coloringEntity == null) {
                if (coloringId != null) {
                    coloringEntity = ColoringRepository.getColoringById(coloringId)
                    colorRecord = ColorRecordDBHelper.findRecord(coloringId, UserManager.uid)

                    withContext(Dispatchers.Main) {
                        // If either the picture or its record is missing, the id goes into the
                        // bundle and the painting screen opens without a result view.
                        if (coloringEntity != null && colorRecord != null) {
                            bindColoring(colorRecord, coloringEntity!!, bundle)
                        } else {
                            bundle.putString("coloringId", coloringId)
                            setupNavGraph(false, bundle)
                        }
                    }
                }
            } else {
                colorRecord = ColorRecordDBHelper.getRecordForEntity(coloringEntity!!, UserManager.uid)

                withContext(Dispatchers.Main) {
                    bindColoring(colorRecord, coloringEntity!!, bundle)
                }
            }
            // Runs on IO after the Main block has finished, so the id is stored after navigation
            // is set up.
            saveLastOpenColoring(coloringEntity, coloringId)
        }
        // Skipped while loadingDone is true. It also returns early until the coroutine has set
        // colorRecord, so updates that arrive before loading are ignored. Only progress above 80
        // is reported: 81 reports, 80 does not.
        recordViewModel.coloringLiveData.observe(this) { coloringEntity ->
            if (loadingDone) return@observe

            val record = colorRecord ?: return@observe
            val progress = record.getProgressPercent()
            if (progress > 80) {
                recordViewModel.reportHighProgress(coloringEntity, UserManager.uid)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentColoring = null
    }

    companion object {
        /**
         * These statics are written by startChecked before startActivity and read by the next
         * instance, because the intent carries only two flags.
         */
        var currentColoring: ColoringEntity? = null
        var source: String = ""
        var activityBean: ActivityBean? = null
        @JvmField
        var resultRequestCode = 4002
        /**
         * Copied from startChecked's showAd argument; while true, the coloring observer in
         * initView does nothing.
         */
        var loadingDone = false

        /**
         * Stores the bean in the companion, then launches with startChecked's default flags.
         */
        fun Context.start2(
            coloringEntity: ColoringEntity,
            source: String = "",
            activityBean: ActivityBean,
        ) {
            this@Companion.activityBean = activityBean
            startChecked(
                coloringEntity,
                source
            )
        }

        fun Context.startChecked(
            coloringEntity: ColoringEntity,
            source: String,
            showAd: Boolean = false,
            dailyCheck: Boolean = false,
            noNeedUnLock: Boolean = true
        ) {
            // Without network the picture can only be opened from its local files
            if (!NetworkUtils.isConnected()) {
                // Offline, both a non-empty record list and the picture's local resource files are
                // needed; a null colorRecord counts as empty. The toast text has its line breaks
                // removed.
                if (coloringEntity.colorRecord?.recordList.isNullOrEmpty() ||
                    !ColoringFiles.hasResourceFiles(ColoringFiles.getColoringRootPath(coloringEntity))
                ) {
                    ToastUtils.showShort(
                        ResourceStringProvider.getString(R.string.net_error_hint)
                            .replace("\n", "")
                    )
                    return
                }
            }
            val mIntent = Intent(this, FillColorActivity::class.java)
            mIntent.putExtra("dailyCheck", dailyCheck)
            mIntent.putExtra("noNeedUnLock", noNeedUnLock)
            // The statics are assigned immediately before startActivity so the new instance's
            // initView sees them.
            loadingDone = showAd
            this@Companion.source = source
            currentColoring = coloringEntity
            startActivity(mIntent)
        }
    }

    /**
     * Attaches the loaded record to the picture, then opens the result screen once the record list
     * size reaches the area count. For example, with 120 areas, 120 entries open the result screen
     * and 119 open painting. A null record always opens painting.
     */
    private fun bindColoring(record: ColorRecord?, it: ColoringEntity, bundle: Bundle) {
        recordViewModel.coloringEntity = it
        record?.let { entity ->
            it.colorRecord = entity
        }
        record?.let {
            if (it.recordList.size >= it.areaCount) {
                setupNavGraph(true, bundle)
            } else {
                setupNavGraph(false, bundle)
            }
        } ?: run {
            setupNavGraph(false, bundle)
        }
    }

    /**
     * When both ids are present the intent id is written second, so it is the stored value.
     */
    private fun saveLastOpenColoring(entity: ColoringEntity?, coloringId: String?) {
        entity?.coloringId?.let {
            KeyValueStore.instance.putString("last_open_colorid", it)
        }
        coloringId?.let {
            KeyValueStore.instance.putString("last_open_colorid", it)
        }
    }

    /**
     * Music keeps playing across a pause only when skipMusicPause is set.
     */
    override fun onPause() {
        super.onPause()
        if (!skipMusicPause) {
            musicViewModel.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasWindowFocus) {
            musicViewModel.resume()
        }
    }

    /**
     * Gaining focus always resumes music, even when skipMusicPause is set; losing focus pauses it
     * unless that flag is set.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        if (hasFocus) {
            musicViewModel.resume()
        } else if (!skipMusicPause) {
            musicViewModel.pause()
        }
        Logger.tag("music_player").e("onWindowFocusChanged hasFocus is $hasFocus")
    }

    /**
     * Resets the tips bar, inflates the fill-color graph and chooses its start screen. When there
     * is no result, a source of "activity" starts at myColoringFragment and any other source
     * starts at the painting screen. The result path also adds needLoadData, and the bundle is
     * passed to setGraph as the start screen's arguments.
     */
    private fun setupNavGraph(showResult: Boolean, bundle: Bundle) {

        updateTipsBar()

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as MainHostFragment

        // Create a variable for the type of NavGraph (navigation map) that we created and
        // inflate it to an object.
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.fillcolor)

        if (!showResult) {
            if (source == "activity")
                navGraph.setStartDestination(R.id.myColoringFragment)
            else
                navGraph.setStartDestination(R.id.paintingLeftFragment)
        } else {
            navGraph.setStartDestination(R.id.paintingLeftResultFragment)
            bundle.putBoolean("needLoadData", true)
        }
        navHostFragment.navController.setGraph(navGraph, bundle)

    }

    /**
     * Hides the bar above its slot and fills in the counts. Remaining is needed minus completed.
     * For example, needed 5 and completed 2 give remaining 3, max 125, progress 50 and title "/5".
     */
    private fun updateTipsBar() {
        binding.apply {
            topTipsComplete.translationY = -tipsHeight
            topTipsComplete.visibility = View.VISIBLE
            val completeTips = RemoteConfigManager.completeColoringTips.needCompleteCount
            val completed = KeyValueStore.instance.getInt("tips_complete_count", 0)

            val remainingCount = completeTips - completed
            val counterValue = resources.getString(2131951860, remainingCount).toSpan(
                remainingCount.toString(),
                Color.parseColor("#9B4EF7")
            )
            counterText.text = counterValue
            // The progress bar uses 25 steps per completed picture
            progressBar.max = 25 * completeTips
            titleText.text = "/$completeTips"
            buildProgressAnimator(false, completed)
            topTipsComplete.setOnActionListener(object : ProgressCallback {
                override fun onProgress(i: Float) {
                    dragging = false
                    // -1f means the bar requests no move; any other value is used as the target
                    // translationY.
                    if (i != -1f) {
                        topTipsComplete.animatorRunning = true
                        createTranslationAnimator(i).start()
                    }
                }

                override fun onFinished() {
                    dragging = true
                }
            })
        }
    }

    /**
     * Returns at once if canShow is given and returns false. The total is derived from
     * progressBar.max, so updateTipsBar must have run first. The sequence is a slide to
     * translationY, then, for results, a progress animation, then a 3000 ms wait before hiding.
     * The whole set starts after 300 ms.
     */
    fun showTopTips(
        translationY: Float,
        isResult: Boolean = false,
        resultCount: Int = 0,
        canShow: (() -> Boolean)? = null
    ) {
        if (canShow != null && !canShow()) {
            return
        }
        // Example: a max of 125 gives 5; a progress of 50 gives 2 completed, so 3 remain.
        val maxCount = binding.progressBar.max / 25
        val trackInfo = if (isResult) {
            Pair("painting_result", resultCount)
        } else {
            Pair("painting", binding.progressBar.progress / 25)
        }
        val remainingCount = maxCount - trackInfo.second
        val counterValue = resources.getString(2131951860, remainingCount).toSpan(
            remainingCount.toString(),
            Color.parseColor("#9B4EF7")
        )
        binding.counterText.text = counterValue
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        animators.add(createTranslationAnimator(translationY))
        if (isResult) {
            buildProgressAnimator(true, resultCount)?.let { animators.add(it) }
        }
        // Keeps the tips visible for a while, then hides them unless the user is dragging
        val delayAnimator = ValueAnimator.ofInt(1)
        delayAnimator.duration = 3000
        delayAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isActivityAlive() && !dragging) {
                    createTranslationAnimator(-tipsHeight).start()
                }
            }
        })
        animators.add(delayAnimator)
        animatorSet.playSequentially(animators)
        animatorSet.startDelay = 300
        animatorSet.start()
        // Logs the completed count under the event name chosen above.
        EventTracker.logEvent(trackInfo.first, "awardprogress", mapOf("progress" to trackInfo.second))
    }

    /**
     * Always sets the subtitle to value. When animating, progress is reset to 0 and animated
     * linearly to 25 * value over 300 ms, so 3 ends at 75. Otherwise the progress is set directly
     * and null is returned.
     */
    private fun buildProgressAnimator(animate: Boolean, value: Int): Animator? {
        binding.subtitleText.text = value.toString()
        if (animate) {
            binding.progressBar.progress = 0
            val animator = ValueAnimator.ofFloat(0f, 25f * value)
            animator.duration = 300
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                if (isActivityAlive()) {
                    // Updates stop writing to the views once the activity is no longer alive.
                    binding.progressBar.progress = (it.animatedValue as Float).toInt()
                }
            }
            return animator
        } else {
            binding.progressBar.progress = value * 25
            return null
        }

    }


    /**
     * Slides the tips bar to the given translationY over 300 ms. When the slide ends,
     * animatorRunning is cleared only if the activity is still alive.
     */
    private fun createTranslationAnimator(i: Float): Animator {
        val animator = ObjectAnimator.ofFloat(binding.topTipsComplete, "translationY", i)
            .setDuration(300)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isActivityAlive()) {
                    binding.topTipsComplete.animatorRunning = false
                }
            }
        })
        return animator
    }

    /**
     * A cancelled result only logs when its code matches resultRequestCode. Request code 1025
     * retries the bitmap save once the save permissions are granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED && resultRequestCode == requestCode) {
            Logger.log("onActivityResult: ==============")
        }
        if (requestCode == 1025
            && PermissionUtils.isGranted(*Permissions.SAVE_PERMISSIONS)) {
            paintViewModel.retrySave()
        }
    }
}
