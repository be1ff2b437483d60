/*
 * Shows one tab of the home gallery as a paged list, with the data held by the activity-scoped
 * HomeViewModel so pages outlive this fragment's view. On each view creation, initData reads the
 * tab arguments, wires the adapter, starts collecting new pages and replays the tab's cached
 * pages. That replay picks a staggered or grid layout and may insert a cached activity or
 * challenge banner at the top. More pages are requested either by the adapter's auto load-more or
 * by the scroll listeners. Results then come back through moreDataFlow and updatePageToken.
 * EventBus events refresh single rows and are held while the fragment is not resumed, then
 * replayed in onResume.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentTagItemBinding
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.activity.daily.ui.DailyChallengeDetailActivity
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import com.ralrilor.game.pbn.modules.home.dao.ChallengeBean
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.CommonActivityBean
import com.ralrilor.game.pbn.modules.matchgame.ui.MatchGameActivity
import com.ralrilor.game.pbn.modules.puzzle.ui.PuzzleDetailActivity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.utils.exposure.RecyclerViewExposureHelper
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import app.sync.ActivityTimer
import app.sync.AppUtils2
import app.sync.BaseBindingFragment2
import app.sync.CollectionEvent as CollectionChangeEvent
import app.sync.CollectionViewModel
import app.sync.ColoringSelection
import app.sync.DailyChallengeRefreshEvent
import app.sync.EventTracker
import app.sync.ExposureTracker
import com.ralrilor.game.pbn.modules.home.adapter.TagGalleryAdapter as GalleryAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import app.sync.Logger
import app.sync.Marker
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import app.sync.RecordType
import app.sync.SpaceItemDecoration
import app.sync.SyncDataHelper
import app.sync.UnLockHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.getUnlockType
import app.sync.hasTitle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TagItemFragment : BaseBindingFragment2<FragmentTagItemBinding>(FragmentTagItemBinding::inflate),
    OnItemChildClickListener, OnItemChildLongClickListener,
    LifecycleObserver {
    /**
     * Job of the moreDataFlow collection started in initAllDataFlow and cancelled in
     * onDestroyView.
     */
    private var initJob: Job? = null
    private var moreDataJob: Job? = null
    /**
     * Only the newest event received while not resumed is kept; onResume replays it and
     * updateColoringEvent clears it.
     */
    private var pendingColoringEvent: ColoringSelection? = null
    private var pendingGifEvent: Marker? = null

    private val tagViewModel: HomeViewModel by activityViewModels()
    private val unlockViewModel: UnlockViewModel by activityViewModels()
    private val recordViewModel by viewModels<CollectionViewModel>()

    /**
     * Both come from the arguments written by newInstance; tagIndex is the key into the view
     * model's per-tab maps and load-more calls.
     */
    private var dataSetCode: String = ""
    private var tagIndex: Int = 0
    /**
     * Last completely visible position seen by a scroll listener, so a settle at the same spot
     * does not request another page.
     */
    private var lastVisiblePosition = 0
    /**
     * Set by setUserVisibleHint when the tab becomes visible before it has a context, so onResume
     * can resume image loading later.
     */
    private var needsRefresh = false

    // 视图销毁时释放，下次访问时重新创建
    private var _adapter: GalleryAdapter? = null
    /**
     * Created on first access and dropped in onDestroyView, so each new view gets a fresh, empty
     * adapter that loadPageData fills from the view model.
     */
    val adapter: GalleryAdapter
        get() {
            if (_adapter == null) {
                _adapter = GalleryAdapter()
            }
            return _adapter!!
        }
    private var exposureHelper: RecyclerViewExposureHelper<in ColoringEntity>? = null

    override fun initData() {
        // 从参数中获取索引
        tagIndex = arguments?.getInt("tagIndex") ?: 0
        dataSetCode = arguments?.getString("dataSetCode") ?: ""
        arguments?.getString("pageToken")
        Logger.d("$tagIndex  initData")
        // The adapter must be attached before the collector and loadPageData add rows or touch its
        // load-more module.
        setupAdapter()
        initAllDataFlow()
        loadPageData()
    }

    private fun addCachedTag() {
        val tempBean = tagViewModel.challengeBean
        // The challenge banner goes in at position 0, ahead of any gallery items already added.
        adapter.addData(0, tempBean)
        EventTracker.instance.trackPageView(
            "gallery", "activity",
            mapOf("region" to AppUtils2.getCountryCode())
        )
    }

    private fun addCachedGallery() {
        val tempBean = tagViewModel.activityBean
        adapter.addData(0, tempBean)
        // Only the time-limited activity stores its reset time.
        if (tempBean.transientTag == HomeViewModel.dataTimeLimitKey) {
            ActivityTimer.instance.saveResetTime(tagViewModel.activityBean.resetTime)
        }
        EventTracker.instance.trackPageView(
            "gallery", "activity",
            mapOf("region" to AppUtils2.getCountryCode())
        )
    }

    override fun usesEventBus() = true

    // 恢复缓存数据到最前面
    private fun restoreCachedData() {
        // Only the first tab carries a banner; the first-item checks keep it from being inserted
        // twice when this runs again on a reused adapter.
        if (tagIndex != 0) return
        if (adapter.data.firstOrNull() is CommonActivityBean) return
        if (adapter.data.firstOrNull() is ChallengeBean) return

        // A non-empty activity uid takes priority, so at most one of the two banners is added.
        val bean = tagViewModel.activityBean
        if (bean.uid.isNotEmpty()) { //恢复列表最前面的活动
            addCachedGallery()
            showList()
        } else if (tagViewModel.challengeBean.uid.isNotEmpty()) {
            addCachedTag()
            showList()
        }
    }

    private fun initAllDataFlow() {
        initJob = lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Logger.d("homeFragment initFlow  $tagIndex")
                tagViewModel.moreDataFlow.collect { (index, page) ->
                    // Each emission carries one tab's newly loaded page; another tab's page is
                    // not this tab's (its token would reopen this tab's ended load-more).
                    if (index != tagIndex) return@collect
                    // A one-entry map keyed by the tab, so value[tagIndex] is this emission's
                    // page.
                    val value = mapOf(index to page)
                    val pageToken = value[tagIndex]?.pageInfo?.pageToken ?: ""
                    // The token is applied before the duplicate check, so an empty final page
                    // still switches the footer to its ended state.
                    updatePageToken(pageToken)
                    // Skips a page with no items, and a page whose last item already ends the
                    // adapter, so the same rows are not appended twice.
                    if (value[tagIndex]?.list?.lastOrNull() == null || value[tagIndex]?.list?.lastOrNull() == adapter.data.lastOrNull()) {
                        Logger.tag("TagItemFragment").d("moreDataFlow 与 galleryAdapter Data 数据相同，直接返回")
                        return@collect
                    }
                    Logger.d("首页加载更多 ${value[tagIndex]!!.list.size}")
                    adapter.addData(value[tagIndex]!!.list)
                    showList()
                }
            }
        }
        // The pair's first value is used as an adapter position; positions at or past the end are
        // ignored and only gallery rows get the payload-4 refresh.
        recordViewModel.resultLiveData.observe(viewLifecycleOwner) frag@{ item ->
            val eventpair = item as Pair<*, *>
            val coloringId = (eventpair.first as Number).toInt()
            if (coloringId >= adapter.data.size) {
                return@frag
            }
            if (adapter.data[coloringId] is ColoringEntity) {
                adapter.notifyItemChanged(coloringId, 4)
            }
        }
    }

    private fun initStaggeredLayout() {
        // 还没有设置时，才可以设置
        if (binding.rvTagList.layoutManager != null) {
            return
        }
        // Two columns with variable heights; the adapter is told so it can size its items to
        // match.
        adapter.setStaggered(true)
        val lm = object : StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isFragmentDestroyed()) return
                // Image loading pauses during a fling and resumes on idle or drag, which keeps
                // decoding off the fast scroll.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let {  ImageLoader.getInstance().pause(it) }
                } else {
                    context?.let {  ImageLoader.getInstance().resume(it) }
                }
                // The first completely visible position of the first span is saved per tab; 0 is
                // stored when none is reported.
                tagViewModel.pageAvailableIndexLiveData[tagIndex] = findFirstCompletelyVisibleItemPositions(null).firstOrNull() ?: 0
                val lastPosition = findLastCompletelyVisibleItemPositions(null).firstOrNull() ?: 0
                if (lastVisiblePosition == lastPosition) {
                    return
                }
                lastVisiblePosition = lastPosition
                // A request already in flight is not repeated.
                if (adapter.loadMoreModule.isLoading) {
                    return
                }
                val pageToken = tagViewModel.allPageDataFlow.value[tagIndex]?.pageInfo?.pageToken
                // Loads when the last fully visible position reaches data.size, the slot after the
                // last item. For example, with 20 items at 0 to 19, seeing position 20 fires,
                // unless the tab's token is END.
                if (pageToken != HomeViewModel.END && lastPosition >= adapter.data.size) {
                    Logger.d("$tagIndex 这里滑动加载下一页数据")
                    // The footer is set to loading before the request; updatePageToken later moves
                    // it on.
                    adapter.loadMoreModule.loadMoreToLoading()
                    tagViewModel.loadMoreData(tagIndex, UserSession.uid)
                }
            }
        }
        binding.rvTagList.layoutManager = lm
        // With no item animator, the payload refreshes used elsewhere redraw rows without
        // animating.
        binding.rvTagList.itemAnimator = null
        binding.rvTagList.setHasFixedSize(true)
        (binding.rvTagList.itemAnimator)?.changeDuration = 0
    }

    private fun initGridLayout() {
        // 还没有设置时，才可以设置
        if (binding.rvTagList.layoutManager != null) {
            return
        }
        adapter.setStaggered(false)
        // Three equal columns, used when the page config is not mixed; the scroll listener mirrors
        // the staggered one.
        val lm = object : GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isFragmentDestroyed()) return
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let {  ImageLoader.getInstance().pause(it) }
                } else {
                    context?.let {  ImageLoader.getInstance().resume(it) }
                }
                // Saved so showLoadedData can scroll back to it when the view is rebuilt.
                tagViewModel.pageAvailableIndexLiveData[tagIndex] = findFirstCompletelyVisibleItemPosition()
                // Returns RecyclerView.NO_POSITION when nothing is fully visible, which never
                // passes the load-more check below.
                val lastPosition = findLastCompletelyVisibleItemPosition()
                if (lastVisiblePosition == lastPosition) {
                    return
                }
                lastVisiblePosition = lastPosition
                if (adapter.loadMoreModule.isLoading) {
                    return
                }
                val pageToken = tagViewModel.allPageDataFlow.value[tagIndex]?.pageInfo?.pageToken
                if (pageToken != HomeViewModel.END && lastPosition >= adapter.data.size) {
                    Logger.d("$tagIndex 这里滑动加载下一页数据")
                    adapter.loadMoreModule.loadMoreToLoading()
                    tagViewModel.loadMoreData(tagIndex, UserSession.uid)
                }
            }
        }
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The empty state and the load-more footer span all three columns; every item
                // takes one.
                if (adapter.data.isEmpty() || adapter.loadMoreModule.loadMoreViewPosition == position) {
                    // 最后一项（加载更多）占满一行
                    return 3
                }
                return 1
            }
        }
        (binding.rvTagList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvTagList.layoutManager = lm
    }

    private fun setupAdapter() {
        // RecyclerView does not save its own scroll state here; the position comes from
        // tagViewModel.pageAvailableIndexLiveData instead.
        binding.rvTagList.isSaveEnabled = false
        binding.rvTagList.adapter = adapter
        adapter.setList(emptyList())
        // The load-more module must be configured before pages are added, since updatePageToken
        // drives its footer states.
        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Whole-item and paint-button taps open the item, share refreshes the row, and collect
        // toggles the collection; all are handled in onItemChildClick.
        adapter.addChildClickViewIds(R.id.item_layout, R.id.common_paint_button, R.id.ivShared, R.id.ivCollect)
        adapter.setOnItemChildClickListener(this)
        adapter.addChildLongClickViewIds(R.id.item_layout)
        adapter.setOnItemChildLongClickListener(this)
        // 自动加载下一页数据
        adapter.loadMoreModule.setOnLoadMoreListener {
            tagViewModel.loadMoreData(tagIndex, UserSession.uid)
            Logger.d("$tagIndex 自动加载下页数据")
        }
        // Tracks item exposure on this list, tagged with the data set code and tab index;
        // onVisible and onInvisible resume and pause it.
        exposureHelper = RecyclerViewExposureHelper<ColoringEntity>(
            binding.rvTagList,
            50,
            ExposureTracker(dataSetCode, tagIndex),
            null
        )
    }

    private fun loadPageData() {
        // With no cached page for this tab nothing is set up here, and rows come only from
        // moreDataFlow.
        val pageData = tagViewModel.allPageDataFlow.value[tagIndex] ?: return
        Logger.d("接收到 allPageDataFlow 开始获取上次数据 数据大小 ${pageData.list.size}")
        val decorationSize = binding.rvTagList.itemDecorationCount
        if (decorationSize != 0) {
            for (index in 0 until decorationSize) {
                binding.rvTagList.removeItemDecorationAt(index)
            }
        }
        // The page config decides the layout once per view, because both init methods return early
        // when a layout manager is already set.
        if (pageData.configs.isMix()) {
            initStaggeredLayout()
        } else {
            initGridLayout()
        }
        // Spacing is added after the old decorations are removed, so it is applied once per view.
        val spaceSize = resources.getDimension(R.dimen.dp_5).toInt()
        binding.rvTagList.addItemDecoration(SpaceItemDecoration(0, 0, spaceSize))
        showLoadedData(pageData)
        // Pages come from the view model's cache, so the stored token decides whether the footer
        // offers more.
        updatePageToken(pageData.pageInfo.pageToken)
    }

    private fun updatePageToken(status: String) {
        Logger.tag("加载更多状态").d("pageToken $status")
        // For example, END or NONE_DATA turns load-more off and shows the end footer. ERROR turns
        // it off with a toast, and any other token counts as a next-page cursor that turns it back
        // on.
        when (status) {
            HomeViewModel.NONE_DATA, HomeViewModel.END -> {
                // 没有更多数据，显示加载结束视图
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd(true)
            }
            HomeViewModel.ERROR -> {
                // 请求失败
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.no_netwrok)
                return
            }
            else -> {
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun showSkeleton() {
        binding.skeletonGallery.root.visibility = View.VISIBLE
        binding.rvTagList.visibility = View.GONE
    }

    private fun showList() {
        binding.rvTagList.visibility = View.VISIBLE
        binding.skeletonGallery.root.visibility = View.GONE
    }

    private fun showLoadedData(pageData: DataSet<ColoringEntity>) {
        // The skeleton shows only when nothing is in the list yet; showList hides it once rows
        // arrive.
        if (adapter.data.isEmpty()) {
            showSkeleton()
        }
        val data = pageData.list
        if (data.isEmpty()) {
            // An empty cached page immediately requests the next one.
            tagViewModel.loadMoreData(tagIndex, UserSession.uid)
            Logger.d("$tagIndex 无数据，请求更多")
        } else {
            adapter.addData(data)
            val targetIndex = tagViewModel.pageAvailableIndexLiveData[tagIndex]
            Logger.tag("滚动").d(" targetIndex ：$targetIndex")
            // The saved position is restored only for the grid layout; the staggered list starts
            // at the top.
            if (binding.rvTagList.layoutManager is GridLayoutManager) {
                targetIndex?.let {
                    binding.rvTagList.scrollToPosition(it)
                }
            }
            adapter.loadMoreModule.loadMoreComplete()
            showList()
            Logger.d("$tagIndex 直接使用原有数据 size ${data.size}  ${binding.rvTagList.visibility == View.VISIBLE}")
        }
        // Runs after the page rows are added, so the banner is inserted in front of them.
        restoreCachedData()
    }

    fun onVisible() {
        Log.w("exposure", "onVisible=============$tagIndex")
        exposureHelper?.resume()
    }

    fun onInvisible() {
        Log.w("exposure", "onInVisible=============$tagIndex")
        exposureHelper?.pause()
    }

    private fun onItemOpen(item: Any?) {
        if (item is ColoringEntity) {
            // An item with an event uid is reported to the unlock flow as the stamp scene,
            // otherwise as gallery.
            val scene = if (!TextUtils.isEmpty(item.eventInfo.uid)) {
                "stamp"
            } else {
                "gallery"
            }
            activity?.let {
                // Unlocking goes through the shared view model. The callback runs on success,
                // syncing gem and unlock records for the user before reporting the unlock.
                unlockViewModel.unlockWithClickGuard(
                    it,
                    item,
                    false,
                    {
                        SyncDataHelper.syncData(
                            types = arrayOf(
                                RecordType.TYPE_Gems_RECORD,
                                RecordType.TYPE_UnLock_RECORD
                            ),
                            userId = UserSession.uid
                        )
                        reportUnlockSuccess(item)
                    },
                    UserSession.uid,
                    scene,
                    dataSetCode
                )
                // Reported right after the unlock request is made, whatever its result.
                reportPaintOpen(item)
            }
        } else if (item is ChallengeBean) {
            context?.let { with(ColoringActivity) { it.start(item.uid, item.name) } }
        } else if (item is CommonActivityBean) {
            // The banner's tag selects one of three activities; any other tag opens nothing.
            val action = item.transientTag
            if (action == HomeViewModel.dataTimeLimitKey) {
                context?.let {
                    DailyChallengeDetailActivity.launch(it, item.uid, item.name)
                }
            } else if (action == HomeViewModel.dataMatchKey) {
                context?.let {
                    MatchGameActivity.start(it, item.uid, item.name)
                }
            } else if (action == HomeViewModel.dataClockInKey) {
                context?.let {
                    PuzzleDetailActivity.launch(it, item.uid, item.name)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the adapter that raised the click; refreshes go through this.adapter, the
        // same instance.
        val data = adapter.data[position]
        when (view.id) {
            R.id.ivShared -> {
                // Payload 1 is the same refresh updateCollectionView sends after a collection
                // change, and the manager is then reset.
                this.adapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
            R.id.ivCollect -> {
                if (data is ColoringEntity) {
                    // The adapter position is passed along, and resultLiveData hands it back later
                    // for the payload-4 refresh.
                    recordViewModel.changeCollection(UserSession.uid, position, data, pageName = "gallery")
                }
            }
            R.id.item_layout, R.id.common_paint_button -> {
                onItemOpen(data)
            }
        }
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val data = adapter.data[position]
        // A long press marks a row only when no other row is marked, indicated by a negative
        // collectIndex. It records the position and view with this fragment's tag, which
        // updateCollectionView later matches.
        if (data is ColoringEntity && CollectionRecordManager.collectIndex < 0) {
            this.adapter.notifyItemChanged(position, 0)
            CollectionRecordManager.setCollectPosition(
                position,
                view,
                "TagItemFragment"
            )
        }
        // Returns true in every case, so a long press never also fires a click.
        return true
    }

    private fun reportPaintOpen(coloring: ColoringEntity) {
        val state = when {
            coloring.colorRecord != null -> {
                // For example, 30 recorded areas of 120 gives "doing", 120 of 120 gives
                // "finished", and no color record gives "undo".
                if (coloring.colorRecord!!.recordList.size < coloring.colorRecord!!.areaCount) {
                    "doing"
                } else {
                    "finished"
                }
            }

            else -> {
                "undo"
            }
        }
        val map = mapOf(
            "paint_state" to state,
            "paint_cate" to dataSetCode,
            "paint_price" to coloring.getUnlockType(),
            "paint_id" to coloring.coloringId,
            "stamp_paint" to coloring.hasTitle()
        )
        EventTracker.instance.trackClickView("gallery", "paint_item", map)
    }

    private fun reportUnlockSuccess(coloring: ColoringEntity) {
        // A linked map keeps the keys in insertion order, and it is mutable so unlock_type can be
        // added.
        val map = linkedMapOf(
            "paint_id" to coloring.coloringId,
            "paint_cate" to dataSetCode,
            "paint_price" to coloring.getUnlockType(),
            "stamp_paint" to coloring.hasTitle()
        )
        val isWatchAD = UnLockHelper.isIncentiveUnlock(coloring)
        val isUseGem = UnLockHelper.isCoinUnlock(coloring)
        // An ad unlock is checked first. If neither check holds, unlock_type is left out.
        if (isWatchAD) {
            map["unlock_type"] = "ad"
        } else if (isUseGem) {
            map["unlock_type"] = "gem"
        }
        EventTracker.instance.trackClickView("gallery", "paint_unlock_success", map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyChallengeResultRefresh(event: DailyChallengeRefreshEvent) {
        if (event.isSuccess) {
            val tempBean = adapter.data.firstOrNull()
            // Only a time-limited activity banner at the top is redrawn.
            if (tempBean is CommonActivityBean && tempBean.transientTag == HomeViewModel.dataTimeLimitKey) {
                adapter.notifyItemChanged(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        // Scrolls only for gallery events, and only while the fragment is alive and the list has
        // rows.
        if (isFragmentAlive() && event.pageTopEventType == PageTopEventType.GALLERY && (binding.rvTagList.adapter?.itemCount ?: 0) > 0) {
            binding.rvTagList.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: CollectionChangeEvent) {
        if (!isFragmentAlive()) {
            return
        }
        if (_adapter == null) return
        // Only events tagged by this fragment's long press apply; type 1 at an in-range position
        // refreshes that row and clears the marked position.
        if (event.tag != "TagItemFragment") {
            return
        }
        if (event.position >= 0 && event.type == 1 && event.position < adapter.data.size) {
            adapter.notifyItemChanged(event.position, 1)
            CollectionRecordManager.reset()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        // The view model is updated even when the fragment is not resumed; only the row refresh is
        // deferred.
        tagViewModel.putColorEntity(event.coloringEntity)
        if (!isResumed) {
            pendingColoringEvent = event
            return
        }
        tagViewModel.updateColorRecord()
        if (_adapter == null) return
        val position = adapter.data.indexOfFirst {
            it is ColoringEntity && it.coloringId == event.coloringEntity.coloringId
        }
        if (position != -1) {
            if (event.isPremium) {
                // Premium items go through updateItem with payload 100; others replace the row
                // with setData.
                adapter.updateItem(position, event.coloringEntity, 100)
            } else {
                adapter.setData(position, event.coloringEntity)
            }
            // An ended footer is set to ended again after the row is replaced.
            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                adapter.loadMoreModule.loadMoreEnd(true)
            }
        }

        pendingColoringEvent = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGifEvent(event: Marker) {
        if (!isResumed) {
            pendingGifEvent = event
            return
        }
        if (_adapter == null) return
        // Redraws every row, as the event names no position.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        Logger.d("allPageDataFlow job销毁")
        // Stops the page collection before the adapter is dropped, so no emission reaches a
        // released view.
        initJob?.cancelChildren()
        initJob?.cancel()
        moreDataJob?.cancelChildren()
        moreDataJob?.cancel()
        adapter.setOnItemChildClickListener(null)
        // The next access to adapter builds a new one for the next view.
        _adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            context?.let { ImageLoader.getInstance().resume(it) }
        }
        // Replays events that arrived while not resumed; each handler clears or overwrites its
        // pending field.
        pendingColoringEvent?.let { updateColoringEvent(it) }
        pendingGifEvent?.let { updateGifEvent(it) }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            context?.let { ImageLoader.getInstance().resume(it) }
        } else {
            context?.let { ImageLoader.getInstance().pause(it) }
        }
        // True only when the tab turns visible before it has a context, because the loader call
        // above could not run then.
        needsRefresh = isVisibleToUser && this.context == null
    }

    companion object {
        // 创建带参数的实例
        fun newInstance(tagIndex: Int, dataSetCode: String, pageToken: String): TagItemFragment {
            val fragment = TagItemFragment()
            val args = Bundle()
            args.putInt("tagIndex", tagIndex)
            args.putString("dataSetCode", dataSetCode)
            args.putString("pageToken", pageToken)
            fragment.arguments = args
            Logger.d("TagItemFragment 创建 $tagIndex")
            return fragment
        }
    }
}
