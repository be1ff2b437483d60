/*
 * Shows one themed album of coloring pages as a header plus a grid, and lets the user subscribe,
 * buy the whole album with stones, open or unlock single pages and mark pages as collected.
 * initView reads the intent extras and observes DiscoveryGroupDetailViewModel. Each detail result
 * runs applyDetail, which builds the header once, picks a grid or staggered layout and fills the
 * adapter, while the price bar and loading overlays follow the same view model. Subscription state
 * flows from SubscribeViewModel into the header. Unlock results from UnlockViewModel are written
 * back into the detail LiveData value. EventBus handlers keep rows and progress in step with sync
 * results, the long-press record in CollectionRecordManager and page changes made on other
 * screens.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync.SubscribeEvent as AlbumChangedEvent
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.CollectionEvent
import app.sync.CollectionViewModel
import app.sync.ColoringPageState
import app.sync.ColoringSelection
import app.sync.ContinueDialog
import app.sync.DateUtils as DateFormatUtils
import app.sync.DimenResolver
import app.sync.DiscoveryGroupDetailViewModel
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.SpaceItemDecoration as GridSpaceItemDecoration
import app.sync.ImageLoader
import app.sync.LoginFragment as LoginDialog
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.PaintingAdPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RecordType
import app.sync.ResourceStringProvider
import app.sync.StageState
import app.sync.StateEvent
import app.sync.StoneChangeCallback
import app.sync.StopwatchTimer
import app.sync.SubscribeViewModel
import app.sync.SyncDataHelper
import app.sync.ThemeGalleryAdapter
import app.sync.UnLockHelper
import app.sync.UnlockViewModel
import app.sync.SubscribeDialog as UnsubscribeDialog
import app.sync.UserSession
import app.sync.isFilled
import app.sync.loadImg
import app.sync.setOnClickListeners
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityFeatureThemeBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserLoginHelper as LoginHelper
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse
import com.ralrilor.game.pbn.widget.CircleProgress
import com.ralrilor.game.pbn.widget.MaxHeightNestedScrollView
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Given to the base activity so it can create the view binding; invoke only forwards the
 * LayoutInflater to the generated inflate.
 */
private object BindingInflater : (LayoutInflater) -> ActivityFeatureThemeBinding {
    override fun invoke(p1: LayoutInflater): ActivityFeatureThemeBinding {
        return ActivityFeatureThemeBinding.inflate(p1)
    }
}

/**
 * Implements the adapter's child click and long-click listeners, so taps and long presses on
 * registered row views come back to this activity.
 */
