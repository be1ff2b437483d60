/*
 * Builds the Events tab from one activity-scoped EventsViewModel shared with sibling fragments.
 * The tab shows a stamp collection row, daily and limited-time challenge lists, and a color
 * journey card. onViewReady attaches the adapters, subscribes to the view model's LiveData and
 * starts the first loads, so every list is redrawn from observer callbacks rather than from the
 * load calls. Taps go through one onItemClick that branches on the adapter type and opens a detail
 * screen or shows a toast. EventBus handlers refresh the journey card, scroll back to the top and
 * send drawing progress into the view model.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentEventNewListBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.activity.daily.ui.DailyChallengeDetailActivity
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategoryEntity
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeEntity
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategoryEntity
import com.ralrilor.game.pbn.modules.journey.ui.ColorJourneyActivity
import com.ralrilor.game.pbn.modules.matchgame.ui.MatchGameActivity
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleDetailActivity
import app.sync.BaseBindingFragment
import app.sync.CollectionAdapter
import app.sync.DailyMultiTypeAdapter
import app.sync.EventDrawingEvent
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import app.sync.ConfigHolder as JourneyDataManager
import app.sync.JourneyIconSource
import app.sync.LimitAdapterRegistry
import app.sync.LoginStateEvent
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RefreshJourneyEvent
import app.sync.ReportHelper
import app.sync.ResourceStringProvider
import app.sync.UserSession as UserManager
import app.sync.addClickScale
import app.sync.loadImg
import app.sync.ViewArrayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the item click listener for all three adapters, so onItemClick must tell the
 * lists apart by adapter class.
 */
