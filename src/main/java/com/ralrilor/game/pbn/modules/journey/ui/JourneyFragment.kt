package com.ralrilor.game.pbn.modules.journey.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.sync.ConfigHolder
import app.sync.JourneyViewModel
import app.sync.Logger
import app.sync.ReportHelper
import app.sync.StageProgress
import app.sync.StageStartEvent
import app.sync.UpdateStageRecordEvent as StageUpdateEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentJourneyBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The colour journey's hub, ColorJourneyActivity's first page: the scenes of JourneyViewModel in a
 * pager, one SceneFragment for each loaded scene, then one more page: LoadingFragment while the
 * next page of scenes loads (it shows the progress, or the failure with a retry), or
 * LastSceneFragment once the server has no more scenes.
 */
class JourneyFragment : JourneyBaseFragment<FragmentJourneyBinding>(FragmentJourneyBinding::inflate) {

    companion object {
        private const val PAGE_SIZE = 5
    }

    private val viewModel: JourneyViewModel by activityViewModels()
    /** Made with each view: a FragmentStateAdapter serves one pager. */
    private lateinit var adapter: ScenePagerAdapter
    /** The scene index of the page shown; it starts at the scene of the next stage to play. */
    private var sceneIndex: Int = StageProgress.getCurrentIndex()
    /** Whether the pager was moved to the scene to play; done once, when that scene has loaded. */
    private var located = false
    /** Set when a page of scenes came back empty: the last page is then LastSceneFragment. */
    private var reachedEnd = false

    fun getSceneIndex(): Int = sceneIndex

    override fun usesEventBus(): Boolean = true

    override fun setupClickListeners() {
        ViewArrayUtils.setClickListeners(arrayOf(binding.ivBack.apply { addClickScale() }, binding.ivClose.apply { addClickScale() })) {
            when (it.id) {
                R.id.iv_back, R.id.iv_close -> {
                    ReportHelper.reportLevel2()
                    activity?.finish()
                }
            }
        }
    }

    override fun initData() {
        binding.vp.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter = ScenePagerAdapter()
        binding.vp.adapter = adapter
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val scenes = viewModel.scenes
                if (position < scenes.size) {
                    sceneIndex = scenes[position].index
                    // the scenes on either side wait at the stage nearest to this one
                    childFragmentManager.fragments.filterIsInstance<SceneFragment>().forEach { it.onLocateStage(sceneIndex, true) }
                } else if (!reachedEnd && viewModel.sceneStatusLive.value != 4) {
                    // a failed load's page keeps its failure until its retry: loading again would hide it
                    loadMore()
                }
            }
        })
        viewModel.sceneStatusLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                2 -> showScenes()
                3 -> if (viewModel.scenes.isNotEmpty()) {
                    reachedEnd = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
        if (viewModel.scenes.isEmpty()) loadMore() else showScenes()
    }

    private fun loadMore() {
        viewModel.loadMoreScenes(UserSession.uid, nextStartIndex(), PAGE_SIZE)
    }

    private fun nextStartIndex(): Int = (viewModel.scenes.lastOrNull()?.index ?: -1) + 1

    private fun showScenes() {
        adapter.notifyDataSetChanged()
        if (located) return
        val position = viewModel.scenes.indexOfFirst { it.index == sceneIndex }
        if (position >= 0) {
            located = true
            binding.vp.setCurrentItem(position, false)
        } else {
            // the scene to play is further on: the loading page asks for the next scenes
            binding.vp.setCurrentItem(viewModel.scenes.size, false)
        }
        Logger.withTag("log_journey").info("journey shows ${viewModel.scenes.size} scenes, scene to play $sceneIndex at $position")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStageRecord(event: StageUpdateEvent) {
        if (!isFragmentAlive()) {
            return
        }
        val record = event.stageRecord
        viewModel.scenes.firstOrNull { it.index == record.getSceneIndex() }?.stageList?.getOrNull(record.getStage())?.stageRecord = record
        childFragmentManager.fragments.filterIsInstance<SceneFragment>().forEach { it.updateStageRecord(event) }
    }

    /** LastSceneFragment's confirm: back to the scene to play, at its next stage. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStageStart(event: StageStartEvent) {
        if (!isFragmentAlive()) {
            return
        }
        sceneIndex = StageProgress.getCurrentIndex()
        val position = viewModel.scenes.indexOfFirst { it.index == sceneIndex }
        if (position >= 0) {
            binding.vp.setCurrentItem(position, true)
            // FragmentStateAdapter tags each page "f" + its item id, the scene index here
            (childFragmentManager.findFragmentByTag("f$sceneIndex") as? SceneFragment)
                ?.scrollToStage((ConfigHolder.journeyUserInfo().getStage() + 1) % 10, true)
        }
    }

    /** Scene pages by scene index; the last page's id changes with what it shows, so it is made anew. */
    private inner class ScenePagerAdapter : FragmentStateAdapter(this) {

        override fun getItemCount(): Int = viewModel.scenes.size + 1

        override fun getItemId(position: Int): Long {
            val scenes = viewModel.scenes
            return when {
                position < scenes.size -> scenes[position].index.toLong()
                reachedEnd -> -1L
                else -> -2L - nextStartIndex()
            }
        }

        override fun containsItem(itemId: Long): Boolean =
            viewModel.scenes.any { it.index.toLong() == itemId } || itemId == getItemId(viewModel.scenes.size)

        override fun createFragment(position: Int): Fragment {
            val scenes = viewModel.scenes
            return when {
                position < scenes.size -> SceneFragment.newInstance(scenes[position].index).apply {
                    // the scene to play opens at the next stage to play
                    if (scenes[position].index == StageProgress.getCurrentIndex()) {
                        scrollToStage((ConfigHolder.journeyUserInfo().getStage() + 1) % 10, false)
                    }
                }
                reachedEnd -> LastSceneFragment.newInstance()
                else -> LoadingFragment.newInstance(nextStartIndex(), PAGE_SIZE)
            }
        }
    }
}