class FeatureThemeActivity : BaseBindingActivity<ActivityFeatureThemeBinding>(BindingInflater),
    OnItemChildClickListener, OnItemChildLongClickListener {
    /**
     * One adapter for the activity's lifetime. Header and footer are added to it only once,
     * guarded by hasHeaderLayout and hasFooterLayout.
     */
    private val albumAdapter by lazy { ThemeGalleryAdapter() }

    private val unlockViewModel by viewModels<UnlockViewModel>()

    private val detailViewModel by viewModels<DiscoveryGroupDetailViewModel>()

    private val subscribeViewModel by viewModels<SubscribeViewModel>()

    private val coloringViewModel by viewModels<CollectionViewModel>()

    /**
     * Read from the intent in initView, or empty when the extra is missing. It is used to reload
     * the detail, buy the album, reload subscription state after a sync and in the event posted on
     * destroy.
     */
    private var groupId: String = ""

    /**
     * Price last shown on the buy bar, set by updatePriceDisplay; the buy button charges exactly
     * this value.
     */
    private var currentPrice: Int = 0

    /**
     * Percent of the full price the user pays, taken from each detail result; 100 means no
     * discount.
     */
    private var discount: Int = 100

    private var albumId: String = ""
    /**
     * When true, the album-view event reports page_source as "url" instead of pageSource.
     */
    private var fromUrlOpen: Boolean = false
    private var selectedEntity: ColoringEntity? = null
    /**
     * Set after a successful album purchase; onColoringClicked ignores taps within 500 ms of it.
     */
    private var lastUnlockTime: Long = 0
    private var pageSource: String = ""
    /**
     * Captured from the header when it is inflated and null before that, so updateProgress uses
     * safe calls on these two.
     */
    private var headerCountText: TextView? = null
    private var headerProgress: CircleProgress? = null
    /**
     * Running sum of every dy reported by listScrollListener, used as the list's scroll distance
     * for the title fade.
     */
    private var scrollOffset: Int = 0

    /**
     * Set when a subscribe or unsubscribe request is sent; onDestroy then syncs subscribe records
     * and posts an album change event.
     */
    private var subscribeChanged: Boolean = false

    /**
     * Scroll distance at which the title bar starts to fade in.
     */
    private val headerFadeStart by lazy { resources.getDimension(R.dimen.px300) }

    /**
     * Extra scroll distance over which the title bar goes from fully transparent to opaque.
     */
    private val headerFadeRange by lazy { resources.getDimension(R.dimen.px445) }

    /**
     * Kept as one instance so applyDetail can remove and re-add it without registering it twice.
     */
    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            applyScrollOffset(scrollOffset)
        }
    }

    /**
     * Set to "album" when the detail has a price above 0 and to "freealbum" otherwise; passed to
     * FillColorActivity and to the unlock calls.
     */
    private var unlockSource: String = ""

    companion object {
        /**
         * Puts the two extras that initView reads. fromUrlOpen is not set here, so it stays false
         * for launches made through this function.
         */
        fun Context.start(groupId: String, pageSource: String) {
            val intent = Intent(this, FeatureThemeActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("pageSource", pageSource)
            startActivity(intent)
        }

        /**
         * Both start functions compile to the same JVM signature, because the extension receiver
         * becomes the first parameter, so this one gets another JVM name; Kotlin callers still
         * write start.
         */
        @JvmName("startFrom")
        fun start(context: Context, groupId: String, pageSource: String) = context.start(groupId, pageSource)
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    /**
     * Reads the extras and wires the observers. detailLiveData carries the full album and rebuilds
     * the list, groupLiveData only refreshes price and rows, and statusLiveData drives the loading
     * and error overlays.
     */
    override fun initView(savedInstanceState: Bundle?) {
        currentPrice = 0
        groupId = intent.getStringExtra("groupId") ?: ""
        fromUrlOpen = intent.getBooleanExtra("fromUrlOpen", false)
        pageSource = intent.getStringExtra("pageSource") ?: ""
        detailViewModel.detailLiveData.observe(this) { item ->
            discount = item.discount
            // Discount and unlockSource are set before the price update, because
            // updatePriceDisplay reads discount.
            unlockSource = if (item.price > 0) "album" else "freealbum"
            updatePriceDisplay(item.price, item.hasDiscount, item.isUnlocked)
            applyDetail(item)
        }
        detailViewModel.groupLiveData.observe(this) { item ->
            updatePriceDisplay(item.price, item.hasDiscount, item.isUnlocked)
            // Redraws every row without replacing the list.
            albumAdapter.notifyDataSetChanged()
        }
        detailViewModel.statusLiveData.observe(this) {
            applyLoadingStateOf(it)
        }
        // The retry button in onViewReady repeats this same request.
        detailViewModel.getDetail(groupId, fromUrlOpen, "album")
        coloringViewModel.resultLiveData.observe(this) {
            // The first value is an adapter position, already offset by the header count in
            // onItemChildClick; payload 4 asks the adapter for a partial rebind of that row.
            albumAdapter.notifyItemChanged(it.first.toInt(), 4)
        }
    }

    /**
     * Inflates the header only the first time. Later detail results do not rebind the cover, name,
     * description or subscribe views. Its count and progress views are kept for updateProgress.
     */
    private fun addHeaderView(item: ColoringPageState) {
        if (!albumAdapter.hasHeaderLayout()) {
            val headerView = LayoutInflater.from(this@FeatureThemeActivity).inflate(R.layout.item_album_header, null)
            headerView.findViewById<ImageView>(R.id.iv_top_bg).loadImg { load(item.coverUrl) }
            bindHeaderViews(headerView, item)
            headerCountText = headerView.findViewById(R.id.count_text)
            headerProgress = headerView.findViewById(R.id.badge_image)
            bindSubscribeInfo(headerView, item)
            albumAdapter.addHeaderView(headerView)
        }
    }

    /**
     * Runs on every detailLiveData emission, so each step here must be safe to repeat.
     */
    private fun applyDetail(item: ColoringPageState) {
        binding.albumAdapterTitle.text = item.topName
        addHeaderView(item)
        updateProgress(item)
        // Old decorations are removed first, because a spacing decoration is added again below on
        // every call.
        val itemDecorationCount = binding.listView.itemDecorationCount
        if (itemDecorationCount != 0) {
            for (index in 0 until itemDecorationCount) {
                binding.listView.removeItemDecorationAt(index)
            }
        }
        // Default three-column grid. While the list is settling after a fling, image loading is
        // paused; it resumes on any other scroll state. The isDestroyed check keeps the loader
        // untouched once the activity is gone.
        var layoutManager: RecyclerView.LayoutManager = object : GridLayoutManager(this@FeatureThemeActivity, 3, RecyclerView.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isDestroyed) {
                    return
                }
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.pause(this@FeatureThemeActivity)
                } else {
                    ImageLoader.resume(this@FeatureThemeActivity)
                }
            }
        }
        // A staggered album switches to a two-column staggered layout, and the adapter's compact
        // flag is set to match.
        val isCompact = item.isStaggered
        albumAdapter.compact = isCompact
        if (isCompact) {
            layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (isDestroyed) {
                        return
                    }
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.pause(this@FeatureThemeActivity)
                    } else {
                        ImageLoader.resume(this@FeatureThemeActivity)
                    }
                }
            }
            // The staggered list drops its item animator. The grid only turns off change
            // animations, so payload updates from notifyItemChanged do not cross-fade the row.
            binding.listView.itemAnimator = null
            binding.listView.setHasFixedSize(true)
        } else {
            val simpleItemAnimator = binding.listView.itemAnimator as SimpleItemAnimator?
            simpleItemAnimator?.supportsChangeAnimations = false
        }
        binding.listView.layoutManager = layoutManager
        val dp2 = resources.getDimension(R.dimen.px16).toInt()
        val dp24 = resources.getDimension(R.dimen.px36).toInt()
        binding.listView.addItemDecoration(GridSpaceItemDecoration(dp24, 0, 0, dp2))
        // Adds a blank view of fixed height once, leaving space below the last row.
        if (!albumAdapter.hasFooterLayout()) {
            val dp80 = resources.getDimension(R.dimen.px21).toInt()
            val footerView = View(this@FeatureThemeActivity)
            footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp80)
            albumAdapter.addFooterView(footerView)
        }
        binding.listView.adapter = albumAdapter
        // Replaces the adapter data with this detail's pages.
        albumAdapter.setList(item.coloringList)
        // Removing before adding leaves exactly one copy of the listener.
        binding.listView.removeOnScrollListener(listScrollListener)
        binding.listView.addOnScrollListener(listScrollListener)
        // Taps on these row views go to onItemChildClick, and long presses on the card go to
        // onItemChildLongClick.
        albumAdapter.addChildClickViewIds(R.id.card_layout, R.id.collect_img, R.id.collect_text)
        albumAdapter.setOnItemChildClickListener(this)
        albumAdapter.addChildLongClickViewIds(R.id.card_layout)
        albumAdapter.setOnItemChildLongClickListener(this)
    }

    // Fades the title bar in once the list has scrolled past the header.
    private fun applyScrollOffset(offset: Int) {
        val scrollY = offset.toFloat()
        // Alpha is (scroll − start) / range, then capped at 1. For example, with a start of 100
        // and a range of 200, an offset of 150 gives 0.25 and an offset of 400 gives 1.5, which is
        // capped to 1.
        var alpha = if (scrollY >= headerFadeStart) {
            (scrollY - headerFadeStart) / headerFadeRange
        } else {
            0f
        }
        if (alpha > 1f) {
            alpha = 1f
        }
        binding.albumAdapterTitle.alpha = alpha
        binding.titleBackground.alpha = alpha
        binding.titleDivider.alpha = alpha
        binding.countText.alpha = alpha
        binding.badgeImage.alpha = alpha
        // The back icon switches as soon as the bar is slightly visible, at alpha above 0.1.
        if (alpha > 0.1f) {
            binding.backButton.setImageResource(2131689969)
        } else {
            binding.backButton.setImageResource(2131689971)
        }
    }

    /**
     * Writes completed/total to both the header and the pinned title bar. For example, 3 completed
     * of 12 pages gives "3/12" and 25 percent.
     */
    private fun updateProgress(item: ColoringPageState) {
        val completeCount = item.completedList.size
        val totalCount = item.coloringList.size
        val text = "${completeCount}/${totalCount}"
        val progress = completeCount * 100f / totalCount
        headerCountText?.text = text
        headerProgress?.setPercentage(progress)
        binding.countText.text = text
        binding.badgeImage.setPercentage(progress)
        // A locked album whose pages are all completed is recorded as a non-fatal Crashlytics
        // exception with the uid and album id; the screen is not changed.
        if (!item.isUnlocked && completeCount >= totalCount) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("uid ${UserSession.getUid()} id ${item.id} isUnlock ${item.isUnlocked} completeCount $completeCount"))
        }
    }

    /**
     * Subscribable albums show the update date, subscribe button and subscriber count. Other
     * albums hide these views and log the album view at once with user_subscribe false.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSubscribeInfo(item: View, detailBean: ColoringPageState) {
        val tvUpdateTime = item.findViewById<TextView>(R.id.progress_text)
        val tvSubsTheme = item.findViewById<TextView>(R.id.subscribe_button)
        val tvSubsCount = item.findViewById<TextView>(R.id.subscribe_count)
        if (detailBean.isSubscribable) {
            val label = getString(R.string.update_time)
            tvUpdateTime.text = "$label: ${DateFormatUtils.format(detailBean.updateTime, "yyyy.MM.dd")}"
            val detailId = detailBean.id
            val subscribeOnly = getString(R.string.str_subscription)
            val subscribed = getString(R.string.str_subscribed)
            // Registered once, because the header is built once. The pair's first value triggers
            // the album-view event, and the second drives the selected look and text of the
            // button.
            subscribeViewModel.subscribeState.observe(this) {
                val first = it.first
                val second = it.second
                tvSubsTheme.isSelected = second
                tvSubsTheme.text = if (second) subscribed else subscribeOnly
                if (!first && second) {
                    // The flag is one global key, so this dialog appears only the first time any
                    // album turns subscribed, as long as the store keeps the value.
                    val flag = KeyValueStore.getBoolean("first_show_subs_dialog", true)
                    if (flag) {
                        val newInstance = ContinueDialog()
                        val bundle = Bundle()
                        bundle.putString("title",
                            getString(R.string.subs_theme_title, detailBean.topName))
                        bundle.putString("content",
                            getString(R.string.subs_theme_content))
                        newInstance.arguments = bundle
                        newInstance.show(supportFragmentManager, "")
                        KeyValueStore.putBoolean("first_show_subs_dialog", false)
                    }
                }
                // Re-enables the button that onSubscribeClicked disabled while a change was
                // pending.
                tvSubsTheme.isEnabled = true
                if (first) {
                    trackAlbumView(detailBean, second)
                }
                // Refreshes on every state change, but the number comes from the detail data, not
                // from the subscription result.
                showSubscriberCount(tvSubsCount, detailId)
            }
            tvSubsTheme.setOnClickListener {
                onSubscribeClicked(detailId, it)
            }
            // Requests the starting state; the observer above then runs the view event and the
            // dialog logic.
            subscribeViewModel.loadSubscribeState(UserSession.getUid(), detailId)
            showSubscriberCount(tvSubsCount, detailId)
        } else {
            trackAlbumView(detailBean, false)
        }
        tvUpdateTime.visibility = if (detailBean.isSubscribable) View.VISIBLE else View.GONE
        tvSubsTheme.visibility = if (detailBean.isSubscribable) View.VISIBLE else View.GONE
        tvSubsCount.visibility = if (detailBean.isSubscribable) View.VISIBLE else View.GONE
    }

    /**
     * Shows endSize of the current detail, or 0 when no detail has loaded yet.
     */
    private fun showSubscriberCount(subscriberCount: TextView, groupId: String) {
        val subscribersCount = detailViewModel.detailLiveData.value?.endSize ?: 0
        subscriberCount.text = ResourceStringProvider.getString(R.string.hashtag_subscribers, subscribersCount)
    }

    /**
     * Disables the button until the subscribe observer enables it again. A selected button leads
     * to the unsubscribe dialog, and changeSubscribe(true, …) runs only if the dialog returns code
     * 1. An unselected button calls changeSubscribe(false, …) directly. The dialog paths enable
     * the button at once, since a state change may never follow. The click is tracked on both
     * logged-in paths, even before the dialog answers.
     */
    private fun onSubscribeClicked(detailId: String, it: View) {
        it.isEnabled = false
        if (UserSession.isLoggedIn()) {
            val uid = UserSession.getUid()
            if (it.isSelected) {
                val unsubscribeDialog = UnsubscribeDialog()
                val bundle = Bundle()
                bundle.putString("pageSource", "album")
                unsubscribeDialog.arguments = bundle
                unsubscribeDialog.setResultListener(object : BaseDialogFragment.ResultListener {
                    override fun onResult(code: Int, state: String) {
                        if (code == 1) {
                            subscribeViewModel.changeSubscribe(true, uid, detailId, "album")
                            subscribeChanged = true
                        }
                    }
                })
                unsubscribeDialog.show(supportFragmentManager, "")
                it.isEnabled = true
            } else {
                subscribeViewModel.changeSubscribe(false, uid, detailId, "album")
                subscribeChanged = true
            }
            EventTracker.trackClick("album", "subscribealbum")
        } else {
            val loginDialog: BaseDialogFragment = LoginDialog()
            loginDialog.setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(code: Int, state: String) {
                    // Login results are handled by LoginHelper; this screen does not reload
                    // anything itself.
                    LoginHelper.onLoginResult(code)
                }
            })
            loginDialog.show(supportFragmentManager, "")
            it.isEnabled = true
        }
    }

    /**
     * position holds the album's full price. Subscribable or unlocked albums hide the buy bar.
     * With the right flag and a discount below 100, the price uses integer math: price 33 and
     * discount 70 give 2310 / 100 = 23. The full price is shown struck through as "(33)", and the
     * subtitle shows 30%.
     */
    private fun updatePriceDisplay(position: Int, hasUnlockRight: Boolean, unlock: Boolean) {
        val album = detailViewModel.detailLiveData.value
        if (album != null && album.isSubscribable) {
            binding.contentLayout.visibility = View.INVISIBLE
            return
        }
        if (unlock) {
            binding.contentLayout.visibility = View.INVISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            if (hasUnlockRight && discount < 100) {
                currentPrice = discount * position / 100
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.text = "($position)"
                binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceText.text = currentPrice.toString()
                binding.subtitleText.text = resources.getString(R.string.current_bonus, "${100 - discount}%")
                binding.iconImage.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                currentPrice = position
                binding.tvOriginalPrice.visibility = View.GONE
                binding.priceText.text = position.toString()
                binding.iconImage.visibility = View.INVISIBLE
                binding.subtitleText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Also stores the album id. page_source becomes "url" for albums opened from a link.
     */
    private fun trackAlbumView(item: ColoringPageState, subState: Boolean) {
        val unlock = if (item.isUnlocked) "unlocked" else "locked"
        albumId = item.id
        val eventMap = mapOf(
            "subscribe_state" to item.isSubscribable,
            "album_state" to unlock,
            "album_id" to albumId,
            "page_source" to (if (fromUrlOpen) "url" else pageSource),
            "user_subscribe" to subState
        )
        EventTracker.trackEvent("album", eventProperty = eventMap)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a collect index is set, a touch-down outside its rect
        // posts a CollectionEvent for that index and page. The touch is still dispatched normally.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val collectIndex = CollectionRecordManager.collectIndex
            if (collectIndex >= 0) {
                val rect = CollectionRecordManager.collectRect
                val top = rect.top
                val bottom = rect.bottom
                val rawY = ev.rawY.toInt()
                val rawX = ev.rawX.toInt()
                // The edges count as inside. The raw screen coordinates of the touch are compared
                // directly with collectRect.
                if (top > rawY || rawY > bottom || rect.left > rawX || rawX > rect.right) {
                    val collectionEvent = CollectionEvent()
                    collectionEvent.index = CollectionRecordManager.collectIndex
                    collectionEvent.pageName = CollectionRecordManager.pageName
                    EventBus2.post(collectionEvent)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shows the retry button and routes clicks for back, buy and retry through one handler.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.loadingError.retryButton.visibility = View.VISIBLE
        arrayOf<View>(binding.backButton, binding.buyButton, binding.loadingError.retryButton).setOnClickListeners {
            when (it) {
                binding.backButton -> {
                    finish()
                }
                binding.buyButton -> {
                    // Buys at the price the bar last showed.
                    selectedEntity = null
                    buyAlbumWithStones(currentPrice)
                }
                binding.loadingError.retryButton -> {
                    detailViewModel.getDetail(groupId, fromUrlOpen, "album")
                }
            }
        }
    }

    /**
     * Everything in the callback runs only while the activity is alive. It records the unlock time
     * for the tap guard, lets the view model update the album and then possibly show the
     * achievement hint, and syncs gem, unlock and achievement records. It also starts the
     * stopwatch, turns off the first ad hint if it was on and tracks the purchase as a success.
     */
    private fun buyAlbumWithStones(stones: Int) {
        unlockViewModel.unlockAlbumByCoin(this, groupId, stones, object : StoneChangeCallback {
            override fun onStoneChanged(stoneChangeResponse: StoneChangeResponse) {
                if (isActivityAlive()) {
                    lastUnlockTime = System.currentTimeMillis()
                    detailViewModel.onThemeUnlocked {
                        if (AchievementHintDialog.canShowHint()) {
                            with(AchievementHintDialog) { supportFragmentManager.show(null, true) }
                        }
                    }
                    SyncDataHelper.syncData(arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD, RecordType.TYPE_ACHIEVEMENT_RECORD),
                        UserSession.getUid()
                    )
                    StopwatchTimer.start()
                    if (PaintingAdPrefs.getFirstAdHint())
                        PaintingAdPrefs.disableFirstAdHint()
                    EventTracker.trackClickView("album", "buyalbum", mapOf("result" to "success"))
                }
            }
        })
    }

    /**
     * Sync and notification happen only if a subscribe change was requested during this visit; the
     * event carries groupId.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (subscribeChanged) {
            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_SUBSCRIBE_RECORD), UserSession.getUid())
            EventBus2.post(AlbumChangedEvent(groupId))
        }
    }

    /**
     * Shows any queued dialogs of the home and login groups on every resume.
     */
    override fun onResume() {
        super.onResume()
        PriorityDialogManager
            .showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_HOME, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
    }

    /**
     * Any state other than StartLoading and LoadingSuc shows the error overlay with its retry
     * button.
     */
    private fun applyLoadingStateOf(status: LoadState) {
        when (status) {
            LoadState.StartLoading -> {
                binding.loadingTheme.root.visibility = View.VISIBLE
                binding.loadingError.root.visibility = View.GONE
            }
            LoadState.LoadingSuc -> {
                binding.loadingTheme.root.visibility = View.GONE
                binding.loadingError.root.visibility = View.GONE
            }
            else -> {
                binding.loadingTheme.root.visibility = View.GONE
                binding.loadingError.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * After a subscribe record sync succeeds, the subscription state is reloaded so the button
     * matches the synced data. Every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(stateEvent: StateEvent) {
        when {
            stateEvent.state == StageState.STATE_SUC && stateEvent.recordType == RecordType.TYPE_SUBSCRIBE_RECORD -> {
                if (isActivityAlive())
                    subscribeViewModel.loadSubscribeState(UserSession.getUid(), groupId)
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(collectionEvent: CollectionEvent) {
        if (!isActivityAlive()) {
            return
        }
        // Only events for this page with state 1 and an adapter position within the rows refresh the row
        // (payload 1) and clear the collect record.
        if (albumAdapter.data.isNotEmpty() && collectionEvent.pageName == "FeatureThemeActivity"
            && collectionEvent.index >= 0 && collectionEvent.state == 1 && collectionEvent.index < albumAdapter.data.size + albumAdapter.headerLayoutCount
        ) {
            // Adapter positions include the header. With one header and 12 pages, indices 0
            // through 12 pass the check.
            albumAdapter.notifyItemChanged(collectionEvent.index, 1)
            CollectionRecordManager.reset()
        }
    }

    /**
     * Finds the row by coloringId. A premium selection goes through updateItem with 100, and any
     * other replaces the row. Completed pages are then recounted from isFilled and written into
     * the current detail value in place, without a new emission, before the progress views update.
     * For example, 5 filled pages out of 12 show "5/12".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(coloringSelection: ColoringSelection) {
        val index = albumAdapter.data.indexOfFirst { it.coloringId == coloringSelection.coloringEntity.coloringId }
        if (index != -1) {
            if (coloringSelection.isPremium) {
                albumAdapter.updateItem(index, coloringSelection.coloringEntity, 100)
            } else {
                albumAdapter.setData(index, coloringSelection.coloringEntity)
            }
        }
        val list = mutableListOf<ColoringEntity>()
        albumAdapter.data.forEach {
            if (it.isFilled())
                list.add(it)
        }
        val coloringState = detailViewModel.detailLiveData.value
        coloringState?.completedList = list.toList()
        coloringState?.let(::updateProgress)
    }

    /**
     * position indexes adapter.data, while notifications need adapter positions, hence the added
     * header count. Rows that are not ColoringEntity are ignored.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int,
    ) {
        val item = adapter.data[position]
        if (item !is ColoringEntity) {
            return
        }
        when (view.id) {
            R.id.card_layout -> {
                onColoringClicked(item)
            }
            R.id.collect_img -> {
                // Redraws the row with payload 1 and clears the collect record, the same as an
                // outside touch handled in updateCollectionView.
                albumAdapter.notifyItemChanged(position + adapter.headerLayoutCount, 1)
                CollectionRecordManager.reset()
            }
            R.id.collect_text -> {
                // The result returns through resultLiveData, which refreshes this row with payload
                // 4.
                coloringViewModel.changeCollection(UserSession.getUid(), position + adapter.headerLayoutCount, item, pageName = "album")
            }
        }
    }

    /**
     * Pages open directly only when the album is unlocked and UnLockHelper accepts the page. Any
     * other page reports its lock type for tracking and goes through the guarded unlock.
     */
    private fun onColoringClicked(item: ColoringEntity) {
        // Ignores taps within 500 ms of an album purchase.
        if (System.currentTimeMillis() - lastUnlockTime < 500) return
        val unlockState = UnLockHelper.isCoinUnlock(item)
        val unlockAlbum = detailViewModel.detailLiveData.value
        if ((unlockAlbum?.isUnlocked == true && unlockState)) {
            with(FillColorActivity) { startChecked(item, unlockSource) }
            trackPaintClick(item.coloringId, "free")
        } else {
            unlockViewModel.sendUnlockPosition(item, object : UnlockViewModel.PositionListener {
                override fun onPositionSelected(lockType: String) {
                    trackPaintClick(item.coloringId, lockType)
                }
            }, UserSession.getUid())
            // On unlock, countColoringProgress recomputes price, discount flag and unlock state,
            // which are written back into the detail value and the price bar. runOnUiThread keeps
            // the view updates on the main thread whichever thread calls back. The record sync
            // runs even if the activity has died.
            unlockViewModel.unlockWithClickGuard(this, item, false, {
                if (isActivityAlive()) {
                    runOnUiThread {
                        val entity = detailViewModel.detailLiveData.value
                        if (entity != null) {
                            val quad = detailViewModel.countColoringProgress(albumAdapter.data, entity.discount)
                            if (quad != null) {
                                detailViewModel.detailLiveData.value?.price = quad.first
                                detailViewModel.detailLiveData.value?.hasDiscount = quad.second
                                detailViewModel.detailLiveData.value?.isUnlocked = quad.third
                                updatePriceDisplay(quad.first, quad.second, quad.third)
                            }
                        }
                    }
                }
                SyncDataHelper.syncData(arrayOf(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD), UserSession.getUid())
            }, UserSession.getUid(), unlockSource)
        }
    }

    /**
     * paint_price carries "free" or the lock type reported by the unlock view model.
     */
    private fun trackPaintClick(paintId: String, inputType: String) {
        EventTracker.trackClickView("album",
            "paint_item",
            mapOf("paint_id" to paintId, "paint_price" to inputType))
    }

    /**
     * Only one row can be armed at a time. When no collect index is stored, the row is redrawn
     * with payload 0 and its adapter position, view and page name are recorded, so
     * dispatchTouchEvent can react to a later outside touch. Returns true, so the long press is
     * always consumed.
     */
    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        val adapterPosition = position + adapter.headerLayoutCount
        if (CollectionRecordManager.collectIndex < 0) {
            albumAdapter.notifyItemChanged(adapterPosition, 0)
            CollectionRecordManager.setCollectPosition(adapterPosition, view, "FeatureThemeActivity")
        }
        return true
    }

    /**
     * Fills the header's name and description and makes the description scroll inside the list.
     */
    private fun bindHeaderViews(item: View, it: ColoringPageState) {
        val albumDesc = item.findViewById<TextView>(R.id.album_desc)
        val nestedScrollText = item.findViewById<MaxHeightNestedScrollView>(R.id.nested_scroll_text)
        val albumDetail = item.findViewById<View>(R.id.scroll_hint)
        item.findViewById<TextView>(R.id.album_name).text = it.topName
        albumDesc.text = it.description
        // During a move the parent may not intercept, so the description scrolls instead of the
        // list. Up and cancel hand control back. Returning false lets the scroll view still handle
        // the event.
        nestedScrollText.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> view.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // The scroll hint hides once the text cannot scroll further down.
        nestedScrollText.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (!nestedScrollText.canScrollVertically(1)) {
                albumDetail.visibility = View.GONE
            } else {
                albumDetail.visibility = View.VISIBLE
            }
        })
        val maxHeight = DimenResolver.dimen(R.dimen.px130).toInt()
        nestedScrollText.setMaxHeight(maxHeight)
        // Runs after layout. Text shorter than the maximum height has nothing to scroll, so the
        // hint stays hidden; text at the cap shows the hint.
        nestedScrollText.post {
            if (nestedScrollText.height != maxHeight) {
                albumDetail.visibility = View.GONE
            } else {
                albumDetail.visibility = View.VISIBLE
            }
        }
    }

}
