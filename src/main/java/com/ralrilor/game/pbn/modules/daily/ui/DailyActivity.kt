/*
 * Shows today's recommended coloring card in a collapsing app bar above a paged list of past daily
 * pictures, which are grouped under month headers that count finished pictures. DailyViewModel
 * drives the screen through LiveData: a load state toggles the loading and error overlays, a
 * boolean picks a grid or staggered layout once, a pair replaces the list, and later pages are
 * appended through load-more. Item clicks collect, unlock or open pictures, and a long press marks
 * one item in CollectionRecordManager until a touch lands outside it. EventBus handlers reload
 * after sync, logout or refresh events, and patch single items, month counters and the today card
 * when a coloring changes.
 */
package com.ralrilor.game.pbn.modules.daily.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityDailyBinding
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import app.sync.BaseBindingActivity
import app.sync.CollectionEvent
import app.sync.CollectionViewModel
import com.blankj.utilcode.util.ColorUtils as ColorResources
import app.sync.ColorUtils
import app.sync.ColoringEntityWrapper
import app.sync.ColoringSelection
import app.sync.CounterState
import app.sync.DailyAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.sync.DailyViewModel
import app.sync.DateUtils
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.ImageLoader
import app.sync.LoginStateEvent
import app.sync.RecordType
import app.sync.RefreshDailyEvent
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.getPreviewPath
import app.sync.getThumbnailInfo
import app.sync.SpaceItemDecoration
import app.sync.StateEvent
import app.sync.SyncDataHelper
import app.sync.StageState as SyncState
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.imageKey
import app.sync.imagePath
import app.sync.isFilled
import app.sync.isWideImage
import app.sync.loadImg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The activity is its own listener in three roles: app-bar offset changes feed onOffsetChanged,
 * and the adapter's child click and long-click callbacks feed onItemChildClick and
 * onItemChildLongClick.
 */
