/*
 * Shows the user's collected colorings in a two-column staggered grid and, when that collection is
 * empty, a list of recommended unfilled colorings instead. CollectionViewModel live data feeds
 * collectionAdapter, and HotRankViewModel feeds recommendAdapter only when showRecommend runs
 * after an empty collection emission. Item clicks on either list open a coloring through
 * UnlockViewModel, toggle collection through changeCollection, or reset CollectionRecordManager,
 * and long clicks record one position there. Bus subscribers reload or patch the lists, and a
 * collection or coloring event that arrives while the fragment is not resumed is kept in a pending
 * field and replayed from onResume.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.sync.EventTracker as Analytics
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter as BaseBindingAdapter
import app.sync.BaseBindingFragment2
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.CollectionEvent as CollectionUpdateEvent
import app.sync.CollectionViewModel
import app.sync.ColoringSelection
import app.sync.GalleryAdapter
import app.sync.Marker as GifUpdateEvent
import app.sync.HomeGalleryAdapter
import app.sync.HotRankViewModel
import app.sync.ImageLoader
import app.sync.LoginStateEvent
import app.sync.EventBus2
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RecordType
import app.sync.OpenGalleryEvent
import app.sync.RefreshEvent
import app.sync.SpaceItemDecoration as SpacingItemDecoration
import app.sync.StageState
import app.sync.StateEvent
import app.sync.SyncDataHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.isFilled
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentCollectionBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment serves as the child click and long-click listener only for recommendAdapter;
 * collectionAdapter gets its own lambdas in setupCollectionList, so the two lists can pass
 * different tags and names to the shared managers.
 */
