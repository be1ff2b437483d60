/*
 * Shows the user's finished pictures in a two-column staggered grid and, when that list is empty,
 * swaps in a grid of recommended pictures that are not yet filled. Finished data flows from the
 * activity-scoped MineFinishedViewModel's LiveData into FinishedAdapter; login, sync, refresh and
 * selection events arriving on the main thread through EventBus subscribers trigger reloads or
 * targeted item redraws. Favourite toggles go through CollectionViewModel, whose result pair of
 * position and adapter tag is mapped back to the adapter to redraw. A coloring update that arrives
 * while the fragment is not resumed is parked in coloringSelection and replayed from onResume.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.EventTracker as Analytics
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import app.sync.BaseBindingFragment2
import app.sync.CollectionViewModel
import app.sync.RefreshColorEvent as ColorRefreshEvent
import app.sync.ColoringSelection
import app.sync.CollectionEvent as ColoringSelectionEvent
import app.sync.EventBus2
import com.ralrilor.game.pbn.modules.mine.adapter.FinishedAdapter
import app.sync.GalleryAdapter
import app.sync.HotRankViewModel
import app.sync.ImageLoader
import app.sync.Logger
import app.sync.LoginStateEvent
import app.sync.Marker
import app.sync.MineFinishedViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RecordType
import app.sync.OpenGalleryEvent
import app.sync.SpaceItemDecoration as SpacingDecoration
import app.sync.StageState
import app.sync.StateEvent
import app.sync.SyncDataHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.isFilled
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentFinishedBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FinishedFragment :
    BaseBindingFragment2<FragmentFinishedBinding>(FragmentFinishedBinding::inflate),
    OnItemChildClickListener,
    OnItemChildLongClickListener {
    /**
     * Activity-scoped, so the finished list and pending entity map are shared with other fragments
     * of the same activity, while the recommend and collection view models below are per fragment.
     */
    private val finishedViewModel by activityViewModels<MineFinishedViewModel>()
    private val recommendViewModel by viewModels<HotRankViewModel>()
    private val finishedAdapter by lazy {
        FinishedAdapter()
    }
    private val recommendAdapter by lazy {
        // Reassigns the cell's background and ellipse view ids to collectionMask and
        // collectionBtn, so the child click ids registered in showRecommendSection match views
        // inside these cells.
        GalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.collectionMask; it.ellipseView.id = R.id.collectionBtn } }
    }
    private val unlockViewModel by activityViewModels<UnlockViewModel>()
    private val adapterEventViewModel by viewModels<CollectionViewModel>()
    /**
     * Lists must be configured before observing, because the first LiveData emission calls setList
     * on finishedAdapter, which setupFinishList has already attached to rvFinishList.
     */
    override fun onViewReady() {
        setupFinishList()
        finishedViewModel.getFinishedLiveData().observe(viewLifecycleOwner) { dataList ->
            if (dataList.isEmpty()) {
                // An empty finished list triggers the recommendation grid; otherwise the section
                // is made INVISIBLE rather than GONE, so it stays in the layout but hidden.
                showRecommendSection()
            } else {
                binding.layoutRecommend.root.visibility = View.INVISIBLE
            }
            finishedAdapter.setList(dataList)
        }
        finishedViewModel.getFinishData(UserSession.getUid())
        // The result pair carries a position and the adapter tag passed to changeCollection,
        // either "finishedAdapter" or "galleryAdapter"; any other tag maps to null and is ignored.
        adapterEventViewModel.resultLiveData.observe(viewLifecycleOwner) {
            val position = it.first

            val adapter = when(it.second){
                "finishedAdapter" -> {
                    finishedAdapter
                }
                "galleryAdapter" ->{
                    recommendAdapter
                }
                else -> null
            }

            // The list may have shrunk since the toggle was requested, so positions past the end
            // are dropped; with 3 items, a result for position 5 redraws nothing.
            if(adapter !=null && position < adapter.data.size) {
                adapter.notifyItemChanged(position, 4)
            }
        }
    }

    /**
     * Used when every recommended picture is already filled; hides the title and grid and makes
     * the empty state tappable, posting OpenGalleryEvent through onRetryClick.
     */
    private fun showErrorView() {
        binding.layoutRecommend.tvRecommendTitle.visibility = View.INVISIBLE
        binding.layoutRecommend.rvRecommend.visibility = View.INVISIBLE
        binding.layoutRecommend.layoutEmptyState.visibility = View.VISIBLE
        binding.layoutRecommend.layoutEmptyState.setOnClickListener(this::onRetryClick)
    }

    /**
     * Holds a coloring update received while the fragment was not resumed; onResume replays it and
     * updateColoringEvent clears it once applied.
     */
    var coloringSelection: ColoringSelection? = null
    /**
     * Registered only on finishedAdapter, so the finished list's collectionMask branch redraws
     * finishedAdapter directly; the recommend list has its own lambda in showRecommendSection.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.collectionBtn -> {
                val entity = adapter.data[position]
                if (entity is ColoringEntity) {
                    // The tag "finishedAdapter" comes back in resultLiveData, letting onViewReady
                    // route the redraw to this adapter.
                    adapterEventViewModel.changeCollection(
                        UserSession.getUid(),
                        position,
                        entity,
                        "finishedAdapter",
                        "mywork"
                    )
                }
            }

            R.id.collectionMask -> {
                finishedAdapter.notifyItemChanged(position, 1)
                // Pairs with the long-press branch: the redraw with payload 1 follows the reset of
                // CollectionRecordManager, which makes collectIndex usable for the next long
                // press.
                CollectionRecordManager.reset()
            }

            R.id.exl_root -> {
                val itemData = adapter.data[position] as ColoringEntity
                activity?.let {
                    FillColorActivity.run { it.startChecked(
                        itemData,
                        "",
                        true
                    ) }
                }
                // Tracking runs even when activity is null and no screen is opened.
                Analytics.trackEvent("mywork", "finished_item")
            }
        }
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // A long press acts only while CollectionRecordManager.collectIndex is negative, so one
        // item at a time is recorded; returning true always consumes the long click, even when
        // nothing changes.
        if (adapter.data[position] is ColoringEntity) {
            if (CollectionRecordManager.collectIndex < 0) {
                finishedAdapter.notifyItemChanged(
                    position,
                    0
                )
                CollectionRecordManager.setCollectPosition(
                    position,
                    view,
                    "FinishedFragment"
                )
            }
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        if (!isAlive) return
        // Reloads only on logout; a login event leaves the list as it is.
        if(!loginState.isLogin)
            refreshData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        if (!isAlive) return
        // Only the MINE page-top event applies; it resets both the finished grid and, when
        // visible, the recommend grid and its scroll container.
        if (event.pageTopEventType == PageTopEventType.MINE) {
            val adapter = binding.rvFinishList.adapter
            if (adapter != null && adapter.itemCount > 0) {
                binding.rvFinishList.scrollToPosition(0)
            }
            if (binding.layoutRecommend.root.visibility == View.VISIBLE) {
                val rAdapter = binding.layoutRecommend.rvRecommend.adapter
                if (rAdapter != null && rAdapter.itemCount > 0) {
                    binding.layoutRecommend.rvRecommend.scrollToPosition(0)
                }
                if (binding.layoutRecommend.root.scrollY != 0) {
                    binding.layoutRecommend.root.scrollTo(0, 0)
                }
            }
        }
    }


    /**
     * Replays a coloring update that arrived while paused; updateColoringEvent stores the entity
     * again and, now that isResumed is true, applies it and clears coloringSelection.
     */
    override fun onResume() {
        super.onResume()
        coloringSelection?.let {
            updateColoringEvent(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshColorInfo(@Suppress("UNUSED_PARAMETER") refreshEvent: ColorRefreshEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(syncEvent: StateEvent) {
        // Reloads only after a successful sync of color records; failed syncs and other record
        // types are ignored.
        if (syncEvent.stageState == StageState.STATE_SUC && syncEvent.recordType == RecordType.TYPE_COLOR_RECORD) {
            refreshData()
        }
    }

    /**
     * Routes by the tag given to setCollectPosition: "FinishedFragment" to finishedAdapter,
     * "FinishedRecommend" to recommendAdapter; other tags leave adapter null and return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: ColoringSelectionEvent) {
        val tag = event.tag
        var adapter: BaseBindingAdapter<*, *>? = null
        if (tag == "FinishedFragment") {
            adapter = finishedAdapter
        }else if(tag == "FinishedRecommend"){
            adapter = recommendAdapter
        }
        // Only type 1 events with a position inside the chosen adapter's data are applied; for
        // example position 0 on an empty list returns before any redraw or reset.
        if (!isAlive || adapter == null || adapter.data.isEmpty() || event.position < 0 ||
            event.type != 1
            || event.position >= adapter.data.size
        ) {
            return
        }
        adapter.notifyItemChanged(
            event.position,
            1
        )
        CollectionRecordManager.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(coloringEvent: ColoringSelection) {
        // The entity is stored before the resume check, so it reaches the view model even when the
        // rest is deferred.
        finishedViewModel.putEntity(coloringEvent.coloringEntity)
        if (!isResumed) {
            coloringSelection = coloringEvent
            return
        }
        // Scrolls the finished grid to the top only for non-premium pictures, then hands the
        // entity to the recommend view model as well.
        finishedViewModel.updateMapData()
        if (!coloringEvent.isPremium) binding.rvFinishList.scrollToPosition(0)
        coloringSelection = null
        recommendViewModel.updateRecord(coloringEvent.coloringEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGifEvent(gifSelectionEvent: Marker) {
        if (!isAlive) return
        // Redraws the recommend grid when it is showing with data; in every other case the
        // finished grid is redrawn.
        if (binding.layoutRecommend.root.visibility == View.VISIBLE && recommendAdapter.data.isNotEmpty()) {
            recommendAdapter.notifyDataSetChanged()
        } else {
            finishedAdapter.notifyDataSetChanged()
        }
    }

    fun isFullScreenEnabled(): Boolean {
        return true
    }

    /**
     * Can run on every empty emission; removing earlier observers before observing keeps one
     * recommend observer, so each emission updates the grid once.
     */
    private fun showRecommendSection() {
        recommendViewModel.getRecommendData(UserSession.getUid())
        setupRecommendList()
        binding.layoutRecommend.root.visibility = View.VISIBLE
        recommendViewModel.recommendLiveData.removeObservers(viewLifecycleOwner)
        recommendViewModel.recommendLiveData.observe(viewLifecycleOwner) { list ->
            with(binding.layoutRecommend) {
                // The skeleton placeholder is hidden on any emission, including one that leads to
                // the error view.
                skeletonGallery.root.visibility = View.GONE
                // only pictures that are not finished yet are recommended
                val newList = ArrayList<ColoringEntity>()
                list.forEach {
                    if (!it.isFilled())
                        newList.add(it)
                }
                // For example, if all 10 recommended pictures are already filled, newList is empty
                // and the error view is shown instead of the grid.
                if (newList.isEmpty()) {
                    showErrorView()
                } else {
                    tvRecommendTitle.visibility = View.VISIBLE
                    rvRecommend.visibility = View.VISIBLE
                    layoutEmptyState.visibility = View.GONE
                    recommendAdapter.apply {
                        addChildClickViewIds(
                            R.id.exl_root,
                            R.id.collectionMask,
                            R.id.collectionBtn
                        )
                        setOnItemChildClickListener { adapter, view, position ->
                            when (view.id) {
                                R.id.collectionBtn -> {
                                    val item = adapter.data[position]
                                    if (item is ColoringEntity) {
                                        // The tag "galleryAdapter" brings the result back to
                                        // recommendAdapter in onViewReady.
                                        adapterEventViewModel.changeCollection(
                                            UserSession.getUid(),
                                            position,
                                            item,
                                            "galleryAdapter",
                                            "mywork")
                                    }
                                }

                                R.id.collectionMask -> {
                                    recommendAdapter.notifyItemChanged(position, 1)
                                    CollectionRecordManager.reset()
                                }

                                R.id.exl_root -> {
                                    val entity =
                                        adapter.data[position] as ColoringEntity
                                    activity?.let { context ->
                                        unlockViewModel.unlockWithClickGuard(
                                            context,
                                            entity,
                                            false,
                                            {
                                                SyncDataHelper.syncData(
                                                    arrayOf(
                                                        RecordType.TYPE_Gems_RECORD,
                                                        RecordType.TYPE_UnLock_RECORD
                                                    ),
                                                    UserSession.getUid()
                                                )
                                            },
                                            UserSession.getUid()
                                        )
                                    }
                                    // Tracks the tap with the picture id and price, whether or not
                                    // an activity was present.
                                    Analytics.trackEvent(
                                        "mywork",
                                        "recommend_item",
                                        mapOf(
                                            "paint_id" to entity.id,
                                            "paint_price" to entity.price
                                        )
                                    )
                                }
                            }
                        }
                        addChildLongClickViewIds(R.id.exl_root)
                        setOnItemChildLongClickListener { adapter, view, position ->
                            if (adapter.data[position] is ColoringEntity) {
                                if (CollectionRecordManager.collectIndex < 0) {
                                    recommendAdapter.notifyItemChanged(
                                        position,
                                        0
                                    )
                                    CollectionRecordManager.setCollectPosition(
                                        position,
                                        view,
                                        "FinishedRecommend"
                                    )
                                }
                            }
                            true
                        }
                        binding.layoutRecommend.rvRecommend.adapter = recommendAdapter
                    }
                    recommendAdapter.setList(newList)
                }
            }
        }
    }


    /**
     * Returns early once a layout manager exists, so repeated calls from showRecommendSection
     * configure the grid only once per view.
     */
    private fun setupRecommendList() {
        if (binding.layoutRecommend.rvRecommend.layoutManager != null) {
            return
        }
        val rv = binding.layoutRecommend.rvRecommend
        clearItemDecorations(rv)
        var staggeredGridLayoutManager: StaggeredGridLayoutManagerWrapper
        recommendAdapter.useLargeLayout = true
        staggeredGridLayoutManager =
            object : StaggeredGridLayoutManagerWrapper(2, LinearLayoutManager.VERTICAL) {
                // Image loading is paused while a fling settles and resumed on any other state;
                // the destroyed check guards against callbacks after the view is gone.
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (isFragmentDestroyed()) {
                        return
                    }
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        this@FinishedFragment.context?.let { ImageLoader.pause(it) }
                    } else {
                        this@FinishedFragment.context?.let { ImageLoader.resume(it) }
                    }
                }
            }
        binding.layoutRecommend.rvRecommend.layoutManager = staggeredGridLayoutManager
        // No item animator and fixed size, so payload redraws from notifyItemChanged update cells
        // in place.
        binding.layoutRecommend.rvRecommend.itemAnimator = null
        binding.layoutRecommend.rvRecommend.setHasFixedSize(true)
        addSpacingDecoration(binding.layoutRecommend.rvRecommend)
    }


    /**
     * Runs on every onViewReady and attaches the adapter and listeners to the new view's
     * RecyclerView.
     */
    private fun setupFinishList() {

        val rv = binding.rvFinishList
        clearItemDecorations(rv)

        val staggeredGridLayoutManager =
            StaggeredGridLayoutManagerWrapper(2, LinearLayoutManager.VERTICAL)
        binding.rvFinishList.layoutManager = staggeredGridLayoutManager
        binding.rvFinishList.itemAnimator = null
        binding.rvFinishList.setHasFixedSize(true)
        addSpacingDecoration(binding.rvFinishList)



        binding.rvFinishList.adapter = finishedAdapter
        finishedAdapter.apply {
            addChildClickViewIds(
                R.id.exl_root,
                R.id.collectionMask,
                R.id.collectionBtn
            )
            setOnItemChildClickListener(this@FinishedFragment)
            addChildLongClickViewIds(R.id.exl_root)
            setOnItemChildLongClickListener(this@FinishedFragment)
        }

        // Same pause-and-resume rule as the recommend grid, here as a scroll listener instead of a
        // layout manager override.
        binding.rvFinishList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isFragmentDestroyed()) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let { ImageLoader.pause(it) }
                } else {
                    context?.let { ImageLoader.resume(it) }
                }
            }
        })
    }

    /**
     * Only requests a reload; the result arrives through the LiveData observed in onViewReady,
     * which also decides whether recommendations show.
     */
    fun refreshData() {
        Logger.debug("start refresh data")
        finishedViewModel.getFinishData(UserSession.getUid())
    }

    /**
     * Called before addSpacingDecoration so decorations are not meant to pile up when a list is
     * set up again.
     */
    fun clearItemDecorations(rv: RecyclerView) {
        val count = rv.itemDecorationCount
        if (count == 0) {
            return
        }
        for (i in 0 until count) {
            rv.removeItemDecorationAt(i)
        }
    }

    private fun onRetryClick(view: View) {
        // The main screen opens the gallery tab, as for the same button on the in-progress page.
        EventBus2.post(OpenGalleryEvent())
    }

    /**
     * The dimension is truncated to whole pixels; for example 2dp at density 2.75 gives 5.5,
     * stored as 5.
     */
    fun addSpacingDecoration(rv: RecyclerView) {
        val spacing = resources.getDimension(R.dimen.space_2dp).toInt()
        val itemDecoration: RecyclerView.ItemDecoration =
            SpacingDecoration(0, 0, spacing)
        rv.addItemDecoration(itemDecoration)
    }


}
