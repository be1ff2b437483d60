/*
 * Shows one artist's group of coloring pages, identified by the "groupId" intent extra. initView
 * asks DiscoveryGroupDetailViewModel for the detail, and each emission goes through bindDetail. On
 * the first pass that builds a header (images, intro, progress, subscribe button) inside the
 * adapter, then sets the layout manager and loads the items. The list's accumulated scroll offset
 * fades in a compact toolbar copy of the name and progress. Long presses and taps share the
 * collection-menu state kept in CollectionRecordManager, and event-bus handlers refresh the
 * subscription state, close that menu and update items and progress. Subscription changes are
 * synced when the activity is destroyed.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityArtistBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserLoginHelper
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.CircleProgress
import com.ralrilor.game.pbn.widget.MaxHeightNestedScrollView
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import app.sync.EventBus2 as AppEventBus
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.CollectionEvent as CollectionUpdateEvent
import app.sync.CollectionViewModel
import app.sync.ColoringPageState
import app.sync.ColoringSelection
import app.sync.ContinueDialog
import app.sync.DateUtils as DateFormatUtils
import app.sync.DimenResolver
import app.sync.DiscoveryGroupDetailViewModel
import app.sync.EventTracker
import app.sync.SubscribeEvent as GroupSyncEvent
import app.sync.ImageLoader as ImageRequestManager
import app.sync.LoginFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.RecordType
import app.sync.SpaceItemDecoration as SpacingItemDecoration
import app.sync.isFilled
import app.sync.StageState
import app.sync.StateEvent
import app.sync.SubscribeDialog
import app.sync.SubscribeViewModel
import app.sync.SyncDataHelper
import app.sync.ThemeGalleryAdapter
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.loadImg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is itself the adapter's child click and long-click listener; bindDetail registers
 * it for both.
 */
