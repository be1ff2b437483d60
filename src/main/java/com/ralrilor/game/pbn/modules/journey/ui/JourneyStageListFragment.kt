/*
 * Shows the stages of one journey scene as a two-column staggered grid and routes taps on them.
 * initData takes the SceneInfo from the hosting JourneyStageListActivity and finishes the activity
 * if none is available. It then fills the header and calls setupRecyclerView. A tap on a played
 * stage opens the coloring screen directly, while an unplayed one goes through canEnter and then
 * enterStage from JourneyBaseFragment. Stage record events from EventBus are written onto the
 * matching stage so the grid can show newly finished stages.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityJourneyStageBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.EventTracker
import app.sync.ImageLoader
import app.sync.JourneyStageAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ReportHelper
import app.sync.UpdateStageRecordEvent as StageUpdateEvent
import app.sync.StageRecordProvider
import app.sync.ViewArrayUtils
import app.sync.addClickScale

class JourneyStageListFragment : JourneyBaseFragment<ActivityJourneyStageBinding>(ActivityJourneyStageBinding::inflate) {

    private val adapter = JourneyStageAdapter()

    /**
     * Assigned only in initData, when the host is a JourneyStageListActivity with scene info.
     * updateStageRecord checks isInitialized because an event can arrive before that, or when it
     * never happens.
     */
    private lateinit var sceneInfo: SceneInfo

    /**
     * updateStageRecord depends on this fragment receiving EventBus events.
     */
    override fun usesEventBus(): Boolean = true

    /**
     * imageFirst acts as a back button: it scales on press, reports, and finishes the host
     * activity.
     */
    override fun setupClickListeners() {
        ViewArrayUtils.setClickListeners(arrayOf(
            binding.imageFirst.apply {
                addClickScale()
            })
        ){
            when(it.id){
                binding.imageFirst.id ->{
                    ReportHelper.reportLevel2()
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Items that are not SceneStageInfo are ignored. A played stage skips every dialog, including
     * the nickname and lives checks, and opens the coloring screen with the last flag true. An
     * unplayed stage needs StageRecordProvider.canEnter; otherwise, a toast is shown and nothing
     * opens.
     */
    private fun onItemClick(sceneInfo: SceneInfo, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        if(item is SceneStageInfo) {
            if (item.stageRecord != null) {
                ReportHelper.reportLevel2()
                activity?.apply {
                    with(JourneyFillColorActivity.Launcher) { startDetail(true, item.responseStageInfo.drawingInfo.uid, sceneInfo.index, item, true) }
                }
                EventTracker.trackClickView("journeypaitingbook_details", "journeypainting_item")
            } else{
                if (StageRecordProvider.canEnter(sceneInfo.index, item.index)) {
                    enterStage(sceneInfo.index, item.index, item, true)
                } else {
                    ToastUtils.showShort(R.string.tip_dot_painting_first)
                }
            }
        }
    }

    fun setupRecyclerView(info: SceneInfo) {
        binding.recyclerView.layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Stops a late scroll callback from pausing or resuming image loading after the
                // fragment is destroyed.
                if (isFragmentDestroyed()) {
                    return
                }
                // 惯性滚动时暂停图片加载
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    activity?.apply {
                        ImageLoader.pause(this)
                    }
                } else {
                    // Any state other than settling, such as idle or dragging, resumes loading, so
                    // loading restarts once a fling comes to rest.
                    activity?.apply {
                        ImageLoader.resume(this)
                    }
                }
            }
        }
        // With no item animator, the notifyDataSetChanged in updateStageRecord redraws without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator?.changeDuration = 0

        // selectedIndex receives the scene index, not a stage position.
        adapter.selectedIndex = info.index
        adapter.setList(info.stageList)
        binding.recyclerView.adapter = adapter
        // The lambda captures info, so each tap is resolved against the scene passed to this call.
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(info, adapter, view, position)
        }
    }

    /**
     * Runs on the main thread. Events are dropped when the fragment is not alive or sceneInfo is
     * unset. They are also dropped when they belong to another scene or name a stage index with no
     * entry in stageList. A matching stage always gets the record, but the adapter is refreshed
     * only for a new record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStageRecord(event: StageUpdateEvent) {
        if (!isFragmentAlive()) {
            return
        }
        if (this::sceneInfo.isInitialized) {
            val stageRecord = event.stageRecord
            if (stageRecord.getSceneIndex() == sceneInfo.index) {
                val stageInfo = sceneInfo.stageList.getOrNull(stageRecord.getStage())
                stageInfo?.let {
                    it.stageRecord = stageRecord
                    if (event.isNewStageRecord) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * If the host is any other activity, nothing is set up and sceneInfo stays uninitialized. The
     * scene's description goes to titleText, and its name goes to subtitleText.
     */
    override fun initData(){
        activity?.apply {
            if (this is JourneyStageListActivity) {
                val sceneInfo = this.getSceneInfoOrNull()
                if (sceneInfo == null) {
                    finish()
                    return
                }
                this@JourneyStageListFragment.sceneInfo = sceneInfo
                ImageLoader.load(this@JourneyStageListFragment.binding.ivSceneIcon) {
                    url = sceneInfo.thumbnailFile
                    setCenterCrop(true)
                    crossFade(false)
                }
                this@JourneyStageListFragment.binding.subtitleText.text = sceneInfo.name
                this@JourneyStageListFragment.binding.titleText.text = sceneInfo.description
                setupRecyclerView(sceneInfo)
            }
        }
    }
}
