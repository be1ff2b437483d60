/*
 * Shows today's daily picture with its reward state, a sectioned list fed by DiscoveryViewModel,
 * and a collapsing header whose title colour and bar alpha follow the scroll. initData builds the
 * adapter, attaches the LiveData observers and starts the first fetch. onLazyClick binds the
 * header taps, and penetrateClick routes taps on list rows to tracking events and other
 * activities. EventBus handlers patch colouring records in place when a picture changes, refetch
 * after logout or a successful colour-record sync, and redraw the daily card. hasDailyAward and
 * the tag on tvPick, both written by initTodayView, decide what a tap on the reward or pick button
 * does.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState as LoadingState
import com.ralrilor.game.pbn.common.base.BaseFragment
import com.ralrilor.game.pbn.databinding.FragmentDiscoveryBinding
import app.sync.DailySignInDialog
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.daily.ui.DailyActivity
import app.sync.DailyViewModel
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryAdapter
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryItemType
import com.ralrilor.game.pbn.modules.discovery.viewmodel.DiscoveryViewModel
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import app.sync.UnlockViewModel
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.setting.FeedbackActivity
import com.ralrilor.game.pbn.modules.user.LoginDialogViewModel
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.ui.AboutGemsDialog

import app.sync.ColoringEntityOps
import app.sync.DimenResolver as DimensionUtil
import app.sync.EventTracker
import app.sync.LoginStateEvent
import app.sync.StageState as SyncState
import app.sync.StateEvent as SyncStateEvent
import app.sync.RecordType as SyncType
import app.sync.ViewArrayUtils as ViewClickBinder
import app.sync.RewardTipPopup
import app.sync.SectionFlags as DiscoveryMix
import app.sync.ArtistItem
import app.sync.ArtistSection as ArtistGroup
import app.sync.ThemeItem as FeatureThemeItem
import app.sync.ThemeSection as FeatureThemeGroup
import app.sync.FreeAlbumSection as FeatureThemeSection
import app.sync.ColoringSection as ColoringGroup
import app.sync.ColoringRow as ColoringItem
import app.sync.DiscoveryHeader as GalleryEntry
import app.sync.GalleryType
import app.sync.ColoringSelection as ColoringUpdateEvent
import app.sync.DailyColoringEvent
import app.sync.UserSession as UserRepo
import com.ralrilor.game.pbn.db.PropsRepository as PropsRepo
import app.sync.RewardRepo
import app.sync.SyncDataHelper as SyncManager
import app.sync.Logger
import app.sync.ColorUtils as ColorBlender
import app.sync.DateUtils as DateUtil
import app.sync.loadImg
import app.sync.requireColor
import app.sync.requireDimen
import app.sync.requireString
import app.sync.imageKey
import app.sync.imagePath
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryFragment :
    BaseFragment<FragmentDiscoveryBinding>(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Scoped to this fragment, so the discovery list state lives and dies with it.
     */
    private val viewModel: DiscoveryViewModel by viewModels()
    /**
     * The next three are activity-scoped, so any fragment or dialog in the same activity that asks
     * for them gets the same instances.
     */
    private val dailyViewModel: DailyViewModel by activityViewModels()
    private val unlockViewModel: UnlockViewModel by activityViewModels()
    private val loginDialogViewModel: LoginDialogViewModel by activityViewModels()

    /**
     * The adapter is built and attached before any observer is registered, so
     * onDiscoveryDataChanged always finds it. Each observer only forwards to a handler below. The
     * first fetch is started right after its observer, and onResume refreshes the daily data
     * later.
     */
    override fun initData() {
        // penetrateClick is a property initialised when the fragment is constructed, so it already
        // exists here even though it is declared further down.
        adapter = DiscoveryAdapter(penetrateClick)
        binding.rvDiscovery.adapter = adapter

        viewModel.discoveryAdapterData.observe(this) {
            onDiscoveryDataChanged(it)
        }
        viewModel.getDiscoveryData(UserRepo.currentUserId())

        viewModel.todayData.observe(this) {
            onDailyDataChanged(it)
        }

        viewModel.loadingStateData.observe(this) {
            onLoadingStateChanged(it)
        }

        UserRepo.userInfoData().observe(this) {
            onUserInfoChanged(it)
        }
        dailyViewModel.flagsLiveData.observe(this) {
            onDailySignInChanged(it)
        }
        dailyViewModel.pairLiveData.observe(this) {
            onBonusTipsChanged(it.first)
        }

        // This fragment is the listener, so onOffsetChanged runs on every scroll of the app bar.
        binding.appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * The section flags are set before the rows so the adapter binds the new rows with the
     * matching flags. The footer is added only for a non-empty list, and addFooterView skips it
     * when one is already present.
     */
    private fun onDiscoveryDataChanged(vh: Pair<DiscoveryMix, List<Any>>) {
        adapter?.resetMix(vh.first)
        adapter?.setList(vh.second)
        if (vh.second.isNotEmpty()) addFooterView()
    }

    private fun onDailyDataChanged(data: DailyData) {
        initTodayView(data)
    }

    private fun onLoadingStateChanged(it: LoadingState) {
        checkLoadingState(it)
    }

    /**
     * The UserInfo argument is not read. The count always comes from UserRepo.stoneCount(), so any
     * change to user info refreshes it.
     */
    private fun onUserInfoChanged(it: UserInfo?) {
        binding.tvStoneCount.text = UserRepo.stoneCount().toString()
    }

    /**
     * The pair's second value is not used. Visibility is written only when it differs from the
     * current state.
     */
    private fun onDailySignInChanged(it: Pair<Boolean, Any?>) {
        if (binding.ivDailySignIn.isVisible != it.first) {
            binding.ivDailySignIn.isVisible = it.first
        }
    }

    private fun onBonusTipsChanged(it: Boolean) {
        binding.viewDailyBonusTips.isVisible = it
    }

    /**
     * Fills the daily card from DailyData. The label and tag written on tvPick, and hasDailyAward,
     * are what the click handlers read later. With a reward prop, showRewardView draws the reward
     * icons. Without one, a single placeholder reward with an invisible "+1" is shown, and tvPick
     * reads as claimable only when ColoringEntityOps.isUnlocked(entity) is true.
     */
    private fun initTodayView(data: DailyData) {
        binding.tvMonth.text = DateUtil.format(data.date, "MMMM")
        binding.tvDay.text = DateUtil.dayOfMonth(data.date).toString()
        // Looked up again on every call, so the card follows changes to props made elsewhere.
        hasDailyAward = PropsRepo.findDailyRewardProp(data.entity.coloringId, UserRepo.currentUserId())
        if (hasDailyAward != null) {
            showRewardView()
        } else {
            binding.ivReward2.isVisible = false
            binding.tvCount2.isVisible = false
            binding.tvPick.isSelected = true
            if (ColoringEntityOps.isUnlocked(data.entity)) {
                binding.tvPick.text = 2131952197.requireString()
                binding.tvPick.tag = "received"
            } else {
                binding.tvPick.text = 2131952332.requireString()
                binding.tvPick.tag = ""
            }
            // The placeholder count uses a different circle radius from the one showRewardView
            // sets, so the two states place the label differently.
            binding.ivReward.setBackgroundResource(2131689776)
            binding.tvCount.text = "+1"
            binding.tvCount.isInvisible = true
            binding.tvCount.layoutParams =
                (binding.tvCount.layoutParams as ConstraintLayout.LayoutParams).apply {
                    circleRadius = 2131165591.requireDimen().toInt()
                }
        }
        // A record whose page list is empty is shown like an untouched picture
        if (data.entity.record == null || data.entity.record?.pages?.size == 0) {
            binding.ivTodayProcess.isInvisible = true
            binding.ivToday.isVisible = true
            binding.ivToday.setLoadUrl(data.entity.finishFile, data.entity.thumbnailFile)
        } else {
            binding.ivTodayProcess.isVisible = true
            binding.ivToday.isInvisible = true
            // With a non-empty record, the in-progress image is loaded from the entity's local
            // path, with imageKey passed as the signature.
            binding.ivTodayProcess.loadImg {
                load(data.entity.imagePath())
                signature(data.entity.imageKey())
            }
        }
    }

    /**
     * Written by each initTodayView. Non-null means a daily reward prop exists for today's picture
     * and the current user. A tap on the reward icon shows the tip only while it is null.
     */
    var hasDailyAward: PropsEntity? = null

    /**
     * Every listed view goes through the same lambda, dispatched by view id. Taps on the today
     * card or tvPick do nothing until todayData holds a value.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        binding.run {
            // The retry button on the error view is made visible before it is bound.
            loadingError.tvStart.isVisible = true
            ViewClickBinder.setOnLazyClick(
                ivDailySignIn,
                tvSeeAll,
                layoutToday,
                tvPick,
                ivReward,
                tvReward,
                ivStoneCountBg,
                loadingError.tvStart
            ) {
                when (it.id) {
                    // The today card always opens the picture directly, with unlockFree false,
                    // whatever the reward state.
                    R.id.layout_today -> {
                        EventTracker.track(
                            "page_explore", "pos_today",
                            emptyMap()
                        )
                        val today = viewModel.todayData.value ?: return@setOnLazyClick
                        toColoringActivity(today.entity, false)
                    }
                    R.id.tv_reward, R.id.iv_reward -> {
                        if (hasDailyAward == null) showDailyRewardTip()
                    }
                    R.id.tvPick -> {
                        val today = viewModel.todayData.value ?: return@setOnLazyClick
                        // The "received" tag is set in initTodayView only when the picture is
                        // coloured in full and no reward is recorded yet. A tap in that state claims the
                        // reward instead of tracking and opening the picture.
                        if (tvPick.tag == "received") {
                            rewardDaily(today.entity)
                            return@setOnLazyClick
                        }
                        EventTracker.track(
                            "page_explore", "pos_today",
                            emptyMap()
                        )
                        toColoringActivity(today.entity, false)
                    }
                    R.id.tvSeeAll -> {
                        EventTracker.track(
                            "page_explore", "pos_today_more",
                            emptyMap()
                        )
                        startActivity(Intent(context, DailyActivity::class.java))
                    }
                    R.id.iv_stone_count_bg -> {
                        AboutGemsDialog().apply {
                            show(this@DiscoveryFragment.parentFragmentManager, "")
                        }
                        EventTracker.track(
                            "page_explore", "pos_gemaccount",
                            emptyMap()
                        )
                    }
                    // parentFragmentManager throws when the fragment is not attached to a manager.
                    // In that case the tap is dropped rather than showing the dialog.
                    R.id.iv_daily_sign_in -> {
                        val fragmentManager = try {
                            this@DiscoveryFragment.parentFragmentManager
                        } catch (e: Exception) {
                            return@setOnLazyClick
                        }
                        DailySignInDialog().apply {
                            setSignInCallback(
                                DailyBonusDismissListener(
                                    this@DiscoveryFragment,
                                    fragmentManager
                                )
                            )
                            this.show(fragmentManager, "")
                        }
                        EventTracker.track(
                            "page_explore", "pos_checkin",
                            emptyMap()
                        )
                    }
                    // Retry after a failed load runs the same fetch as initData.
                    R.id.tv_start -> {
                        viewModel.getDiscoveryData(UserRepo.currentUserId())
                    }
                }
            }
        }
    }

    /**
     * Alpha rises linearly while the app bar collapses by less than the action bar's height, then
     * stays at 1. Example: bar height 100 and offset -40 give 40 / 100 = 0.4. AppBarLayout reports
     * offsets of zero or below. A division therefore only happens when the height is above zero,
     * and a zero height yields 1.0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (isDestroyed) return
        Logger.log("verticalOffset  $verticalOffset")
        val transparency = if (-verticalOffset < binding.viewActionBar.height) {
            (abs(verticalOffset).toFloat() / binding.viewActionBar.height)
        } else {
            1.0f
        }
        // The title colour is blended between white at 0 and the second colour at 1, using the
        // same fraction as the bar and shadow alpha.
        val color =
            ColorBlender.interpolateColor(
                transparency,
                com.talvirio.sdk.R.color.white.requireColor(),
                2131099706.requireColor()
            )
        binding.tvTitle.setTextColor(color)
        binding.viewActionBar.alpha = transparency
        binding.viewBarShadow.alpha = transparency
    }

    /**
     * Refetches the daily data on each resume, so a picture coloured or a reward claimed on
     * another screen shows when the user returns.
     */
    override fun onResume() {
        super.onResume()
        viewModel.reGetDailyData(UserRepo.currentUserId())
    }

    override fun useEventBus() = true

    /**
     * Runs on the IO dispatcher inside lifecycleScope, so the claim is cancelled if the lifecycle
     * is destroyed first. Nothing here refreshes the card afterwards.
     */
    private fun rewardDaily(entity: ColoringEntity) {
        lifecycleScope.launch(Dispatchers.IO) {
            RewardRepo.claim(entity, UserRepo.currentUserId())
        }
    }

    /**
     * The popup is anchored to the top end of the window, 45dp in from the end, and 40dp above the
     * reward icon's top edge in window coordinates. It is dismissed three seconds later.
     */
    private fun showDailyRewardTip() {
        val dailyRewardTipPopupWindow = RewardTipPopup(activity)
        val location: IntArray = intArrayOf(0, 0)
        binding.ivReward.getLocationInWindow(location)
        val h = DimensionUtil.dpToPx(40f)
        val right = DimensionUtil.dpToPx(45f)
        dailyRewardTipPopupWindow.showAtLocation(
            binding.ivReward,
            Gravity.TOP or Gravity.END,
            right,
            location[1] - h
        )
        binding.ivReward.postDelayed({ dismissRewardTip(dailyRewardTipPopupWindow) }, 3000)
    }

    /**
     * The delayed dismiss can fire after the fragment is gone, hence the isDestroyed check.
     */
    private fun dismissRewardTip(tip: RewardTipPopup) {
        if (this.isDestroyed) return
        tip.dismiss()
    }

    /**
     * Called only from initTodayView when hasDailyAward is set. The first positive kind, checked
     * in the order gem, coin, stone, takes the main slot, and the next positive kind takes the
     * second slot. Example: gem 2, coin 0, stone 3 puts "+2" in the main slot and "+3" in the
     * second. With all three positive, the stone value is written last into the second slot over
     * the coin value.
     */
    private fun showRewardView() {
        binding.tvPick.text = 2131951897.requireString()
        // The empty tag makes a later tvPick tap open the picture instead of claiming again.
        binding.tvPick.tag = ""
        binding.tvPick.isSelected = false

        hasDailyAward?.apply {
            binding.ivReward2.isVisible = false
            binding.tvCount2.isVisible = false
            var count = 0
            if (gemCount >= 1) {
                count++
                binding.ivReward.setBackgroundResource(2131689635)
                binding.tvCount.text = "+$gemCount"
            }
            if (coinCount >= 1) {
                count++
                if (count >= 2) {
                    binding.ivReward2.isVisible = true
                    binding.tvCount2.isVisible = true
                    binding.ivReward2.setBackgroundResource(2131689702)
                    binding.tvCount2.text = "+$coinCount"
                } else {
                    binding.ivReward.setBackgroundResource(2131689702)
                    binding.tvCount.text = "+$coinCount"
                }
            }
            if (stoneCount >= 1) {
                count++
                if (count >= 2) {
                    binding.ivReward2.isVisible = true
                    binding.tvCount2.isVisible = true
                    binding.ivReward2.setBackgroundResource(2131689596)
                    binding.tvCount2.text = "+$stoneCount"
                } else {
                    binding.ivReward.setBackgroundResource(2131689596)
                    binding.tvCount.text = "+$stoneCount"
                }
            }
        }

        binding.tvCount.isVisible = true
        binding.tvCount.layoutParams = (binding.tvCount.layoutParams as ConstraintLayout.LayoutParams).apply {
            circleRadius = 2131165480.requireDimen()
                .toInt()
        }
        binding.tvCount2.layoutParams =
            (binding.tvCount2.layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = 2131165480.requireDimen().toInt()
            }
    }

    /**
     * With unlockFree true, the unlock goes through UnlockViewModel, and ResetGemRecordsAction is
     * passed along with it. Otherwise FillColorActivity is started directly. A missing activity or
     * context returns silently.
     */
    private fun toColoringActivity(entity: ColoringEntity, unlockFree: Boolean) {
        if (unlockFree) {
            val ac = activity ?: return
            unlockViewModel.unlockWithClickGuard(
                ac,
                entity,
                false,
                ResetGemRecordsAction,
                UserRepo.currentUserId()
            )
            return
        }
        val mContext = context ?: return
        FillColorActivity.run { mContext.startChecked(entity, "", false) }
    }

    /**
     * galleryType is passed as the enum's name string under the "galleryType" extra, together with
     * dataCode.
     */
    private fun toGalleryActivity(ya: GalleryEntry) {
        val mContext = context ?: return
        val dataCode = ya.dataCode
        val galleryType = ya.galleryType.name
        val intent = Intent(mContext, GalleryListActivity::class.java).apply {
            this.putExtra("dataCode", dataCode)
            this.putExtra("galleryType", galleryType)
        }
        mContext.startActivity(intent)
    }

    /**
     * Builds the same two extras as toGalleryActivity but targets ThemeListActivity.
     */
    private fun toThemeListActivity(ya: GalleryEntry) {
        val mContext = context ?: return
        val dataCode = ya.dataCode
        val galleryType = ya.galleryType.name
        val intent = Intent(mContext, ThemeListActivity::class.java).apply {
            this.putExtra("dataCode", dataCode)
            this.putExtra("galleryType", galleryType)
        }
        mContext.startActivity(intent)
    }

    /**
     * Only a logout triggers a refetch, made with whatever UserRepo reports as the current user
     * afterwards. A login event is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        if (!loginState.login) {
            viewModel.getDiscoveryData(UserRepo.currentUserId())
        }
    }

    private var adapter: DiscoveryAdapter? = null
    /**
     * Handed to the adapter for taps on rows. The view and position arguments are not used, and
     * dataSetCode only matters for theme items. Any other data type is ignored.
     */
    private val penetrateClick: (View, Any, Int, String) -> Unit = { view: View, data: Any, pos: Int, dataSetCode: String ->
        when (data) {
            is ArtistItem -> {
                EventTracker.track(
                    "page_explore", "pos_artist_item",
                    mapOf("album_id" to data.id)
                )
                context?.let { ctx ->
                    ArtistActivity.start(ctx, data.id)
                }
            }
            is FeatureThemeItem -> {
                // Example: price 0 under dataSetCode "find_free_album" logs pos_freealbum_item
                // with paint_price "free" and opens the theme with launchFrom "freealbum".
                val isPaid = data.price > 0
                val paintPrice = if (isPaid) "gem" else "free"
                val pageFreeAlbum = dataSetCode == "find_free_album"
                if (pageFreeAlbum) {
                    EventTracker.track(
                        "page_explore", "pos_freealbum_item",
                        mapOf("album_id" to data.id, "paint_price" to paintPrice)
                    )
                } else {
                    EventTracker.track(
                        "page_explore", "pos_album_item",
                        mapOf("album_id" to data.id, "paint_price" to paintPrice)
                    )
                }
                val launchFrom = if (pageFreeAlbum) "freealbum" else "album"
                context?.let { ctx ->
                    FeatureThemeActivity.start(ctx, data.id, launchFrom)
                }
            }
            is ColoringItem -> {
                when(data.type) {
                    DiscoveryItemType.TYPE_WEEK_HOT -> EventTracker.track(
                        "page_explore", "pos_weeklyranking_item",
                        emptyMap()
                    )
                    DiscoveryItemType.TYPE_YEAR_POPULAR -> EventTracker.track(
                        "page_explore", "pos_yearlyranking_item",
                        emptyMap()
                    )
                    else -> {
                    }
                }
                // Ranking rows are tracked by type, then every colouring row goes through the
                // unlock path rather than opening the picture directly.
                toColoringActivity(data.entity, true)
            }
            is GalleryEntry -> {
                when (data.galleryType) {
                    GalleryType.TYPE_FEATURE -> {
                        toThemeListActivity(data)
                    }
                    GalleryType.TYPE_WEEK_HOT -> {
                        EventTracker.track(
                            "page_explore", "pos_weeklyranking_more",
                            emptyMap()
                        )
                        toGalleryActivity(data)
                    }
                    // Artist lists get only dataCode, with no galleryType extra.
                    GalleryType.TYPE_ARTIST -> {
                        context?.let { ctx ->
                            val intent = Intent(ctx, ArtistListActivity::class.java).apply {
                                this.putExtra("dataCode", data.dataCode)
                            }
                            ctx.startActivity(intent)
                        }
                    }
                    GalleryType.TYPE_YEAR_POPULAR -> {
                        EventTracker.track(
                            "page_explore", "pos_yearlyranking_more",
                            emptyMap()
                        )
                        toGalleryActivity(data)
                    }
                    GalleryType.TYPE_FREE_ALBUM -> toThemeListActivity(data)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Only an event for today's picture changes anything. Setting the value re-notifies
     * todayData's observers with the same, now mutated, object, and the card is then redrawn
     * directly as well.
     */
    private fun updateDailyColoring(event: ColoringUpdateEvent) {
        val data = viewModel.todayData.value ?: return
        if (event.entity.coloringId != data.entity.coloringId) return
        data.entity.record = event.entity.record
        viewModel.todayData.value = data

        initTodayView(data)
    }

    /**
     * Mutates the adapter's rows in place for the changed picture in every section type handled
     * below, then rebinds the whole list, because the matching positions are not tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringUpdateEvent) {
        updateDailyColoring(event)

        adapter?.data?.forEach {
            when (it) {
                is ColoringGroup -> {
                    handleColoringEntity(it, event)
                }
                is FeatureThemeGroup -> {
                    handleFeatureThemeItemBean(it.list, event)
                }
                is FeatureThemeSection -> {
                    handleFeatureThemeItemBean(it.list, event)
                }
                is ArtistGroup -> {
                    handleArtistBean(it, event)
                }
                else -> {

                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The event's contents are not read. The card is redrawn from the current todayData, picking
     * up any reward props stored since the last draw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: DailyColoringEvent) {
        val data = viewModel.todayData.value ?: return
        initTodayView(data)
    }

    /**
     * Every row with a matching coloringId gets the record, so duplicates across rows stay in
     * step.
     */
    private fun handleColoringEntity(vh: ColoringGroup, event: ColoringUpdateEvent) {
        vh.list.forEach {
            if (event.entity.coloringId == it.entity.coloringId) {
                it.entity.record = event.entity.record
            }
        }
    }

    private fun handleFeatureThemeItemBean(vh: List<FeatureThemeItem>, event: ColoringUpdateEvent) {
        vh.forEach {
            // imgUrls is tested for membership by entity id. A finished picture is added to
            // coloringCompletedIds at most once, and an unfinished one is removed. Any other state
            // leaves the set as it is.
            if (event.entity.coloringId in it.imgUrls) {
                if (ColoringEntityOps.isUnlocked(event.entity) && event.entity.coloringId !in it.coloringCompletedIds) {
                    it.coloringCompletedIds.add(event.entity.coloringId)
                } else if (!ColoringEntityOps.isUnlocked(event.entity) && event.entity.coloringId in it.coloringCompletedIds) {
                    it.coloringCompletedIds.remove(event.entity.coloringId)
                }
            }
        }
    }

    /**
     * Walks each artist's image list and copies the record into every matching entry.
     */
    private fun handleArtistBean(vh: ArtistGroup, event: ColoringUpdateEvent) {
        vh.list.forEach { itemBean ->
            itemBean.imgList.forEach {
                if (event.entity.coloringId == it.coloringId) {
                    it.record = event.entity.record
                }
            }
        }
    }

    /**
     * Reads the current user id when invoked, not when the unlock starts, and asks SyncManager to
     * sync the gems and unlock records together.
     */
    object ResetGemRecordsAction : (() -> Unit) {
        override fun invoke() {
            SyncManager.syncData(
                arrayOf(SyncType.TYPE_Gems_RECORD, SyncType.TYPE_UnLock_RECORD),
                UserRepo.currentUserId()
            )
        }
    }

    /**
     * Called on every data change, so the hasFooterLayout check keeps a single footer. It is
     * inflated without a parent, so its root layout params are not applied from any container.
     */
    private fun addFooterView() {
        val adapter = this.adapter
        if (adapter != null && adapter.hasFooterLayout()) return
        val view = layoutInflater.inflate(2131558636, null, false)
        view.findViewById<View>(R.id.btn_feedback).setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }
        adapter?.addFooterView(view)
    }

    /**
     * Loading and failure both keep the skeleton visible and swap between the loading and error
     * views. Success hides only the skeleton and leaves the other two views as they were. Any
     * other state changes nothing.
     */
    private fun checkLoadingState(state: LoadingState) {
        when (state) {
            LoadingState.StartLoading -> {
                binding.layoutSkeleton.isVisible = true
                binding.loadingDiscovery.root.isVisible = true
                binding.loadingError.root.isVisible = false
            }
            LoadingState.LoadingFail -> {
                binding.layoutSkeleton.isVisible = true
                binding.loadingDiscovery.root.isVisible = false
                binding.loadingError.root.isVisible = true
            }
            LoadingState.LoadingSuc -> {
                binding.layoutSkeleton.isVisible = false
            }
            else -> {

            }
        }
    }

    /**
     * Sync events of any other type, or any state other than STATE_SUC, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(it: SyncStateEvent) {
        //同步成功 获取数据
        if (it.state == SyncState.STATE_SUC && it.type == SyncType.TYPE_COLOR_RECORD) {
            viewModel.getDiscoveryData(UserRepo.currentUserId())
        }
    }
}


// The names this fragment reads for today's picture, its record and the daily reward's kinds.
private val DailyData.entity: ColoringEntity get() = drawingVo
/**
 * The setter writes through to colorRecord, so the record assignments in the event handlers change
 * the shared entity object itself.
 */
private var ColoringEntity.record: ColorRecord?
    get() = colorRecord
    set(value) {
        colorRecord = value
    }
private val ColorRecord.pages: List<Int> get() = recordList
/**
 * The three reward kinds that showRewardView reads.
 */
private val PropsEntity.gemCount: Int get() = magicProp
private val PropsEntity.coinCount: Int get() = bulbProp
private val PropsEntity.stoneCount: Int get() = stone