class ArtistActivity : BaseBindingActivity<ActivityArtistBinding>(ActivityArtistBinding::inflate),
    OnItemChildClickListener, OnItemChildLongClickListener {
    /**
     * Read from the intent in initView, or empty when the extra is missing; reused for retry, the
     * subscription reload in syncState and the event posted in onDestroy.
     */
    private var groupId = ""
    /**
     * The header's count text and progress ring, captured in addHeader so updateProgress can
     * refresh them; while null, only the toolbar copies are updated.
     */
    private var headerCountView: TextView? = null
    private var headerProgress: CircleProgress? = null

    /**
     * A single adapter serves every detail emission; the hasHeaderLayout and hasFooterLayout
     * checks stop repeated binds from adding the header or footer twice.
     */
    private val adapter: ThemeGalleryAdapter by lazy {
        ThemeGalleryAdapter()
    }

    /**
     * Scroll offset at which the toolbar starts fading in; scrollRange is the distance over which
     * it goes from transparent to opaque.
     */
    private val scrollThreshold: Float by lazy {  resources.getDimension(2131165498) }
    private val scrollRange: Float by lazy {  resources.getDimension(2131166091) }

    /**
     * Taken from the intent (default false) and passed to getDetail on both the first load and a
     * retry.
     */
    private var fromUrlOpen = false

    companion object {
        /**
         * Sets only the "groupId" extra, so an activity opened this way always loads with
         * fromUrlOpen false.
         */
        fun Context.start(groupId: String) {
            val intent = Intent(this, ArtistActivity::class.java)
            intent.putExtra("groupId", groupId)
            startActivity(intent)
        }

        /**
         * On the JVM both start functions compile to start(Context, String); the rename keeps the
         * two signatures from clashing.
         */
        @JvmName("startFrom")
        fun start(context: Context, groupId: String) = context.start(groupId)
    }

    private val paintViewModel: UnlockViewModel by viewModels()
    private val artistViewModel: DiscoveryGroupDetailViewModel by viewModels()
    private val subscribeViewModel: SubscribeViewModel by viewModels()
    private val recordViewModel: CollectionViewModel by viewModels()
    /**
     * Running sum of every dy reported by the list's scroll listener, used as the list's vertical
     * offset for the toolbar fade.
     */
    private var scrollOffset = 0

    /**
     * Alpha is (offset - threshold) / range, clamped to at most 1 and zero below the threshold.
     * With a threshold of 100 and a range of 200, offset 200 gives 0.5, offset 500 gives 1.5
     * clipped to 1, and offset 50 gives 0. Once alpha passes 0.1, the avatar switches to the
     * second drawable.
     */
    private fun updateToolbarAlpha(offset: Int) {
        val value: Float = offset.toFloat()
        val alphaRatio = if (value >= scrollThreshold) {
            (value  - scrollThreshold) / scrollRange
        } else {
            0f
        }.let {
            if (it > 1f) 1f else it
        }
        binding.nameText.alpha = alphaRatio
        binding.dividerTop.alpha = alphaRatio
        binding.dividerBottom.alpha = alphaRatio
        binding.countText.alpha = alphaRatio
        binding.progress.alpha = alphaRatio
        if (alphaRatio > 0.1f) {
            binding.avatarImage.setImageResource(2131689969)
        } else {
            binding.avatarImage.setImageResource(2131689971)
        }
    }

    /**
     * StartLoading shows only the loading view and LoadingSuc hides both views; every other state
     * shows the network-error view.
     */
    private fun showLoadState(it: LoadState) {
        when (it) {
            LoadState.StartLoading -> {
                binding.loadingTheme.root.isVisible = true
                binding.networkError.root.isVisible = false
            }

            LoadState.LoadingSuc -> {
                binding.loadingTheme.root.isVisible = false
                binding.networkError.root.isVisible = false
            }

            else -> {
                binding.loadingTheme.root.isVisible = false
                binding.networkError.root.isVisible = true
            }
        }
    }

    /**
     * On ACTION_DOWN, while a collection menu is open (collectIndex >= 0), a touch outside
     * collectRect in raw screen coordinates posts a close event carrying the menu's index and page
     * name. Points on the rect's edges count as inside. The touch is always passed on to super
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val manager = CollectionRecordManager
            if (manager.collectIndex >= 0) {
                val visibleRect = manager.collectRect
                if (visibleRect.top > ev.rawY.toInt() || ev.rawY.toInt() > visibleRect.bottom || visibleRect.left > ev.rawX.toInt() || ev.rawX.toInt() > visibleRect.right) {
                    val event = CollectionUpdateEvent()
                    event.collectIndex = manager.collectIndex
                    event.pageName = manager.pageName
                    AppEventBus.post(event)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions here index the adapter's data, not its rows; items that are not ColoringEntity
        // are ignored.
        val entity = adapter.data[position] as? ColoringEntity ?: return
        when (view.id) {
            R.id.card_layout -> {
                // The completion callback syncs gem and unlock records for the current user; the
                // click is tracked whether or not the unlock goes ahead.
                paintViewModel.unlockWithClickGuard(this, entity, false, {
                    SyncDataHelper.syncData(
                        arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD),
                        UserSession.uid
                    )
                }, UserSession.uid)
                EventTracker.trackClickView(
                    "artist",
                    "paint_item",
                    mapOf("paint_id" to entity.coloringId),
                )
            }

            R.id.collection_top -> {
                // Adds the header count to turn the data index into an adapter row, so data item 0
                // with one header is row 1.
                recordViewModel.changeCollection(UserSession.uid, position + adapter.headerLayoutCount, entity, pageName = "artist")
            }

            R.id.collection_bottom -> {
                // Closes the item's collection menu with payload 1 and clears the shared menu
                // state, the same pair that updateCollectionView applies.
                this.adapter.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                CollectionRecordManager.reset()
            }
        }
    }

    /**
     * Opens a menu only when none is open, so a second long press while one is showing does
     * nothing. The page name recorded here must match the one updateCollectionView checks.
     * Returning true consumes the long press.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val realPosition = position + adapter.headerLayoutCount
        val manager = CollectionRecordManager
        if (manager.collectIndex < 0) {
            this.adapter.notifyItemChanged(realPosition, 0)
            manager.setCollectPosition(realPosition, view, "ArtistActivity")
        }
        return true
    }

    private fun bindHeader(headerView: View, it: ColoringPageState) {
        val headerTitle = headerView.findViewById<TextView>(R.id.title)
        val headerIntro = headerView.findViewById<MaxHeightNestedScrollView>(R.id.intro)
        val headDivider = headerView.findViewById<View>(R.id.header_divider)
        val headerArtist = headerView.findViewById<TextView>(R.id.artist)

        // The artist line shows the state's filter field and the title shows its cover field, as
        // the state type names them.
        headerArtist.text = it.filter
        headerTitle.text = it.cover

        // Lets the intro scroll inside the list without the list taking over the drag.
        headerIntro.setOnTouchListener { v, event -> interceptTouch(v, event) }

        headerIntro.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onHeaderScroll(headerIntro, headDivider, v)
        })

        val maxHeight =
            DimenResolver.getDimension(2131165432).toInt()
        headerIntro.setMaxHeight(maxHeight)

        // This is posted so the intro's height is read after layout.
        headerIntro.post {
            // Posted so the height is read after layout; the divider shows only when the intro has
            // been capped at its maximum height.
            headDivider.isVisible = headerIntro.height == maxHeight
        }
    }

    /**
     * Called once per header, because addHeader is guarded. In each subscribeState pair, second
     * drives the selected state and the label. The one-time dialog shows only when first is false
     * and second is true, and tracking happens only when first is true.
     */
    private fun bindSubscribeButton(headerView: View, it: ColoringPageState) {
        val subscribeButton = headerView.findViewById<TextView>(R.id.tv_subscribe)
        val detailId = it.title
        val strSub = getString(R.string.str_subscription)
        val strSubscribed = getString(R.string.str_subscribed)
        val subscribePair = subscribeViewModel.subscribeState
        subscribePair.observe(this) { resultPair ->
            val first = resultPair.first
            val second = resultPair.second
            subscribeButton.isSelected = second
            subscribeButton.text = if (second) strSubscribed else strSub
            if (!first && second) {
                val keyValueStore = KeyValueStore
                val key = "first_show_subs_dialog"
                // The stored flag defaults to true and is set to false right after the dialog is
                // shown, so the dialog appears at most once per install's store.
                val isFirstShowSubscriptionDialog = keyValueStore.getBoolean(key, true)
                if (isFirstShowSubscriptionDialog) {
                    val startDialog = ContinueDialog()
                    val bundle = Bundle()
                    // The dialog title is a formatted string that takes the artist name (filter).
                    val title = getString(2131952826, it.filter)
                    val content = getString(R.string.subs_artist_content)
                    bundle.putString("title", title)
                    bundle.putString("content", content)
                    startDialog.arguments = bundle
                    startDialog.show(supportFragmentManager, "")
                    keyValueStore.putBoolean(key, false)
                }
            }
            subscribeButton.isEnabled = true
            if (first) {
                trackSubscribe(detailId, second)
            }
        }
        // The button is disabled to block repeated taps. In the direct-change branch it is
        // re-enabled only by the next subscribeState emission; the dialog and login branches
        // re-enable it at once.
        subscribeButton.setOnClickListener { subscribeView ->
            subscribeView.isEnabled = false
            if (UserSession.hasAccessToken()) {
                val uid = UserSession.uid
                // Selected means currently subscribed, so the user must confirm in SubscribeDialog
                // first, and only result code 1 applies the change. changeSubscribe receives the
                // current state: true here and false in the other branch.
                if (subscribeView.isSelected) {
                    // unSub
                    val dialog = SubscribeDialog()
                    val bundle = Bundle()
                    bundle.putString("pageSource", "artist")
                    dialog.arguments = bundle
                    dialog.setResultListener(object : BaseDialogFragment.ResultListener {
                        override fun onResult(code: Int, state: String) {
                            if (code == 1) {
                                subscribeViewModel.changeSubscribe(true, uid, detailId, "artist")
                                // Marks that a change was requested, so onDestroy syncs
                                // subscription records.
                                subscriptionChanged = true
                            }
                        }
                    })
                    dialog.show(supportFragmentManager, "")
                    subscribeView.isEnabled = true
                } else {
                    subscribeViewModel.changeSubscribe(false, uid, detailId, "artist")
                    subscriptionChanged = true
                }
                // The subscribe click is tracked only for users with an access token.
                EventTracker.trackClick("artist", "subscribealbum")
            } else {
                // Without a token, the login dialog opens and its result goes to UserLoginHelper;
                // the subscribe action is not retried afterwards.
                val loginFragment: BaseDialogFragment = LoginFragment()
                loginFragment.setResultListener(object : BaseDialogFragment.ResultListener {
                    override fun onResult(code: Int, state: String) {
                        UserLoginHelper.onLoginResult(code)
                    }
                })
                loginFragment.show(supportFragmentManager, "")
                subscribeView.isEnabled = true
            }
        }
        // The initial state is loaded with the detail's title as the key.
        subscribeViewModel.loadSubscribeState(UserSession.uid, detailId)
    }

    /**
     * Builds the header on the first detail only; later emissions keep the existing header, images
     * and subscription observer. The background comes from subtitle and the avatar from the
     * group's artist icon, which may be null.
     */
    private fun addHeader(it: ColoringPageState) {
        if (!adapter.hasHeaderLayout()) {
            val headerView =
                LayoutInflater.from(this).inflate(2131558761, null)
            // 背景图片
            headerView.findViewById<ImageView>(R.id.iv_top_bg)
                .loadImg {
                    url(it.subtitle)
                }

            // 头像
            headerView.findViewById<ImageView>(R.id.iv_artist_avatar)
                .loadImg {
                    url(it.group?.artistIcon)
                }

            bindHeader(headerView, it)

            headerCountView = headerView.findViewById(R.id.tv_count)
            headerProgress = headerView.findViewById(R.id.cp_progress)
            val preInfix = getString(R.string.update_time)
            // The update-time label is built from startTime formatted as yyyy.MM.dd and prefixed
            // by the localized label.
            val endTimeFormat = DateFormatUtils.format(it.startTime, "yyyy.MM.dd")
            val endTimeContent = "${preInfix}: $endTimeFormat"

            val headerTime = headerView.findViewById<TextView>(R.id.txt_activity_end_time)
            headerTime.text = endTimeContent

            bindSubscribeButton(headerView, it)
            adapter.addHeaderView(headerView)
        }
    }

    /**
     * Runs on every detailLiveData emission, resetting decorations, layout manager, listeners and
     * list each time.
     */
    private fun bindDetail(it: ColoringPageState) {
        //设置头信息
        binding.nameText.text = it.filter
        addHeader(it)

        updateProgress(it)

        // Existing decorations are removed before one is added, so repeated binds don't stack
        // spacing.
        val decorations = binding.recyclerView.itemDecorationCount
        if (decorations != 0) {
            for (i in 0 until decorations) {
                binding.recyclerView.removeItemDecorationAt(i)
            }
        }

        // A 3-column grid is the default and is replaced by a 2-column staggered layout when
        // isMixMode is true. Both pause image requests during a fling.
        var gridManager: RecyclerView.LayoutManager =
            object : GridLayoutManager(this@ArtistActivity, 3, RecyclerView.VERTICAL, false) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (this@ArtistActivity.isDestroyed) return
                    // Image requests pause during a fling
                    // and resume on drag or idle. The isDestroyed check keeps requests from being
                    // touched after teardown.
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageRequestManager.pauseRequests(this@ArtistActivity)
                    } else {
                        ImageRequestManager.resumeRequests(this@ArtistActivity)
                    }
                }
            }
        val isCompact = it.isMixMode

        adapter.compact = isCompact
        if (isCompact) {
            gridManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (this@ArtistActivity.isDestroyed) return
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageRequestManager.pauseRequests(this@ArtistActivity)
                    } else {
                        ImageRequestManager.resumeRequests(this@ArtistActivity)
                    }
                }
            }
            // In staggered mode, item animations are dropped and the size is fixed. In grid mode
            // only change animations are turned off, so payload refreshes redraw without a
            // cross-fade.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setHasFixedSize(true)
        } else {
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding.recyclerView.layoutManager = gridManager
        val padding = resources.getDimension(2131165442).toInt()
        val halfPadding = resources.getDimension(2131165730).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(halfPadding, 0, 0, padding))

        // An empty view of fixed height serves as bottom spacing, added once.
        if (!adapter.hasFooterLayout()) {
            val footerHeight = resources.getDimension(2131166096).toInt()
            val placeHolder = View(this)
            placeHolder.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight)
            adapter.addFooterView(placeHolder)
        }

        // All three child ids get click handling, and only the card gets long-click handling.
        adapter.addChildClickViewIds(R.id.card_layout, R.id.collection_bottom, R.id.collection_top)
        adapter.setOnItemChildClickListener(this@ArtistActivity)
        adapter.addChildLongClickViewIds(R.id.card_layout)
        adapter.setOnItemChildLongClickListener(this@ArtistActivity)

        binding.recyclerView.adapter = adapter
        // The list shows mixItems; updateProgress measures items against this list.
        adapter.setList(
            it.mixItems
        )

        // Feeds the accumulated offset to updateToolbarAlpha on every scroll step.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                updateToolbarAlpha(scrollOffset)
            }
        })
    }

    /**
     * Set only when a subscription change is requested, and read in onDestroy.
     */
    private var subscriptionChanged = false
    /**
     * Observers are attached before getDetail starts, so status and detail emissions from the
     * first load are caught. Collection results refresh the row named by the pair's first value
     * with payload 4.
     */
    override fun initView(savedInstanceState: Bundle?) {
        groupId = intent.getStringExtra("groupId") ?: ""
        fromUrlOpen = intent.getBooleanExtra("fromUrlOpen", false)
        val viewModel = artistViewModel
        viewModel.statusLiveData.observe(this) { showLoadState(it) }

        val detailLiveData = viewModel.detailLiveData
        detailLiveData.observe(this) { bindDetail(it) }
        viewModel.getDetail(groupId, fromUrlOpen, "artist")
        val entityLiveData = recordViewModel.resultLiveData
        entityLiveData.observe(this) { entityPair ->
            adapter.notifyItemChanged(entityPair.first, 4)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The retry button is forced visible. The avatar image acts as the back button, and retry
        // repeats the initial load with the same arguments.
        binding.networkError.tvRetry.isVisible = true
        ViewArrayUtils.setOnClickListeners(arrayOf<View>(binding.avatarImage, binding.networkError.tvRetry)
        ) {
            when (it.id) {
                binding.avatarImage.id -> finish()
                R.id.tv_retry -> {
                    artistViewModel.getDetail(groupId, fromUrlOpen, "artist")
                }
            }
        }
    }

    // 订阅记录同步成功后刷新订阅状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(syncEvent: StateEvent) {
        // Only successful syncs of subscription records trigger a reload, and only while the
        // activity is alive; this reload is keyed by groupId.
        if (syncEvent.state == StageState.STATE_SUC && syncEvent.type == RecordType.TYPE_SUBSCRIBE_RECORD) {
            if (isActivityAlive()) {
                subscribeViewModel.loadSubscribeState(UserSession.uid, groupId)
            }
        }
    }

    /**
     * Sends a page event with the album id and the subscription state from the latest
     * subscribeState pair.
     */
    private fun trackSubscribe(detailId: String, second: Boolean) {
        val params = mapOf(
            "album_id" to detailId,
            "user_subscribe" to second
        )
        EventTracker.trackPage("artist", params = params)
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    /**
     * Progress is filled items over all mixItems. For example, 3 of 12 gives "(3/12)" and 25
     * percent. Header views are updated only once addHeader has run.
     */
    private fun updateProgress(it: ColoringPageState) {
        val size = it.items.size
        val mixSize = it.mixItems.size
        val text = "(${size}/${mixSize})"
        val progress = size * 100f / mixSize
        headerCountView?.text = text
        headerProgress?.setPercentage(progress)
        binding.countText.text = text
        binding.progress.setPercentage(progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: CollectionUpdateEvent) {
        // Only events tagged with the same page name passed to showCollectMenu, with type 1 and an
        // adapter position within the rows (data size plus header), are handled.
        if (isActivityAlive() && adapter.data.isNotEmpty() && event.pageName == "ArtistActivity" && event.collectIndex >= 0 && event.type == 1 && event.collectIndex < adapter.data.size + adapter.headerLayoutCount) {
            // Same payload and reset as the collection_bottom click.
            adapter.notifyItemChanged(event.collectIndex, 1)
            CollectionRecordManager.reset()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        val array = adapter.data
        // Finds the changed entity by coloringId. Premium entries are updated with payload 100,
        // the others are replaced outright, and entities not in the list are skipped.
        val index = array.indexOfFirst { it.coloringId == event.coloringEntity.coloringId }
        if (index != -1) {
            if (event.isPremium) {
                adapter.updateItem(index, event.coloringEntity, 100)
            } else {
                adapter.setData(index, event.coloringEntity)
            }
        }
        val list = adapter.data
        // Progress is recounted from the adapter's data even when no item matched.
        val filledList = list.filter {
            it.isFilled()
        }
        // The current detail value is changed in place without being posted again, so bindDetail
        // does not rerun; only the progress views are refreshed.
        artistViewModel.detailLiveData.value?.let {
            it.items = filledList.toMutableList()
            updateProgress(it)
        }
    }

    /**
     * While a move is in progress, the parent is asked not to intercept, so the intro scrolls
     * instead of the list; up or cancel hands control back. Returning false leaves the scroll view
     * to handle the event itself.
     */
    private fun interceptTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun onHeaderScroll(
        headerIntro: MaxHeightNestedScrollView,
        headDivider: View,
        v: NestedScrollView
    ) {
        // The divider shows while the intro can still scroll down and hides once its end is
        // reached.
        if (!headerIntro.canScrollVertically(1)) {
            headDivider.isVisible = false
        } else {
            headDivider.isVisible = true
        }
    }

    private fun updateHeaderVisibility(headDivider: View, maxHeight: Int) {
        if (headDivider.height != maxHeight) {
            headDivider.isVisible = false
        } else {
            headDivider.isVisible = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if a change was requested during this visit: subscription records are synced
        // for the current user, and a GroupSyncEvent carrying groupId is posted.
        if (subscriptionChanged) {
            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_SUBSCRIBE_RECORD), UserSession.uid)
            AppEventBus.post(GroupSyncEvent(groupId))
        }
    }

}
