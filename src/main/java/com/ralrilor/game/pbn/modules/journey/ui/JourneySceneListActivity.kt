/*
 * Shows journey scenes in a vertical list with the highest index at the top, and opens a scene's
 * stage list when an active row is tapped. The scene list comes from the launching intent. The
 * first screen runs from the scene after the current progress down to the first scene. Lower-index
 * scenes arrive through view-model load-more requests, which the LiveData observer merges via
 * addScenes. Stage-record events update rows in place, and after stage 9 they add the next scene
 * at the top.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityJourneySceneListBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.JourneySceneListViewModel
import com.ralrilor.game.pbn.modules.journey.adapter.JourneySceneAdapter
import app.sync.ReportHelper
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.sync.StageProgress
import app.sync.UpdateStageRecordEvent as StageUpdateEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

class JourneySceneListActivity :
    BaseBindingActivity<ActivityJourneySceneListBinding>(ActivityJourneySceneListBinding::inflate) {
    companion object {
        /**
         * Passes the full scene list as a parcelable extra under "sceneList", the key initView
         * reads back.
         */
        fun start(context: Context, sceneList: ArrayList<SceneInfo>) {
            context.startActivity(Intent(context, JourneySceneListActivity::class.java).apply {
                putExtra("sceneList", sceneList)
            })
        }
    }

    /**
     * Full scene list from the intent, kept so updateStageRecord can find the next scene locally
     * before asking the view model.
     */
    private lateinit var sceneInfoList: ArrayList<SceneInfo>
    private val viewModel by viewModels<JourneySceneListViewModel>()
    private val adapter = JourneySceneAdapter()

    override fun usesEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra closes the screen and records a non-fatal exception; returning here
        // stops list setup and the observer from running without data.
        sceneInfoList = intent.getParcelableArrayListExtra<SceneInfo>("sceneList") ?: let {
            finish()
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("sceneList is null"))
            return
        }

        setupRecyclerView()
        observeScenes()

        EventTracker.trackPageView("journeypaitingbook")
    }

    override fun onViewReady() {
        ViewArrayUtils.setOnClickListeners(binding.image.apply { addClickScale() }) {
            when (it.id) {
                binding.image.id -> {
                    ReportHelper.reportLevel2()
                    finish()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Finds the position of the scene just after the current progress, so that scene becomes
        // the top row; with no match the whole list is shown.
        var showIndex =
            sceneInfoList.indexOfFirst { it.index == StageProgress.getCurrentIndex() + 1 }
        if (showIndex < 0) {
            showIndex = sceneInfoList.size - 1
        }
        val showSceneList = arrayListOf<SceneInfo>()
        // Copies positions from showIndex down to 0, so rows run in descending order; for example,
        // showIndex 4 gives positions 4, 3, 2, 1, 0.
        var i = showIndex
        while (i > -1) {
            showSceneList.add(sceneInfoList[i]);i--
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        adapter.setList(showSceneList)
        binding.recyclerView.adapter = adapter

        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }

        // The bottom row holds the lowest index; index 0 means nothing lower remains, so load-more
        // ends before any request.
        if (adapter.data.last().index == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        }

        val scrollPosition =
            adapter.data.indexOfFirst { it.index == StageProgress.getCurrentIndex() }
        if (scrollPosition >= 0) {
            binding.recyclerView.scrollToPosition(scrollPosition)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val sceneInfo = adapter.data[position] as? SceneInfo
            if (sceneInfo?.isActived() != true) {
                ToastUtils.showShort(R.string.journey_not_accessible)
                return@setOnItemClickListener
            }
            ReportHelper.reportLevel2()
            JourneyStageListActivity.start(this, sceneInfo)
            EventTracker.trackClickView(
                "journeypaitingbook",
                "topic",
                mapOf(
                    "topic_name" to sceneInfo.name,
                    "is_complete" to sceneInfo.isComplete()
                )
            )
        }
    }

    private fun loadMore() {
        // Requests up to five scenes below the bottom row's index, clamped at 0: last index 12
        // asks from 7 with size 5, and last index 3 asks from 0 with size 3.
        val logicStartIndex = max(0, adapter.data.last().index - 5)
        val logicSize = adapter.data.last().index - logicStartIndex
        viewModel.loadMoreSceneData(UserSession.uid, logicStartIndex, logicSize)
    }

    private fun observeScenes() {
        viewModel.sceneList.observe(this) {
            addScenes(it)
        }
    }

    private fun addScenes(scenes: List<SceneInfo>) {
        // A first incoming index above the top row's means newer scenes: each one not yet shown is
        // inserted at position 0, so an ascending batch 5, 6 ends as 6, 5 above the old top.
        if (scenes.first().index > adapter.data.first().index) {//添加前面的
            var addStart = 0
            scenes.forEach {
                if (adapter.data.none { sceneInfo -> it.index == sceneInfo.index }) {
                    adapter.data.add(0, it)
                    addStart++
                }
            }
            adapter.notifyItemRangeInserted(0, addStart)
            val scrollPosition =
                adapter.data.indexOfFirst { it.index == StageProgress.getCurrentIndex() }
            if (scrollPosition >= 0) {
                binding.recyclerView.scrollToPosition(scrollPosition)
            }
        } else {//添加后面的
            // Otherwise scenes go to the bottom; reversing first keeps descending order, so a
            // batch 7..11 is appended as 11 down to 7, skipping indices already present.
            val addStart = adapter.data.size
            var addCount = 0
            scenes.reversed().forEach {
                if (adapter.data.none { sceneInfo -> it.index == sceneInfo.index }) {
                    adapter.data.add(it)
                    addCount++
                }
            }
            adapter.notifyItemRangeInserted(addStart, addCount)
            // Index 0 at the bottom stops further load-more calls; otherwise the loader is reset
            // for the next page.
            if (adapter.data.last().index == 0) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStageRecord(event: StageUpdateEvent) {
        if (!isActivityAlive()) return
        if (adapter.data.isNotEmpty()) {
            val stageRecord = event.stageRecord
            val sceneIndex =
                adapter.data.indexOfFirst { it.index == stageRecord.getSceneIndex() }
            if (sceneIndex < 0) {
                return
            }
            adapter.data[sceneIndex].stageList[stageRecord.getStage()].stageRecord = stageRecord
            adapter.notifyItemChanged(sceneIndex)
            if (event.isNewStageRecord) {
                // A new record for stage 9, unless reachedEnd is set, redraws the row above (the
                // next-higher scene). It then adds the scene one index above the top row, from
                // sceneInfoList when present or else by a one-scene view-model request, and either
                // way it goes through addScenes' prepend branch.
                if (stageRecord.getStage() == 9) {
                    if (!viewModel.reachedEnd.get()) {
                        if (sceneIndex - 1 >= 0)
                            adapter.notifyItemChanged(sceneIndex - 1)
                        val stageList = sceneInfoList
                        val nextSceneIndex =
                            stageList.indexOfFirst { it.index == adapter.data.first().index + 1 }
                        if (nextSceneIndex >= 0) {
                            addScenes(listOf(stageList[nextSceneIndex]))
                        } else {
                            viewModel.loadMoreSceneData(UserSession.uid, adapter.data.first().index + 1, 1)
                        }
                    }
                } else {
                    // Any other new record only scrolls back to the current scene's row.
                    val scrollIndex =
                        adapter.data.indexOfFirst { it.index == StageProgress.getCurrentIndex() }
                    if (scrollIndex >= 0) {
                        binding.recyclerView.scrollToPosition(scrollIndex)
                    }
                }
            }
        }
    }
}
