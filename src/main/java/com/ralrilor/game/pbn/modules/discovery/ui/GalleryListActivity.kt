/*
 * Shows a paged gallery of colorings for the data code passed in the launching intent.
 * GalleryViewModel loads pages and publishes them through LiveData, and GalleryAdapter appends
 * them. The first hasMore value fixes the layout: a two-column staggered grid or a three-column
 * grid. Its scroll callbacks, like the adapter's load-more listener, ask for the next page. Taps
 * unlock a coloring or toggle its collection state, and a long press starts a collection animation
 * tracked in CollectionRecordManager. That animation is closed by a touch outside its area or by a
 * CollectionEvent posted on EventBus2.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.sync.BaseBindingActivity
import app.sync.CollectionEvent
import app.sync.CollectionViewModel
import app.sync.ColoringSelection
import app.sync.DiscoveryType
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GalleryAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.sync.GalleryViewModel
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RecordType
import app.sync.SpaceItemDecoration
import app.sync.SyncDataHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityGalleryListBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GalleryListActivity :
    BaseBindingActivity<ActivityGalleryListBinding>(ActivityGalleryListBinding::inflate),
    OnItemChildClickListener,
    OnItemChildLongClickListener {

    /**
     * Created lazily on first use. onCellCreated gives each cell's background and ellipse views
     * the ids R.id.clickView and R.id.collectionView, so the child-click ids registered in
     * initView match views that exist in the cell.
     */
    private val adapter by lazy {
        GalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.clickView; it.ellipseView.id = R.id.collectionView } }
    }
    private val unlockViewModel: UnlockViewModel by viewModels()
    private val galleryViewModel: GalleryViewModel by viewModels()
    private val collectionViewModel: CollectionViewModel by viewModels()

    /**
     * NONE_DATA, END and ERROR turn load-more off, and ERROR also shows a toast. Any other code,
     * null included, turns it back on. Every branch calls loadMoreComplete, which clears the
     * loading flag that the scroll callbacks check before asking for another page.
     */
    private fun updateLoadMoreState(dataCode: String?) {
        if (dataCode == HomeViewModel.NONE_DATA || dataCode == HomeViewModel.END) {
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.loadMoreComplete()
        } else if (dataCode == HomeViewModel.ERROR) {
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.loadMoreComplete()
            ToastUtils.showShort(R.string.load_error)
        } else {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Null and every state other than StartLoading or LoadingSuc fall to the else branch, which
     * shows the error view with its retry button.
     */
    private fun showLoadingState(it: LoadState?) {
        when (it) {
            LoadState.StartLoading -> {
                binding.loadingGallery.root.visibility = View.VISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }

            LoadState.LoadingSuc -> {
                binding.loadingGallery.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }

            else -> {
                binding.loadingGallery.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the yearly and weekly gallery types send a click-tracking event; any other type unlocks
     * without tracking. After a successful unlock, the gems and unlock records are synced for the
     * current user.
     */
    private fun unlockColoring(entity: ColoringEntity) {
        val param: Map<String, Any> = mapOf("paint_id" to entity.coloringId)
        val galleryType = intent.getStringExtra("galleryType")
        if (galleryType == DiscoveryType.TYPE_YEAR_POPULAR.name) {
            EventTracker.trackClickView("yearlyranking", "paint_item", param)
        } else if (galleryType == DiscoveryType.TYPE_WEEK_HOT.name) {
            EventTracker.trackClickView("weeklyranking", "paint_item", param)
        }
        unlockViewModel.unlockWithClickGuard(
            context = this@GalleryListActivity,
            coloringEntity = entity,
            dailyTask = false,
            unlockSucFun = {
                SyncDataHelper.syncData(
                    types = arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD),
                    userId = UserSession.uid
                )
            },
            userId = UserSession.uid
        )
    }

    /**
     * While a collection animation is active (collectIndex >= 0), a finger-down outside
     * collectRect posts a CollectionEvent carrying the active position and page name. Because rawX
     * and rawY are compared, the rect must be in screen coordinates, and both edges count as
     * inside. The touch is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (CollectionRecordManager.collectIndex >= 0) {
                // 收藏动画的显示区域
                val rect = CollectionRecordManager.collectRect
                if (ev.rawY.toInt() in rect.top..rect.bottom
                    &&
                    ev.rawX.toInt() in rect.left..rect.right
                ) {
                    // 在收藏动画范围之内,不通知关闭收藏
                } else {
                    val event = CollectionEvent()
                    event.position = CollectionRecordManager.collectIndex
                    event.source = CollectionRecordManager.pageName
                    EventBus2.post(event)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Three-column grid with the small cell layout; chosen when hasMore is false.
     */
    private fun setupGridLayout() {
        adapter.useLargeLayout = false
        val layoutManager = object : GridLayoutManager(this, 3, VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Scroll callbacks can still arrive after the activity is destroyed, and
                // everything below touches the binding or the view model.
                if (isDestroyed) {
                    return
                }
                // When scrolling stops with the first item fully visible, the list is at the top,
                // so the bar shadow and top divider are hidden.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.viewBarShadow.visibility = View.INVISIBLE
                        binding.topDivider.alpha = 0f
                    } else {
                        binding.viewBarShadow.visibility = View.VISIBLE
                        binding.topDivider.alpha = 1f
                    }
                }
                // Image loading pauses only during a fling's settling phase and resumes for idle
                // or dragging.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.pause(this@GalleryListActivity)
                } else {
                    ImageLoader.resume(this@GalleryListActivity)
                }
                val lastVisibleItem = findLastCompletelyVisibleItemPosition()
                // Skips the check while a page request is in flight, so one scroll does not queue
                // duplicate loads.
                if (adapter.loadMoreModule.isLoading) {
                    return
                }
                // The load-more footer sits at position data.size, so this fires once the footer
                // is fully visible. For example, with 30 items the footer is at 30, and
                // lastVisibleItem 30 triggers the next page. A result of -1, meaning no item is
                // fully visible, never triggers.
                if (galleryViewModel.dataCode.value != HomeViewModel.END
                    &&
                    lastVisibleItem >= adapter.data.size
                ) {
                    adapter.loadMoreModule.loadMoreToLoading()
                    galleryViewModel.loadDataCodeDrawingList(mDataCode, UserSession.uid)
                }
            }

            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                val firstVisibleItemPositions = findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPositions != -1) {
                    if (firstVisibleItemPositions != 0) {
                        binding.viewBarShadow.visibility = View.VISIBLE
                    } else {
                        binding.viewBarShadow.visibility = View.INVISIBLE
                    }
                    return super.scrollVerticallyBy(dy, recycler, state)
                }
                return super.scrollVerticallyBy(dy, recycler, state)
            }
        }

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer and the empty state span all 3 columns; every coloring takes one.
                return if (adapter.data.isEmpty() || adapter.loadMoreModule.loadMoreViewPosition == position) 3 else 1
            }
        }

        // Set only from the hasMore observer, and that observer stops once a layout manager
        // exists, so this runs at most once.
        binding.recyclerView.layoutManager = layoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    /**
     * Two-column staggered layout with large cells, chosen when hasMore is true. Its scroll
     * handling mirrors the grid version but reads per-span position arrays.
     */
    private fun setupStaggeredLayout() {
        adapter.useLargeLayout = true
        val layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isDestroyed) {
                    return
                }
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.pause(this@GalleryListActivity)
                } else {
                    ImageLoader.resume(this@GalleryListActivity)
                }
                // Takes the last span's entry from the array, or 0 if the array is empty.
                val lastVisibleItem = findLastCompletelyVisibleItemPositions(null).lastOrNull() ?: 0
                if (adapter.loadMoreModule.isLoading) {
                    return
                }
                if (galleryViewModel.dataCode.value != HomeViewModel.END
                    &&
                    lastVisibleItem >= adapter.data.size
                ) {
                    adapter.loadMoreModule.loadMoreToLoading()
                    galleryViewModel.loadDataCodeDrawingList(mDataCode, UserSession.uid)
                }
            }

            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                // Uses the first span's entry; -1 means no item is fully visible, and the shadow
                // is then left unchanged.
                val firstVisibleItemPositions = findFirstCompletelyVisibleItemPositions(null).firstOrNull() ?: -1
                if (firstVisibleItemPositions != -1) {
                    if (firstVisibleItemPositions != 0) {
                        binding.viewBarShadow.visibility = View.VISIBLE
                    } else {
                        binding.viewBarShadow.visibility = View.INVISIBLE
                    }
                    return super.scrollVerticallyBy(dy, recycler, state)
                }
                return super.scrollVerticallyBy(dy, recycler, state)
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        // Item animations are disabled for the staggered grid instead of only change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Filled once in initView and reused by every page request, the retry button included.
     */
    private var mDataCode: String = ""
    /**
     * The cast yields null for non-coloring entries, and those are ignored. exl_root unlocks the
     * coloring, and collectionView toggles collection: the weekly type tags the change
     * "weeklyranking" and any other type "yearlyranking". clickView dismisses the long-press
     * animation on that cell.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val coloringEntity = adapter.data[position] as? ColoringEntity
        when (view.id) {
            R.id.exl_root -> {
                coloringEntity?.let {
                    unlockColoring(coloringEntity)
                }
            }

            R.id.collectionView -> {
                when (intent.getStringExtra("galleryType")) {
                    DiscoveryType.TYPE_WEEK_HOT.name -> {
                        coloringEntity?.let {
                            collectionViewModel.changeCollection(UserSession.uid, position, it, pageName = "weeklyranking")
                        }
                    }

                    else -> {
                        coloringEntity?.let {
                            collectionViewModel.changeCollection(UserSession.uid, position, it, pageName = "yearlyranking")
                        }
                    }
                }
            }

            R.id.clickView -> {
                // Payload 1 is the same restore payload that updateCollectionView sends; the
                // manager is then reset so a new long press can start.
                this.adapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
        }
    }

    /**
     * A null or empty title falls back to a ranking-specific message. Gallery types other than
     * yearly or weekly get an empty string.
     */
    private fun updateEmptyText(titleContent: String?) {
        binding.emptyText.text = if (TextUtils.isEmpty(titleContent)) {
            when (intent.getStringExtra("galleryType")) {
                DiscoveryType.TYPE_YEAR_POPULAR.name -> {
                    getString(R.string.no_yearly_ranking_before)
                }

                DiscoveryType.TYPE_WEEK_HOT.name -> {
                    getString(R.string.no_weekly_ranking_before)
                }

                else -> {
                    ""
                }
            }
        } else {
            titleContent
        }
    }

    /**
     * A new animation starts only when none is active. The page name passed here is the source
     * that updateCollectionView filters on. Returns true whether or not anything started.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // 如果没有收藏事件在执行
        if (CollectionRecordManager.collectIndex < 0) {
            // 执行收藏事件
            this.adapter.notifyItemChanged(position, 0)
            CollectionRecordManager.setCollectPosition(position, view, "GalleryListActivity")
        }
        return true
    }

    /**
     * Runs on every resume, so the login dialog group is offered again each time the screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
    }

    /**
     * Acts only on events whose source is this page, whose type is 1 and whose position lies
     * within the current data. Events arriving while the list is empty are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: CollectionEvent) {
        if (isActivityAlive()) {
            if (adapter.data.isEmpty()) {
                return
            }
            if (event.source == "GalleryListActivity" && event.position >= 0 && event.type == 1) {
                if (event.position < adapter.data.size) {
                    adapter.notifyItemChanged(event.position, 1) // 恢复状态
                    CollectionRecordManager.reset()
                }
            }
        }
    }

    /**
     * Finds the item by coloringId and ignores the event if it is not listed. Premium updates go
     * through updateItem with payload 100; all others replace the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        val position =
            adapter.data.indexOfFirst { it.coloringId == event.coloringEntity.coloringId }
        if (position != -1) {
            if(event.isPremium) {
                adapter.updateItem(position, event.coloringEntity, 100)
            } else {
                adapter.setData(position, event.coloringEntity)
            }
        }
    }

    /**
     * Reads the extras written by start, issues the first page request, wires the observers and
     * the adapter, and then sets up analytics. No layout manager is set here; the first hasMore
     * value creates it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataCode = intent.getStringExtra("dataCode") ?: ""
        val titleContent = intent.getStringExtra("titleContent") ?: ""

        galleryViewModel.loadDataCodeDrawingList(mDataCode, UserSession.uid) // 首次请求
        // Each emission is appended, so drawingList must carry only the newly loaded page.
        galleryViewModel.drawingList.observe(this) { addData ->
            adapter.addData(addData)
        }
        galleryViewModel.dataCode.observe(this) { dataCode ->
            updateLoadMoreState(dataCode)
        }

        galleryViewModel.loadState.observe(this) { state ->
            showLoadingState(state)
        }

        // Only the first hasMore value takes effect; later ones return early because a layout
        // manager is then set.
        galleryViewModel.hasMore.observe(this) { hasMore ->
            if (binding.recyclerView.layoutManager != null) {
                return@observe
            }

            binding.recyclerView.apply {
                val itemCount = itemDecorationCount
                if (itemCount != 0) {
                    for (i in 0 until itemCount) {
                        removeItemDecorationAt(i)
                    }
                }
                // true gives the staggered large-cell layout; false gives the three-column grid.
                if (hasMore) {
                    setupStaggeredLayout()
                } else {
                    setupGridLayout()
                }
                // Spacing is applied through SpaceItemDecoration, added after any existing
                // decorations are removed.
                val space = this@GalleryListActivity.resources.getDimension(R.dimen.dp5).toInt()
                addItemDecoration(
                    SpaceItemDecoration(
                        0,
                        0,
                        space
                    )
                )
            }

        }

        // The first element of the result is the item position; it is bounds-checked before the
        // payload-4 refresh.
        collectionViewModel.resultLiveData.observe(this) {
            val position = it.first
            if (position < adapter.data.size) {
                adapter.notifyItemChanged(position, 4)
            }
        }

        updateEmptyText(titleContent)
        when (intent.getStringExtra("galleryType")) {
            DiscoveryType.TYPE_YEAR_POPULAR.name -> {
                EventTracker.trackPageView("yearlyranking")
            }

            DiscoveryType.TYPE_WEEK_HOT.name -> {
                EventTracker.trackPageView("weeklyranking")
            }
        }

        // Load more has two triggers: this listener and the scroll callbacks. Both call
        // loadDataCodeDrawingList with the same mDataCode.
        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            galleryViewModel.loadDataCodeDrawingList(mDataCode, UserSession.uid)
        }

        // 设置点击事件监听
        adapter.apply {
            // These ids must match those assigned in onCellCreated and those handled in
            // onItemChildClick; only exl_root takes long clicks.
            addChildClickViewIds(
                R.id.exl_root,
                R.id.clickView,
                R.id.collectionView
            )
            setOnItemChildClickListener(this@GalleryListActivity)
            addChildLongClickViewIds(R.id.exl_root)
            setOnItemChildLongClickListener(this@GalleryListActivity)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Shows the retry button inside the error view. Retry reloads with the stored data code, and
     * the view whose id is R.id.backButton closes the screen.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.loadingError.networkErrorRetryButton.visibility = View.VISIBLE
        ViewArrayUtils.setClickListeners(
            arrayOf(
                binding.imageView,
                binding.loadingError.networkErrorRetryButton
            )
        ) { view ->
            when (view.id) {
                R.id.networkErrorRetryButton -> {
                    galleryViewModel.loadDataCodeDrawingList(mDataCode, UserSession.uid)
                }

                R.id.backButton -> finish()
            }
        }

    }

    override fun usesEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * The extra keys must match those read in initView, unlockColoring and updateEmptyText.
         * galleryType is compared against DiscoveryType names, so callers pass a constant's name.
         */
        fun Context.start(dataCode: String, galleryType: String, titleContent: String) {
            val intent = Intent(this, GalleryListActivity::class.java)
            intent.putExtra("dataCode", dataCode)
            intent.putExtra("galleryType", galleryType)
            intent.putExtra("titleContent", titleContent)
            startActivity(intent)
        }
    }
}