class DailyActivity : BaseBindingActivity<ActivityDailyBinding>(ActivityDailyBinding::inflate),
    AppBarLayout.OnOffsetChangedListener, OnItemChildClickListener, OnItemChildLongClickListener {

    override fun usesEventBus() = true

    private val dailyViewModel: DailyViewModel by viewModels()
    /**
     * Handles unlocking when a list picture is tapped; see the iv_large_root branch of
     * onItemChildClick.
     */
    private val paintViewModel: UnlockViewModel by viewModels()
    /**
     * Its result pair carries the adapter position of the item whose collection state changed,
     * which initView uses to refresh that one row.
     */
    private val collectionViewModel: CollectionViewModel by viewModels()
    private val dailyAdapter by lazy { DailyAdapter() }

    /**
     * Height given to the today images when the picture is wide; other pictures get
     * expandedIconSize.
     */
    private val collapsedIconSize by lazy { resources.getDimension(R.dimen.ar_39).toInt() }
    private val expandedIconSize by lazy { resources.getDimension(R.dimen.ar_101).toInt() }

    /**
     * Set by every bindTodayCard call; non-null means a daily reward is already stored for today's
     * coloring and user, and bindRewardInfo reads it to fill the reward slots.
     */
    var rewardProps: PropsEntity? = null

    private fun closeActivity() {
        finish()
    }


    /**
     * Maps a ViewModel status string to the load-more footer. "No data" and "loading" both end the
     * footer with load-more off, "end" completes it and shows a toast, and any other string,
     * including the empty string passed by syncState and loginState, turns load-more back on.
     */
    private fun handleLoadMoreStatus(status: String) {
        if (status == DailyViewModel.STATE_NONE_DATA || status == DailyViewModel.STATE_LOADING) {
            dailyAdapter.loadMoreModule.isEnableLoadMore = false
            dailyAdapter.loadMoreModule.loadMoreEnd()
        } else if (status == DailyViewModel.STATE_END) {
            dailyAdapter.loadMoreModule.isEnableLoadMore = false
            dailyAdapter.loadMoreModule.loadMoreComplete()
            ToastUtils.showShort(R.string.no_more)
        } else {
            dailyAdapter.loadMoreModule.isEnableLoadMore = true
            dailyAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * The adapter is attached in initAdapter before the list observers can deliver data. The first
     * load is requested only after the daily, status, layout and list observers are in place.
     */
    override fun initView(savedInstanceState: Bundle?) {
        logEvent()
        dailyViewModel.dailyDataLiveData.observe(this) { dailyData ->
            bindTodayCard(dailyData)
        }
        // Any state other than StartLoading or LoadingSuc shows the error overlay, and its close
        // button forces a reload through loadDailyColoring(true).
        dailyViewModel.statusLiveData.observe(this) { state ->
            when (state) {
                LoadState.StartLoading -> {
                    binding.loadingDaily.root.visibility = View.VISIBLE
                    binding.loadingError.root.visibility = View.INVISIBLE
                }
                LoadState.LoadingSuc -> {
                    binding.loadingDaily.root.visibility = View.INVISIBLE
                    binding.loadingError.root.visibility = View.INVISIBLE
                }
                else -> {
                    binding.loadingDaily.root.visibility = View.INVISIBLE
                    binding.loadingError.root.visibility = View.VISIBLE
                }
            }

        }
        initAdapter()
        dailyViewModel.boolLiveData.observe(this) { useStaggered ->
            //防止多次添加
            val layoutManager = binding.rvDaily.layoutManager
            if (layoutManager != null) {
                return@observe
            }
            val itemDecorationCount: Int = binding.rvDaily.itemDecorationCount
            if (itemDecorationCount != 0) {
                for (index in 0 until itemDecorationCount) {
                    binding.rvDaily.removeItemDecorationAt(index)
                }
            }
            // The ViewModel's boolean selects a 2-column staggered layout when true and a 3-column
            // grid when false, and each choice also puts the adapter in its own compact mode.
            if (useStaggered) {
                setupStaggeredLayout()
            } else {
                setupGridLayout()
            }
            val space = resources.getDimension(R.dimen.ar_10).toInt()
            binding.rvDaily.addItemDecoration(SpaceItemDecoration(0, 0, space))
        }
        dailyViewModel.dailyListLiveData.observe(this) { pair ->
            //取第一个元素比较
            if (!pair.first) {
                if (pair.second.firstOrNull { it is DailyData } == dailyAdapter.data.firstOrNull { it is DailyData }) {
                    return@observe
                }
            }
            // setList swaps the whole data set, and completing load-more lets the footer accept
            // the next page.
            dailyAdapter.setList(pair.second)
            dailyAdapter.loadMoreModule.loadMoreComplete()
        }
        // Later pages are appended after the existing rows; a null or empty page adds nothing.
        dailyViewModel.listLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                dailyAdapter.addData(list)
            }
        }
        dailyViewModel.stringLiveData.observe(this) { state ->
            handleLoadMoreStatus(state)
        }

        dailyViewModel.loadDailyColoring()
        // The position check drops results for rows that no longer exist, for example after the
        // list was replaced by a shorter one. Payload 4 asks the adapter for a partial rebind of
        // that row.
        collectionViewModel.resultLiveData.observe(this) { pair ->
            val itemPosition = pair.first
            if (itemPosition < dailyAdapter.data.size) {
                dailyAdapter.notifyItemChanged(itemPosition, 4)
            }
        }
        // From here on every app-bar offset change calls onOffsetChanged.
        binding.appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * Builds a 3-column vertical grid. Each scroll-state change passes the last completely visible
     * position to handleScroll, and each scroll step first refreshes the month title from the
     * first visible position.
     */
    private fun setupGridLayout() {
        dailyAdapter.setCompact(false)
        val gridLayoutManager = object : GridLayoutManager(this@DailyActivity, 3, RecyclerView.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Scroll callbacks can still arrive while the activity is being torn down, so they
                // return early once it is destroyed.
                if (isDestroyed) return
                handleScroll(state, findLastCompletelyVisibleItemPosition())
            }

            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                val firstIndex = findFirstVisibleItemPosition()
                if (firstIndex != RecyclerView.NO_POSITION) {
                    updateMonthHeader(firstIndex)
                }
                return super.scrollVerticallyBy(dx, recycler, state)
            }
        }
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = dailyAdapter.data
                // A full row (3 spans) is used for an empty list, for the position given by
                // loadMoreModule.loadMoreViewPosition, and for any item that is not DailyData. Only DailyData takes
                // one of the three columns.
                if (data.isEmpty() || dailyAdapter.loadMoreModule.loadMoreViewPosition == position || data[position] !is DailyData) {
                    return 3
                }
                return 1
            }
        }

        // Turning off change animations stops the payload-based notifyItemChanged calls in this
        // file from cross-fading the row.
        val itemAnimator = binding.rvDaily.itemAnimator as SimpleItemAnimator?
        if (itemAnimator != null) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.rvDaily.layoutManager = gridLayoutManager
    }

    /**
     * Builds a 2-column staggered layout with the adapter in compact mode. The scroll hooks do the
     * same work as in the grid but use only the first span's position.
     */
    private fun setupStaggeredLayout() {
        dailyAdapter.setCompact(true)
        val staggeredLayoutManager =
            object : StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (isDestroyed) return
                    // findLastCompletelyVisibleItemPositions returns one position per span. The
                    // first span's value is used, and 0 is used when the array is empty.
                    handleScroll(state, findLastCompletelyVisibleItemPositions(null).firstOrNull() ?: 0)
                }

                override fun scrollVerticallyBy(
                    dx: Int,
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State?
                ): Int {
                    val firstIndex = findFirstVisibleItemPositions(null).firstOrNull() ?: 0
                    if (firstIndex != RecyclerView.NO_POSITION) {
                        updateMonthHeader(firstIndex)
                    }
                    return super.scrollVerticallyBy(dx, recycler, state)
                }
            }
        binding.rvDaily.layoutManager = staggeredLayoutManager
        // With the item animator removed, row updates in the staggered layout are applied without
        // animation.
        binding.rvDaily.itemAnimator = null
        binding.rvDaily.setHasFixedSize(true)
        binding.rvDaily.itemAnimator?.changeDuration = 0
    }


    /**
     * Load-more requests go to loadMoreDailyColoring. Clicks are listened for on the large image,
     * the like button and the item_daily view, and long clicks only on the large image.
     */
    private fun initAdapter() {
        binding.rvDaily.adapter = dailyAdapter
        dailyAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        dailyAdapter.loadMoreModule.setOnLoadMoreListener {
            dailyViewModel.loadMoreDailyColoring()
        }
        dailyAdapter.addChildClickViewIds(R.id.iv_large_root, R.id.btn_work_list_like, R.id.item_daily)
        dailyAdapter.setOnItemChildClickListener(this)
        dailyAdapter.addChildLongClickViewIds(R.id.iv_large_root)
        dailyAdapter.setOnItemChildLongClickListener(this)
    }


    /**
     * The claim runs on IO. It reads the reward amounts from remote config and records them for
     * the current user, then posts ColoringEntityWrapper, whose subscriber rebinds the card.
     */
    private fun rewardDaily(entity: ColoringEntity) {
        lifecycleScope.launch(Dispatchers.IO) {
            val config = RemoteConfigManager.dailyReward
            PropsRepository.recordDailyReward(
                UserSession.uid,
                config.magics,
                config.bulbs,
                entity.coloringId, false
            )
            EventBus2.post(ColoringEntityWrapper(entity))
        }
    }

    /**
     * Fades the header as the app bar collapses. While the upward offset is smaller than the title
     * height, alpha is that offset divided by the title height, and the title resets to its fixed
     * text with the counts hidden. For example, a title 100 px tall at offset -40 gives alpha 0.4.
     * Beyond that, alpha stays 1. The height check returns early before layout, when the division
     * would be by zero.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (isDestroyed || binding.tvTitle.height == 0) return
        val alpha: Float
        if (-verticalOffset < binding.tvTitle.height) {
            binding.groupCount.visibility = View.INVISIBLE
            binding.tvTitle.text = getString(2131951950)
            alpha = abs(verticalOffset).toFloat() / binding.tvTitle.height
        } else {
            alpha = 1f
        }

        val colorFrom = ColorResources.getColor(com.talvirio.sdk.R.color.white)
        val colorTo = ColorResources.getColor(R.color.colorPrimaryDark)
        // Title colour moves from white at alpha 0 to colorPrimaryDark at alpha 1, and both
        // subtitles take the same alpha.
        val color = ColorUtils.interpolateColor(alpha, colorFrom, colorTo)
        binding.tvTitle.setTextColor(color)
        binding.tvSubtitle.alpha = alpha
        binding.tvSubtitle2.alpha = alpha
        // The white back icon is used only when the bar is fully expanded, at alpha 0; any
        // collapse switches to the normal icon.
        if (alpha > 0f) {
            binding.ivBack.setImageResource(R.drawable.aab_ic_back_normal)
        } else {
            binding.ivBack.setImageResource(R.drawable.aab_ic_back_white)
        }
    }


    /**
     * Branches on the clicked child view. Only DailyData rows react to item_daily and
     * iv_large_root, while the like button refreshes any row and clears the long-press selection.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position]
        when (view.id) {
            R.id.item_daily -> {
                if (item is DailyData) {
                    // The position is passed along so that the result returns through
                    // collectionViewModel.resultLiveData and only this row is refreshed.
                    collectionViewModel.changeCollection(
                        UserSession.uid,
                        position,
                        item.coloringEntity,
                        pageName = "daily"
                    )
                }
            }
            R.id.iv_large_root -> {
                if (item is DailyData) {
                    val daily = item
                    // The lambda asks SyncDataHelper to sync the gems and unlock records for the
                    // current user; the click is logged with the picture id in either case.
                    paintViewModel.unlockWithClickGuard(
                        this,
                        daily.coloringEntity,
                        false,
                        {
                            SyncDataHelper.syncData(
                                arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD),
                                UserSession.uid
                            )
                        },
                        UserSession.uid,
                        "daily"
                    )
                    EventTracker.logEvent(
                        "daily",
                        "paint_item",
                        mapOf("paint_id" to daily.coloringEntity.id)
                    )
                }
            }
            R.id.btn_work_list_like -> {
                // Payload 1 is the same payload updateCollectionView uses when it clears a
                // selected row.
                dailyAdapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
        }
    }

    /**
     * A long press marks a row only when no row is marked yet, with collectIndex below 0. The page
     * tag "DailyActivity" stored here is what updateCollectionView later filters on. Returning
     * true consumes the long press.
     */
    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val collection = CollectionRecordManager
        if (collection.collectIndex < 0) {
            dailyAdapter.notifyItemChanged(position, 0)
            collection.setCollectPosition(position, view, "DailyActivity")
        }
        return true
    }

    /**
     * Wires the header buttons. Receive and both today images act only once today's DailyData has
     * been loaded.
     */
    override fun onViewReady() {
        super.onViewReady()
        ViewArrayUtils.setOnClick(
            arrayOf<View>(
                binding.ivBack,
                binding.btnReceive,
                binding.loadingError.btnClose,
                binding.ivToday,
                binding.ivTodayProcess
            )
        ) {
            when (it.id) {
                R.id.iv_back -> {
                    closeActivity()
                }
                R.id.btn_receive -> {
                    val daily = dailyViewModel.dailyDataLiveData.value
                    if (daily != null) {
                        // The "received" tag is set by bindTodayCard only when today's picture is
                        // filled and no reward is stored yet, so this branch claims the reward;
                        // with any other tag the picture opens for coloring.
                        if (binding.btnReceive.tag == "received") {
                            rewardDaily(daily.coloringEntity)
                        } else {
                            FillColorActivity.run { startChecked(daily.coloringEntity, "daily") }
                            EventTracker.logEvent("daily", "today")
                        }

                    }
                }
                // This is the error overlay's button, and it forces a full reload.
                R.id.btn_close -> {
                    dailyViewModel.loadDailyColoring(true)
                }
                R.id.iv_today_process, R.id.iv_today -> {
                    val daily = dailyViewModel.dailyDataLiveData.value
                    daily?.let {
                        FillColorActivity.run { startChecked(daily.coloringEntity, "daily") }
                        EventTracker.logEvent("daily", "today")
                    }
                }
            }
        }
    }


    /**
     * If the stored today recommendation is not dated today, for example after the activity sat in
     * the background past midnight, the data is reloaded with force. Dialogs in the login group
     * are then offered on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!DateUtils.isToday(TodayRecommendDao.getOrCreateTodayRecommend().date)) {
            dailyViewModel.loadDailyColoring(true)
        }
        PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
    }

    /**
     * On each finger-down while a row is marked, a touch outside the marked row's stored screen
     * rectangle posts a CollectionEvent carrying that row's position and page name. Points on the
     * rectangle's edges count as inside, and the touch is always passed on to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val collection = CollectionRecordManager
            val collectionPosition = collection.collectIndex
            if (collectionPosition >= 0) {
                val collectionRect = collection.collectRect
                val rawY = ev.rawY.toInt()
                val rawX = ev.rawX.toInt()
                //点击位置不在选中条目范围内时发送事件
                if (collectionRect.top > rawY || rawY > collectionRect.bottom || collectionRect.left > rawX || rawX > collectionRect.right
                ) {
                    EventBus2.post(CollectionEvent().apply {
                        position = collectionPosition
                        tag = collection.pageName
                    })
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * An external refresh request always forces a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDailyEvent(event: RefreshDailyEvent) {
        dailyViewModel.loadDailyColoring(true)
    }

    /**
     * Reacts only while the activity is alive and has rows, and only to events tagged
     * "DailyActivity" with action 1 and an in-range position. It then refreshes that row with
     * payload 1 and clears the marked-row state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(collectionRecord: CollectionEvent) {
        if (isActivityAlive() && dailyAdapter.data.isNotEmpty()) {
            if (collectionRecord.tag == "DailyActivity") {
                if (collectionRecord.position >= 0 && collectionRecord.action == 1 && collectionRecord.position < dailyAdapter.data.size
                ) {
                    dailyAdapter.notifyItemChanged(
                        collectionRecord.position,
                        1
                    )
                    CollectionRecordManager.reset()
                }
            }
        }
    }


    /**
     * After color records sync successfully, load-more is re-enabled through the empty-string
     * status and the list is reloaded with force.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(syncEvent: StateEvent) {
        if (syncEvent.state == SyncState.STATE_SUC && syncEvent.type == RecordType.TYPE_COLOR_RECORD) {
            handleLoadMoreStatus("")
            dailyViewModel.loadDailyColoring(true)
        }
    }

    /**
     * On logout, load-more is reset and the data is reloaded so the screen no longer shows the
     * previous user's progress; a login event does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        if (!loginState.isLogin) {
            handleLoadMoreStatus("")
            dailyViewModel.loadDailyColoring(true)
        }
    }


    /**
     * The list item is patched first and then the today card with its month header, because the
     * same coloring can appear in both places.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        updateItemAt(event)
        updateCurrentEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringEntityWrapper) {
        val daily = dailyViewModel.dailyDataLiveData.value
        if (daily != null) {
            bindTodayCard(daily)
        }
    }

    /**
     * Finds the list row by coloringId and stores the new entity on it, and returns at once if no
     * row matches. The month header count is then recomputed. The count is taken after the new
     * entity is stored, so a picture that was just finished is included.
     */
    private fun updateItemAt(event: ColoringSelection) {
        val currentIndex =
            dailyAdapter.data.indexOfFirst { it is DailyData && it.coloringEntity.coloringId == event.coloringEntity.coloringId }
        if (currentIndex == RecyclerView.NO_POSITION) return
        val item = dailyAdapter.data[currentIndex] as DailyData
        item.coloringEntity = event.coloringEntity

        var indexTarget = RecyclerView.NO_POSITION
        var target: CounterState? = null
        var selectionPosition = 0

        // Counts the filled DailyData rows in the same month as the changed row, then adds one
        // when today's card is filled.
        val sameDayMonthList = dailyAdapter.data.filterIsInstance<DailyData>()
            .filter { data -> DateUtils.isSameMonth(data.time, item.time) && data.coloringEntity.isFilled() }
        selectionPosition += sameDayMonthList.size
        if (dailyViewModel.dailyDataLiveData.value?.let { it.coloringEntity.isFilled() } == true) {
            ++selectionPosition
        }

        // Picks the last CounterState at or before the changed row, which is that row's section
        // header. For example, with headers at 0 and 10 and the changed row at 14, the header at
        // 10 is chosen.
        dailyAdapter.data.forEachIndexed { index, anyData ->
            if (index <= currentIndex && anyData is CounterState) {
                indexTarget = index
                target = anyData
            }
        }
        if (target != null) {
            target!!.finishCount = selectionPosition
            dailyAdapter.setData(indexTarget, target as CounterState)
        }

        // For a locked selection the row is rebound after a 100 ms delay on the RecyclerView;
        // otherwise it is rebound at once.
        if (event.isLocked) {
            binding.rvDaily.postDelayed({ dailyAdapter.setData(currentIndex, item) }, 100)
        } else {
            dailyAdapter.setData(currentIndex, item)
        }
    }

    /**
     * Runs only when the event's coloringId matches today's card. It copies the new color record
     * onto today's entity, re-posts the LiveData value, rebinds the card and updates the header
     * for today's month.
     */
    private fun updateCurrentEvent(event: ColoringSelection) {
        val todayModel = dailyViewModel.dailyDataLiveData.value
        todayModel?.let { daily ->
            if (event.coloringEntity.coloringId != daily.coloringEntity.coloringId) {
                return
            }
            daily.coloringEntity.colorRecord = event.coloringEntity.colorRecord
            dailyViewModel.dailyDataLiveData.value = daily
            bindTodayCard(daily)
            //更新头部
            val todayList =
                dailyAdapter.data.filterIsInstance<DailyData>()
                    .filter { item -> DateUtils.isSameMonth(daily.time, item.time) && item.coloringEntity.isFilled() }
                    .toMutableList()
            if (daily.coloringEntity.isFilled()) {
                todayList.add(daily)
            }

            var indexTarget = RecyclerView.NO_POSITION
            var target: CounterState? = null
            // Unlike updateItemAt, the header here is the last CounterState whose month matches
            // today's, wherever it sits in the list.
            dailyAdapter.data.forEachIndexed { index, anyData ->
                if (anyData is CounterState && DateUtils.isSameMonth(anyData.time, daily.time)) {
                    indexTarget = index
                    target = anyData
                }
            }
            if (target != null) {
                target!!.finishCount = todayList.size
                dailyAdapter.setData(indexTarget, target as CounterState)
            }
        }
    }

    /**
     * Fills the today card: date, reward state, image size and which image is shown.
     */
    private fun bindTodayCard(daily: DailyData) {
        binding.tvDate.text = daily.dateText
        rewardProps = PropsRepository.findDailyRewardProp(daily.coloringEntity.coloringId, UserSession.uid)

        // Both reward slots are hidden first, so bindRewardInfo shows only the slots whose reward
        // amount is positive.
        binding.ivReward.visibility = View.GONE
        binding.tvCount.visibility = View.GONE

        binding.ivReward2.visibility = View.GONE
        binding.tvCount2.visibility = View.GONE

        if (rewardProps != null) {
            binding.ivUnReceive.visibility = View.GONE
            bindRewardInfo() //已领取状态
        } else {
            binding.ivUnReceive.visibility = View.VISIBLE
            binding.btnReceive.isSelected = true
            val recommendPaint = daily.coloringEntity
            // When no reward is stored, a finished picture turns the button into a claim button
            // tagged "received"; an unfinished one shows the receive text with an empty tag, which
            // opens the picture on click.
            if (recommendPaint.isFilled()) {
                binding.btnReceive.text = ResourceStringProvider.getString(R.string.complete_ridicule)
                binding.btnReceive.tag = "received"
            } else {
                binding.btnReceive.text = ResourceStringProvider.getString(R.string.receive)
                binding.btnReceive.tag = ""
            }
        }

        val iconWidthDimension =
            if (daily.coloringEntity.isWideImage()) collapsedIconSize else expandedIconSize
        binding.ivTodayProcess.layoutParams =
            binding.ivTodayProcess.layoutParams.apply { height = iconWidthDimension }
        binding.ivToday.layoutParams =
            binding.ivToday.layoutParams.apply { height = iconWidthDimension }

        // The progress image shows when a color record exists and its list size is not 0, which
        // includes a null recordList. It loads the in-progress image with its own key as the cache
        // signature. Otherwise the preview image is shown with the thumbnail info as its
        // signature.
        if (daily.coloringEntity.colorRecord != null
            && daily.coloringEntity.colorRecord?.recordList?.size != 0
        ) {
            binding.ivTodayProcess.visibility = View.VISIBLE
            binding.ivToday.visibility = View.INVISIBLE
            binding.ivTodayProcess.loadImg {
                load(daily.coloringEntity.imagePath())
                signature(daily.coloringEntity.imageKey())
            }
        } else {
            binding.ivTodayProcess.visibility = View.INVISIBLE
            binding.ivToday.visibility = View.VISIBLE
            binding.ivToday.loadImg { load(daily.coloringEntity.getPreviewPath()); signature(daily.coloringEntity.getThumbnailInfo()) }
        }
    }


    /**
     * Shows the claimed state. The empty tag makes the button open the picture instead of claiming
     * again. Gems take the first slot. Coins take the second slot when gems are shown, and the
     * first slot otherwise. For example, magic 5 and bulb 3 give gem "+5" then coin "+3", while
     * magic 0 and bulb 3 give coin "+3" in the first slot.
     */
    private fun bindRewardInfo() {
        binding.btnReceive.text = ResourceStringProvider.getString(R.string.received)
        binding.btnReceive.tag = ""
        binding.btnReceive.isSelected = false
        rewardProps?.let {
            var index = 0
            if (it.magicProp > 0) {
                ++index
                binding.ivReward.visibility = View.VISIBLE
                binding.tvCount.visibility = View.VISIBLE
                binding.ivReward.setImageResource(R.drawable.ar_gem_double)
                binding.tvCount.text = "+${it.magicProp}"
            }
            if (it.bulbProp > 0) {
                if (index + 1 >= 2) {
                    binding.ivReward2.visibility = View.VISIBLE
                    binding.tvCount2.visibility = View.VISIBLE
                    binding.ivReward2.setImageResource(R.drawable.ar_coin_double)
                    binding.tvCount2.text = "+${it.bulbProp}"
                } else {
                    binding.ivReward.visibility = View.VISIBLE
                    binding.tvCount.visibility = View.VISIBLE
                    binding.ivReward.setImageResource(R.drawable.ar_coin_double)
                    binding.tvCount.text = "+${it.bulbProp}"
                }
            }
        }
    }

    /**
     * Image requests pause while a fling is settling and resume in any other state.
     */
    private fun handleScroll(newState: Int, lastCompletelyVisibleItemPosition: Int) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.pauseRequests(this)
        } else {
            ImageLoader.resumeRequests(this)
        }
        // A new page is requested only when the last page received ends in DailyData, no load is
        // already running in the footer or the ViewModel, and the last fully visible position is
        // at or past data.size. Such a position lies beyond every data row.
        val data = (dailyViewModel.listLiveData.value)?.lastOrNull()
        val hasMore = data is DailyData
        if (!dailyAdapter.loadMoreModule.isLoading && hasMore
            && dailyViewModel.stringLiveData.value != DailyViewModel.STATE_LOADING
            && lastCompletelyVisibleItemPosition >= dailyAdapter.data.size
        ) {
            dailyAdapter.loadMoreModule.loadMoreToLoading()
            dailyViewModel.loadMoreDailyColoring()
        }
    }

    //标题显示当前可见位置所属月份及完成数量
    private fun updateMonthHeader(position: Int) {
        // At the very top the title shows its fixed text and the counts are hidden, matching
        // onOffsetChanged while the bar is not yet collapsed.
        if (position == 0) {
            binding.groupCount.visibility = View.INVISIBLE
            binding.tvTitle.text = getString(2131951950)
        } else {
            var header: Any? = null
            // Uses the last CounterState at or before the first visible position and shows its
            // month name plus its finished and total counts. If no header comes before the
            // position, the title stays as it is, but the count group is still shown.
            dailyAdapter.data.forEachIndexed { index, anyData ->
                if (anyData is CounterState && index <= position) {
                    header = anyData
                }
            }
            if (header != null) {
                val counter = header as CounterState
                binding.tvTitle.text = DateUtils.format(counter.time, "MMMM")
                binding.tvFinishCount.text = counter.finishCount.toString()
                binding.tvTotalCount.text = counter.totalCount.toString()
            }
            binding.groupCount.visibility = View.VISIBLE
        }
    }

    /**
     * Logs one page event describing today's state, on IO because it reads stored records. A
     * stored reward means "received". An existing, undeleted record whose list size reaches its
     * areaCount means "notreceived". For example, 120 filled areas out of an areaCount of 120
     * qualify. Every other case logs "undo".
     */
    private fun logEvent() {
        lifecycleScope.launch(Dispatchers.IO) {
            val drawingId = KeyValueStore.getString("today_drawing_id")
            val token = UserSession.uid
            val record = ColorRecordDBHelper.findRecord(drawingId, token)
            if (PropsRepository.findDailyRewardProp(drawingId, UserSession.uid) != null) {
                EventTracker.logPageEvent(
                    "daily",
                    params = mapOf("today_state" to "received")
                )
            } else if (record != null && !record.isDelete && record.recordList.isNotEmpty() && record.recordList.size >= record.areaCount) {
                EventTracker.logPageEvent(
                    "daily",
                    params = mapOf("today_state" to "notreceived")
                )
            } else {
                EventTracker.logPageEvent(
                    "daily",
                    params = mapOf("today_state" to "undo")
                )
            }
        }
    }
}