class EventListFragment : BaseBindingFragment<FragmentEventNewListBinding>(FragmentEventNewListBinding::inflate),
    OnItemClickListener {
    private val viewModel: EventsViewModel by activityViewModels()

    private var stampAdapter = CollectionAdapter()
    private var dailyAdapter = DailyMultiTypeAdapter()
    private var limitAdapter = LimitAdapterRegistry()
    /**
     * Cached copy of viewModel.totalCount, used as the denominator of the see-all title; it stays
     * 0 until the first emission.
     */
    private var totalCount = 0
    /**
     * Last vertical scroll offset, kept so that onResume can reapply the parent header's alpha
     * after returning to this tab.
     */
    private var scrollY = 0

    override fun shouldRetainState() = true

    override fun usesEventBus() = true

    /**
     * Handles every click in one lambda by matching the view id. The stamp title text and its icon
     * share a branch, the journey button opens ColorJourneyActivity, and retry re-requests both
     * event sources.
     */
    override fun setupClickListeners() {
        super.setupClickListeners()
        // The retry button is forced visible here because it lives in the shared network error
        // layout.
        binding.networkError.retryButton.visibility = View.VISIBLE
        ViewArrayUtils.setOnClickListeners(
            arrayOf(
                binding.layoutEventsColorJourneyModule.tvSetOff,
                binding.networkError.retryButton,
                binding.textView,
                binding.imageView,
            )
        ) { v ->
            when (v.id) {
                binding.textView.id, binding.imageView.id -> {
                    EventTracker.trackClickView("events", "stamp_more")
                    // Opens the stamp collection only when the third part of eventListData has
                    // loaded and the fragment is attached; otherwise the tap does nothing.
                    viewModel.eventListData.value?.third?.let { dataSet ->
                        context?.let {
                            StampActivity.run { it.launch(
                                dataSet.dataSetCode
                            ) }
                        }
                    }
                }

                R.id.tv_set_off -> {
                    // set off journey
                    ReportHelper.reportLevel2()
                    ColorJourneyActivity.run { requireActivity().launch() }
                    EventTracker.trackClickView(
                        "events",
                        "journey"
                    )
                }

                binding.networkError.retryButton.id -> {
                    // Retry
                    viewModel.getMyEventData(true, UserManager.uid)
                    viewModel.getPageEvent(UserManager.uid)
                }
            }
        }
    }

    override fun setupScrollListener() {
        // Besides caching y, this forwards every scroll to the parent EventsFragment, when that is
        // the parent, so its header fades with the list.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, y: Int, _: Int, _: Int ->
            scrollY = y
            (parentFragment as? EventsFragment)?.updateHeaderAlpha(y.toFloat())
        }
    }

    /**
     * Adapters must be set and observers attached before the loads start, so that their results
     * have a listener to arrive at.
     */
    override fun onViewReady() {
        setupAdapters()
        observeViewModel()

        viewModel.getMyEventData(true, UserManager.uid)
        viewModel.getPageEvent(UserManager.uid)
        // The journey card is filled from local state right away and does not wait for any network
        // result.
        updateJourneyCard()
    }

    private fun setupAdapters() {
        binding.recyclerView.adapter = stampAdapter
        binding.recyclerView2.adapter = dailyAdapter
        binding.recyclerView3.adapter = limitAdapter
        stampAdapter.setOnItemClickListener(this)
        dailyAdapter.setOnItemClickListener(this)
        limitAdapter.setOnItemClickListener(this)
    }

    private fun observeViewModel() {
        // Both myEventData and totalCount feed the see-all title, so a change to either one
        // rebuilds it.
        viewModel.myEventData.observe(this) { updateSeeAllTitle() }
        viewModel.totalCount.observe(this) {
            totalCount = it
            updateSeeAllTitle()
        }
        viewModel.eventListData.observe(this) {
            stampAdapter.setList(it.third?.list)
        }
        viewModel.limitListData.observe(this) {
            // An empty limit list hides group2 and leaves the adapter's old rows in place, so the
            // section simply disappears rather than showing an empty list.
            if (it.isEmpty()) {
                binding.group2.visibility = View.GONE
            } else {
                binding.group2.visibility = View.VISIBLE
                limitAdapter.setNewInstance(it.toMutableList())
            }
        }
        viewModel.dailyListData.observe(this) {
            // The daily section follows the same rule: an empty list hides the group without
            // clearing dailyAdapter.
            if (it.isEmpty()) {
                binding.group.visibility = View.GONE
            } else {
                binding.group.visibility = View.VISIBLE

                dailyAdapter.setNewInstance(it.toMutableList())
            }
        }
        viewModel.updateListData.observe(this) {
            // Partial updates from updateEventListData come back through this observer as a pair
            // and are handed to the stamp adapter.
            stampAdapter.setData(it.first, it.second)
        }
        viewModel.journeyUpdated.observe(this) { updated ->
            if (updated) updateJourneyCard()
        }
        // contentLayout acts as the loading and error overlay. It is visible while loading or
        // after a failure and hidden on success or empty data. Any other state leaves the views as
        // they are.
        viewModel.pageStateData.observe(this) { state ->
            when (state) {
                LoadState.StartLoading -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.reLoadingEvents.root.visibility = View.VISIBLE
                    binding.networkError.root.visibility = View.GONE
                }
                LoadState.LoadingFail -> {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.reLoadingEvents.root.visibility = View.GONE
                    binding.networkError.root.visibility = View.VISIBLE
                }
                LoadState.LoadingSuc -> {
                    binding.contentLayout.visibility = View.GONE
                }
                LoadState.DataEmpty -> {
                    binding.contentLayout.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Each branch casts the tapped row by entity type and returns after handling it. A daily or
     * limit row of any other type falls through and the tap is ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is DailyMultiTypeAdapter) {
            val entity = adapter.data[position]
            if (entity is DailyChallengeEntity) {
                onDailyChallengeClick(entity)
                return
            } else if (entity is DailyRemoveCategoryEntity) {
                onRemoveCategoryClick(entity)
                return
            }
        } else if (adapter is LimitAdapterRegistry) {
            val entity = adapter.data[position]
            if (entity is LimitChallengeEntity) {
                onLimitChallengeClick(entity)
                return
            } else if (entity is LimitPuzzleCategoryEntity) {
                onPuzzleCategoryClick(entity)
                return
            }
        } else if (adapter is CollectionAdapter) {
            // Every row in the stamp adapter is treated as EventEntity<String>; its name goes into
            // the tracking call as stamp_id.
            val entity = adapter.data[position] as EventEntity<String>
            onEventClick(entity)
            EventTracker.trackClickView("events", "stamp_item", mapOf("stamp_id" to entity.name))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateJourneyCard() {
        // journey_user_first defaults to true, so a user with no stored flag sees the start prompt
        // ("set off") instead of the level and icon.
        if (KeyValueStore.getBoolean("journey_user_first", true)) {
            binding.layoutEventsColorJourneyModule.ivAir.visibility = View.VISIBLE
            binding.layoutEventsColorJourneyModule.tvComeStart.visibility = View.VISIBLE
            binding.layoutEventsColorJourneyModule.gpLevel.visibility = View.GONE
            binding.layoutEventsColorJourneyModule.gpJourneyIcon.visibility = View.GONE
            binding.layoutEventsColorJourneyModule.tvTitle.text = ResourceStringProvider.getString(R.string.color_journey)
            binding.layoutEventsColorJourneyModule.tvSetOff.text = ResourceStringProvider.getString(R.string.setoff)
        } else {
            binding.layoutEventsColorJourneyModule.ivAir.visibility = View.GONE
            binding.layoutEventsColorJourneyModule.tvComeStart.visibility = View.GONE
            binding.layoutEventsColorJourneyModule.gpLevel.visibility = View.VISIBLE
            binding.layoutEventsColorJourneyModule.gpJourneyIcon.visibility = View.VISIBLE
            binding.layoutEventsColorJourneyModule.tvTitle.text = ResourceStringProvider.getString(R.string.journey)
            binding.layoutEventsColorJourneyModule.tvSetOff.text = ResourceStringProvider.getString(R.string.now)
            // The stored level is shown one higher, so level 0 is displayed as "Lv.1".
            binding.layoutEventsColorJourneyModule.tvLevel.text =
                "Lv." + (JourneyDataManager.currentJourney.level + 1)
            // An empty icon URL skips image loading and shows the placeholder resource directly; a
            // non-empty URL loads the image circle-cropped, with that placeholder shown until it
            // arrives.
            if (JourneyIconSource.iconUrl.isNotEmpty()) {
                binding.layoutEventsColorJourneyModule.ivJourneyIcon.loadImg {
                    url(JourneyIconSource.iconUrl)
                    circleCrop()
                    placeholder(JourneyIconSource.placeholderRes)
                }
            } else {
                binding.layoutEventsColorJourneyModule.ivJourneyIcon
                    .setImageResource(JourneyIconSource.placeholderRes)
            }
        }
        // The press animation is attached on every refresh, in both branches.
        binding.layoutEventsColorJourneyModule.tvSetOff.addClickScale()
    }

    private fun updateSeeAllTitle() {
        val title = resources.getString(R.string.see_all)
        // For example, with 3 items in myEventData and totalCount 10, the text reads "<see all
        // string> (3/10)". A null list counts as 0.
        binding.textView.text = "$title (${viewModel.myEventData.value?.size ?: 0}/$totalCount)"
    }

    private fun onDailyChallengeClick(entity: DailyChallengeEntity) {
        EventTracker.trackClickView("events", "timelimited")
        // The click is tracked even when the challenge is inactive or expired; in that case a
        // toast is shown instead of opening the detail screen.
        if (entity.isActive && !entity.isExpired) {
            context?.let {
                DailyChallengeDetailActivity.launch(it, entity.uid, entity.name)
            }
        } else {
            ToastUtils.showShort(R.string.user_fsp_toast)
        }
    }

    private fun onRemoveCategoryClick(entity: DailyRemoveCategoryEntity) {
        EventTracker.trackClickView("events", "eliminate")
        // Match game entries use the same gate as daily challenges: they must be active and not
        // expired.
        if (entity.isActive && !entity.isExpired) {
            context?.let {
                MatchGameActivity.start(it, entity.uid, entity.name)
            }
        } else {
            ToastUtils.showShort(R.string.user_fsp_toast)
        }
    }

    private fun onEventClick(entity: EventEntity<String>) {
        context?.let {
            EventDetailActivity.run { it.start(entity.uid) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        if (isFragmentAlive()) {
            if (loginState.isLogin) {
                viewModel.registerStateListener()
            } else {
                updateJourneyCard()
            }
        }
    }

    private fun onLimitChallengeClick(entity: LimitChallengeEntity) {
        EventTracker.trackClickView("events", "cup")
        // Limited challenges are gated on isFinished rather than isActive, together with not being
        // expired.
        if (entity.isFinished && !entity.isExpired) {
            context?.let {
                ColoringActivity.run { it.start(entity.uid, entity.name) }
            }
        } else {
            ToastUtils.showShort(R.string.user_fsp_toast)
        }
    }

    private fun onPuzzleCategoryClick(entity: LimitPuzzleCategoryEntity) {
        EventTracker.trackClickView("events", "clock")
        // Puzzle categories use the same isFinished and not-expired gate before
        // PuzzleDetailActivity opens.
        if (entity.isFinished && !entity.isExpired) {
            context?.let {
                PuzzleDetailActivity.launch(it, entity.uid, entity.name)
            }
        } else {
            ToastUtils.showShort(R.string.user_fsp_toast)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        // Only PageTopEvent of type EVENTS applies here. Scrolling is skipped when the view is
        // already at the top.
        if (isFragmentAlive() && event.pageTopEventType == PageTopEventType.EVENTS) {
            if (binding.scrollView.scrollY != 0) {
                // The cached offset is reset at once, before the smooth scroll has finished.
                scrollY = 0
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips all refreshes, so returning to another tab does not trigger
        // loads here.
        if (isHidden) return

        // After a failure or empty result, resuming forces a full reload, including page events.
        // Otherwise only my-event data is refetched, with false passed instead of true. A state
        // that was never set is null and so takes the lighter path.
        if (viewModel.pageStateData.value != LoadState.LoadingFail
            && viewModel.pageStateData.value != LoadState.DataEmpty
        ) {
            viewModel.getMyEventData(false, UserManager.uid)
        } else {
            viewModel.getMyEventData(true, UserManager.uid)
            viewModel.getPageEvent(UserManager.uid)
        }
        viewModel.refreshDailyData()
        // Rebinds every limit row from the data the adapter already holds, with no new fetch.
        limitAdapter.notifyDataSetChanged()
        (parentFragment as? EventsFragment)?.updateHeaderAlpha(scrollY.toFloat())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshJourneyCard(event: RefreshJourneyEvent) {
        if (isFragmentAlive()) {
            updateJourneyCard()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEventList(eventDrawing: EventDrawingEvent) {
        if (isFragmentAlive()) {
            // The adapter's own list is passed directly when it has rows. Otherwise a mutable copy
            // of the view model's stamp list is used, or an empty list when nothing has loaded
            // yet.
            val list = if (stampAdapter.data.isEmpty()) {
                viewModel.eventListData.value?.third?.list?.toMutableList() ?: mutableListOf()
            } else {
                stampAdapter.data
            }
            viewModel.updateEventListData(list, eventDrawing, UserManager.uid)
        }
    }
}