class CollectionFragment : BaseBindingFragment2<FragmentCollectionBinding>(FragmentCollectionBinding::inflate),
    OnItemChildClickListener, OnItemChildLongClickListener {

    private val collectionViewModel: CollectionViewModel by viewModels()
    private val recommendViewModel: HotRankViewModel by viewModels()
    private val purchaseViewModel: UnlockViewModel by activityViewModels()
    /**
     * Each created cell has its background and ellipse views re-tagged with R.id.unpin and
     * R.id.collection, so clicks on them fall into those branches of the click handlers once the
     * ids are registered as child click ids.
     */
    private val collectionAdapter: HomeGalleryAdapter by lazy { HomeGalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.unpin; it.ellipseView.id = R.id.collection } } }

    private val recommendAdapter: GalleryAdapter by lazy { GalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.unpin; it.ellipseView.id = R.id.collection } } }
    /**
     * Holds the latest coloring event received while not resumed; a newer one overwrites it, and
     * updateColoringEvent clears it once it has been applied.
     */
    private var pendingColoringEvent: ColoringSelection? = null
    /**
     * Holds the latest collection event received while not resumed; only the last one survives,
     * and onResume clears it after replaying.
     */
    private var pendingCollectionEvent: CollectionUpdateEvent? = null
    override fun shouldRetainState(): Boolean {
        return true
    }

    private fun addItemSpacing(view: RecyclerView) {
        // getDimension returns pixels as a float; toInt truncates, so a value of 42.75 px becomes
        // 42 px of spacing.
        val padding = resources.getDimension(R.dimen.sp_16).toInt()
        view.addItemDecoration(SpacingItemDecoration(0, 0, padding))
    }

    override fun initData() {
        // The initial load uses the uid from page setup, while any recommend load started by this
        // observer reads the current uid.
        val uid = UserSession.uid
        // An empty emission switches to the recommendation layout, and a non-empty one hides it
        // with INVISIBLE; in both cases the adapter receives the list, so an empty emission also
        // clears the grid.
        collectionViewModel.collectionLiveData.observe(this) {
            if (it.isEmpty()) {
                showRecommend(UserSession.uid)
            } else {
                binding.layoutRecommend.root.visibility = View.INVISIBLE
            }
            collectionAdapter.setList(it)
        }
        // The pair carries an item position and the name of the adapter it belongs to; these names
        // must match the strings the click handlers pass to changeCollection, and payload 4
        // triggers a partial rebind of that one cell.
        collectionViewModel.resultLiveData.observe(this) {
            val target: RecyclerView.Adapter<*>? = when {
                it.second == "collectionAdapter" -> collectionAdapter
                it.second == "galleryAdapter" -> recommendAdapter
                else -> null
            }
            target?.notifyItemChanged(it.first, 4)

        }
        collectionViewModel.entityLiveData.observe(this) {
            // Re-sets the adapter from the live data's current value rather than from this
            // emission, then hides the recommendation layout.
            collectionAdapter.setList(collectionViewModel.collectionLiveData.value)
            collectionAdapter.notifyDataSetChanged()
            binding.layoutRecommend.root.visibility = View.INVISIBLE
        }
        // The observers are attached before the load starts, so the first result reaches them; the
        // list views are then configured and bound to collectionAdapter.
        collectionViewModel.loadCollectionList(uid)
        setupCollectionList()
    }

    private fun openColoring(it: ColoringEntity) {
        // Nothing happens once the fragment has no activity; the callback syncs gem and unlock
        // records for whichever uid is current when it runs.
        activity?.let { context ->
            purchaseViewModel.unlockWithClickGuard(
                context,
                it,
                false,
                { SyncDataHelper.syncData(arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD), UserSession.uid) },
                UserSession.uid
            )
        }
    }

    /**
     * Can run many times, on each empty emission and after the last item is removed, so it relies
     * on setupRecommendList returning early and removes earlier observers to keep only one.
     */
    private fun showRecommend(uid: String) {
        setupRecommendList()
        binding.layoutRecommend.run {
            emptyImage.setImageResource(R.drawable.empty_collection)
            emptyText.text = getString(R.string.mine_collection_empty)
            root.visibility = View.VISIBLE
            emptyAction.visibility = View.VISIBLE
            emptyAction.setOnClickListener { onEmptyActionClick(it) }
        }
        recommendViewModel.recommendLiveData.removeObservers(this)
        recommendViewModel.recommendLiveData.observe(this) { list ->
            binding.layoutRecommend.skeletonGallery.root.visibility = View.GONE

            // Only unfilled items are shown; for example, 10 recommendations with 3 already filled
            // leave 7 in the list.
            val recommendList = mutableListOf<ColoringEntity>()
            for (item in list) {
                if (!item.isFilled()) {
                    recommendList.add(item)
                }
            }
            // This runs on every recommendation emission, so the click ids, listeners and adapter
            // binding are set again each time before the new list is applied.
            recommendAdapter.run {
                addChildClickViewIds(R.id.exl_root, R.id.unpin, R.id.collection)
                addChildLongClickViewIds(R.id.exl_root)
                setOnItemChildClickListener(this@CollectionFragment)
                setOnItemChildLongClickListener(this@CollectionFragment)
            }
            binding.layoutRecommend.rvRecommend.adapter = recommendAdapter
            recommendAdapter.setList(recommendList)
        }
        recommendViewModel.getRecommendData(uid)
    }

    /**
     * The clicked view is unused; the button only posts an OpenGalleryEvent on the bus.
     */
    private fun onEmptyActionClick(view: View) {
        EventBus2.post(OpenGalleryEvent())
    }

    /**
     * Handles child clicks from the recommendation list; the root click casts without checking,
     * while the collection toggle uses a safe cast and passes "galleryAdapter", which the
     * resultLiveData observer maps back to recommendAdapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        when (id) {
            R.id.exl_root ->
                openColoring(adapter.data[position] as ColoringEntity)

            R.id.collection -> {
                (adapter.data[position] as? ColoringEntity)?.let {
                    collectionViewModel.changeCollection(
                        UserSession.uid, position, it, "galleryAdapter", "mywork"
                    )
                }
            }

            // Payload 1 asks the cell to rebind its partial state before the manager's recorded
            // position is cleared.
            R.id.unpin -> {
                recommendAdapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
        }
    }


    /**
     * Clears all decorations so that running setup again on the same view does not stack spacing
     * decorations.
     */
    private fun removeItemDecorations(view: RecyclerView) {
        val decorations = view.itemDecorationCount
        if (decorations != 0) {
            // Removed from the end so the remaining indices stay valid
            for (d in decorations - 1 downTo 0) {
                view.removeItemDecorationAt(d)
            }
        }
    }

    private fun setupRecommendList() {
        // A set layout manager marks the list as already configured, so later calls from
        // showRecommend leave it alone.
        if (binding.layoutRecommend.rvRecommend.layoutManager != null) {
            return
        }
        binding.layoutRecommend.rvRecommend.apply {
            removeItemDecorations(this)
            recommendAdapter.useLargeLayout = true

            // The scroll callback lives on the layout manager here; image loading is paused only
            // while settling and resumed on idle or dragging, and only while the fragment is
            // resumed.
            layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (!isResumed) {
                        return
                    }
                    // Image loading is paused while the list is flinging
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        this@CollectionFragment.context?.apply { ImageLoader.pause(this) }
                    } else {
                        this@CollectionFragment.context?.apply { ImageLoader.resume(this) }
                    }
                }
            }

            // With no item animator, payload updates such as the collect highlight redraw in place
            // without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            addItemSpacing(this)
        }
    }

    private fun setupCollectionList() {
        // Unlike the recommendation list, this has no early return, so it reconfigures the view on
        // every initData call; removing decorations first keeps the spacing single.
        binding.rvCollection.apply {
            removeItemDecorations(this)
            layoutManager = StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL)
            itemAnimator = null
            setHasFixedSize(true)
            addItemSpacing(this)
        }
        binding.rvCollection.adapter = collectionAdapter
        collectionAdapter.run {
            addChildClickViewIds(R.id.exl_root, R.id.unpin, R.id.collection)
            addChildLongClickViewIds(R.id.exl_root)
            setOnItemChildClickListener { adapter, view, position ->
                val id = view.id
                when (id) {
                    R.id.exl_root -> {
                        openColoring(adapter.data[position] as ColoringEntity)
                        // An analytics event is logged only for opens from the collection list,
                        // not for the recommendation list.
                        Analytics.logEvent("mywork", "liked_item")
                    }

                    R.id.collection -> {
                        (adapter.data[position] as? ColoringEntity)?.let {
                            collectionViewModel.changeCollection(
                                UserSession.uid, position, it, "collectionAdapter", "mywork"
                            )
                        }
                    }

                    R.id.unpin -> {
                        collectionAdapter.notifyItemChanged(position, 1)
                        CollectionRecordManager.reset()
                    }
                }
            }
            // A long press records a position only when CollectionRecordManager holds none (index
            // below zero); payload 0 marks the cell, and the tag "CollectionFragment" is the one
            // updateCollectionView uses to find this adapter again. Returning true consumes the
            // press.
            setOnItemChildLongClickListener { adapter, view, position ->
                if (adapter.data[position] is ColoringEntity) {
                    if (CollectionRecordManager.collectIndex < 0) {
                        adapter.notifyItemChanged(position, 0)
                        CollectionRecordManager.setCollectPosition(position, view, "CollectionFragment")
                    }
                }
                true
            }
        }

        // The collection list pauses image loading through a scroll listener rather than a layout
        // manager override, with the same settling rule and resumed check.
        binding.rvCollection.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                if (!isResumed) {
                    return
                }
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.apply { ImageLoader.pause(this) }
                } else {
                    context?.apply { ImageLoader.resume(this) }
                }
            }
        })
    }

    private fun reloadCollection() {
        collectionViewModel.loadCollectionList(UserSession.uid)
    }

    /**
     * Same rule as the collection list's long press, but the tag "CollectionRecommend" routes the
     * later update back to recommendAdapter.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (adapter.data[position] is ColoringEntity) {
                if (CollectionRecordManager.collectIndex < 0) {
                    recommendAdapter.notifyItemChanged(position, 0)
                    CollectionRecordManager.setCollectPosition(position, view, "CollectionRecommend")
                }
            }
        return true
    }

    /**
     * Both subscribers share the name loginState, and the bus tells them apart by parameter type;
     * a refresh reloads the collection only while resumed and is otherwise dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(refreshEvent: RefreshEvent) {
        if (isResumed) {
            reloadCollection()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        // Logout events are ignored; only a login while resumed reloads the list.
        if (isResumed && !loginState.isLogout) {
            reloadCollection()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        if (isResumed && event.pageTopEventType == PageTopEventType.MINE) {
            binding.rvCollection.run {
                if ((adapter?.itemCount?:0) > 0) {
                    scrollToPosition(0)
                }
            }
            binding.layoutRecommend.run {
                if (root.visibility == View.VISIBLE) {
                    rvRecommend.run {
                        if ((adapter?.itemCount?:0) > 0) {
                            scrollToPosition(0)
                        }
                    }
                    if (root.scrollY != 0) {
                        root.scrollTo(0, 0)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The coloring event is replayed first; updateColoringEvent clears its own pending field
        // because the fragment is now resumed.
        val coloringEvent = pendingColoringEvent
        if (coloringEvent != null) {
            updateColoringEvent(coloringEvent)
        }
        val collectionEvent = pendingCollectionEvent
        if (collectionEvent != null) {
            updateCollectionView(collectionEvent)
            pendingCollectionEvent = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(syncEvent: StateEvent) {
        // Only a successful sync of collection records triggers a reload.
        if (syncEvent.stage == StageState.STATE_SUC) {
            if (syncEvent.recordType == RecordType.TYPE_COLLECTION_RECORD) {
                reloadCollection()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: CollectionUpdateEvent) {
        if (!isAlive) {
            return
        }
        // Type 1 clears a highlight on the adapter named by the tag; the position must lie inside
        // that adapter's data, so position 5 on a three-item list is ignored. This type returns
        // early and is never deferred.
        if (event.eventType == 1) {
            val target: BaseBindingAdapter<ColoringEntity, *>? = when (event.tag) {
                "CollectionFragment" -> collectionAdapter
                "CollectionRecommend" -> recommendAdapter
                else -> null
            }
            if (target != null && target.data.isNotEmpty() && event.position >= 0 && event.position < target.data.size) {
                target.notifyItemChanged(event.position, 1)
                CollectionRecordManager.reset()
            }
            return
        }
        // Type 3 removes every entry with the coloring id from the live data's list when it is
        // mutable, in place and without notifying observers, then removes only the first match
        // from the adapter; an empty adapter brings back the recommendation layout.
        if (event.eventType == 3) {
            CollectionRecordManager.reset()
            (collectionViewModel.collectionLiveData.value as? MutableList)?.run {
                val innerIt = this.iterator()
                while (innerIt.hasNext()) {
                    if (innerIt.next().coloringId == event.coloringId) {
                        innerIt.remove()
                    }
                }
            }
            val index = collectionAdapter.data.indexOfFirst { it.coloringId == event.coloringId }
            if (index != -1) {
                collectionAdapter.data.removeAt(index)
                collectionAdapter.notifyItemRemoved(index)
            }
            if (collectionAdapter.data.isEmpty()) {
                showRecommend(UserSession.uid)
            }
        }

        // Types other than 1 are stored when not resumed; a replayed type 3 repeats its removal,
        // which then finds no adapter item.
        if (!isResumed) {
            pendingCollectionEvent = event
            return
        }

        // Type 2 reloads the collection only once resumed.
        if (event.eventType == 2) {
            collectionViewModel.loadCollectionList(UserSession.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(coloringEvent: ColoringSelection) {
        // The entity is handed to the view model before the resumed check, so it is stored even
        // when the view update is deferred.
        collectionViewModel.putEntity(coloringEvent.coloringEntity)
        if (!isResumed) {
            pendingColoringEvent = coloringEvent
            return
        }
        // A non-empty collection means the collection grid is showing, so that adapter is patched;
        // otherwise the recommendation list is patched. Premium events go through the adapter's
        // update method with 100, and others replace the item outright.
        if (!collectionViewModel.collectionLiveData.value.isNullOrEmpty()) {
            collectionViewModel.updateMapData()
            val index = collectionAdapter.data.indexOfFirst {
                it.coloringId == coloringEvent.coloringEntity.coloringId
            }
            if (index >= 0) {
                if (coloringEvent.isPremium) {
                    collectionAdapter.updateItemAt(index, coloringEvent.coloringEntity, 100)
                } else {
                    collectionAdapter.setData(index, coloringEvent.coloringEntity)
                }
            }
        } else {
            recommendViewModel.applyRecordMap()
            val index = recommendAdapter.data.indexOfFirst {
                it.coloringId == coloringEvent.coloringEntity.coloringId
            }
            if (index >= 0) {
                if (coloringEvent.isPremium) {
                    recommendAdapter.updateItem(index, coloringEvent.coloringEntity, 100)
                } else {
                    recommendAdapter.setData(index, coloringEvent.coloringEntity)
                }
            }
        }
        pendingColoringEvent = null
    }

    /**
     * Redraws whichever list is in use, the recommendation list when the collection is empty;
     * events arriving while not resumed are dropped rather than deferred.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGifEvent(it: GifUpdateEvent) {
        if (!isResumed) {
            return
        }
        if (collectionAdapter.data.isEmpty()) {
            recommendAdapter.notifyDataSetChanged()
        } else {
            collectionAdapter.notifyDataSetChanged()
        }
    }

}
