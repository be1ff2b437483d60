/*
 * Runs the home screen: a banner carousel, a pager of labelled colouring sets with a scrolling tag
 * strip, a "continue colouring" card for the latest unfinished record, the gem count, a daily
 * bonus icon and a subscription button that can show a discount countdown. initData starts the
 * flows and sends the config request to HomeViewModel. allPageDataFlow builds the pager and tag
 * strip, and firstSelectLabelCode asks for a jump to one tag. Banner data starts a chain of popup
 * window, bubble and undone card, limited by canShowBanner and hasCalledShowUndoneView. EventBus
 * events for sync, login and filter changes reload the config and restart the skeleton animation.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.common.base.BaseFragment
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.CommonNavigator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.ClipPagerTitleView
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import com.ralrilor.game.pbn.databinding.FragmentHomeBinding
import com.ralrilor.game.pbn.http.DataSet
import app.sync.AchievementViewModel
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import app.sync.DailySignInDialog
import com.ralrilor.game.pbn.modules.discovery.ui.DailyBonusDismissListener
import com.ralrilor.game.pbn.modules.daily.ui.DailyActivity
import app.sync.DailyViewModel
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity
import com.ralrilor.game.pbn.modules.discovery.ui.FeatureThemeActivity
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import app.sync.UnlockViewModel
import com.ralrilor.game.pbn.modules.home.adapter.HomeBannerAdapter
import com.ralrilor.game.pbn.modules.home.dao.BannerAlbumEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerAppLinkEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerArtistEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerDailyEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerEventEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerJourney
import com.ralrilor.game.pbn.modules.home.dao.BannerLabelEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerOutLinkEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerWebEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import com.ralrilor.game.pbn.modules.setting.WebViewActivity
import com.ralrilor.game.pbn.modules.user.LoginDialogViewModel
import com.ralrilor.game.pbn.modules.user.ui.AboutGemsDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.EventTracker as Analytics
import app.sync.RemoteConfigManager as AppConfig
import app.sync.Logger as AppLog
import app.sync.BannerDialogShowEvent
import app.sync.AppKeys as BannerEntity
import app.sync.BannerPopupFinishEvent
import app.sync.ViewArrayUtils as ClickHelper
import app.sync.ColorRecordCache
import com.ralrilor.game.pbn.db.ColoringRepository
import app.sync.isCompleted
import app.sync.getThumbnailUri
import app.sync.getThumbnailInfo
import app.sync.getEntityProgress
import app.sync.DateUtils as CommonUtils
import app.sync.CountDownManager
import app.sync.CrashReporter
import com.ralrilor.game.pbn.common.indicator.ViewPagerHelper
import app.sync.LinkUtils
import app.sync.LoginStateEvent
import app.sync.FlagOnlyConfig
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import com.ralrilor.game.pbn.db.KeyValueStore as Prefs
import app.sync.ResourceStringProvider as ResUtils
import app.sync.Clock as ServerTime
import com.ralrilor.game.pbn.modules.user.VipManager as SubsManager
import app.sync.SwitchTabEvent
import app.sync.StateEvent
import app.sync.StageState as SyncState
import app.sync.RecordType as SyncType
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.titles.badge.BadgeRule as TitleBadgeRule
import app.sync.UndoneShowPauseEvent
import app.sync.UserSession as UserManager
import app.sync.dp2px
import app.sync.loadImg
import app.sync.loadImgIntoTarget
import app.sync.setCustomKeys

/**
 * Acts as its own listener for app bar offsets (indicator shadow), banner clicks and the discount
 * countdown ticks. The view models are scoped to the host activity, so their state is shared with
 * other fragments of that activity.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(),
    AppBarLayout.OnOffsetChangedListener,
    OnBannerListener<BannerEntity>, CountDownManager.OnCountDownListener {

    internal val viewModel by activityViewModels<HomeViewModel>()
    private val unlockViewModel by activityViewModels<UnlockViewModel>()
    private val dailyViewModel by activityViewModels<DailyViewModel>()
    internal val achieveViewModel by activityViewModels<AchievementViewModel>()
    internal val loginDialogViewModel by activityViewModels<LoginDialogViewModel>()

    private val bannerAdapter by lazy(BannerAdapterFactory)
    /**
     * Updated only by colour-record sync events in syncState, and read by the onResume log.
     */
    private var lastSyncState = SyncState.STATE_COMPLETE
    /**
     * Set in checkPopupBanner when the popup window is opened for showType 3. After the window
     * closes with a non-zero result, onBannerFinish passes it to showUndoneColoring.
     */
    private var showBubble = false
    private var lastColorEntity: ColoringEntity? = null

    /**
     * Handed to ivUndone.updateDelayMillis; when that time runs out, the card's overTime callback
     * slides the card away.
     */
    private val showUndoneViewTime = 5000L
    /**
     * Set only after a latest record and its colouring entity were both found. Early returns
     * before that point leave it false, so a later call can try again.
     */
    private var hasCalledShowUndoneView = false

    /**
     * Cleared by BannerDialogShowEvent and never set back to true here. After that,
     * checkPopupBanner returns at once, with no popup and no undone card.
     */
    private var canShowBanner = true

    /**
     * Kept so onDestroyView can cancel the page-data collector together with its children.
     */
    private var allPageDataJob: Job? = null

    private var allDataRequestJob: Job? = null

    /**
     * 当前选中的标签
     */
    private var lastSelectPosition = 0

    /**
     * Null means this view has not started the countdown yet. onDestroyView resets it, so the next
     * view starts the countdown again. The same reference object is added in onResume and removed
     * in onPause.
     */
    private var homeCountDownListener: WeakReference<CountDownManager.OnCountDownListener>? = null

    private var loadingAnim: ValueAnimator? = null

    /**
     * Kept so that a second initTagIndicator call removes the old listener before adding a new
     * one, instead of stacking them.
     */
    private var tagPageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Remembers the banner shown in the popup window until BannerPopupFinishEvent says how the
     * window was closed.
     */
    private var bannerPopupEntity: BannerEntity? = null

    private var hasLogFirstSelectEvent: Boolean? = null

    /**
     * True while countdown ticks arrive. It decides which analytics position the VIP button click
     * logs.
     */
    private var isCountdownState = false

    override fun useEventBus() = true

    /**
     * Order matters: the collectors in initFlow start before requestHomeConfig sends the request,
     * and the skeleton animation runs until page data arrives.
     */
    override fun initData() {

        // 初始化列表的数据
        viewModel.getLabelMap()

        // 初始化所有的流
        initFlow()

        // 用户信息初始化
        UserManager.getUserInfoLiveData().observe(this) {
            // Reads the gem count from UserManager, not from the emitted value.
            binding.tvStoneCount.text = UserManager.getGems().toString()
        }


        startLoadingAnim()

        viewModel.requestHomeConfig(UserManager.getUserId())

        // 初始化轮播
        initBanner()
        // Feeds onOffsetChanged, which fades the tag indicator shadow as the app bar collapses.
        binding.appBarLayout.addOnOffsetChangedListener(this)

        // 签到
        dailyViewModel.flagsLiveData.observe(this) {
            updateDailyBonusIcon(it)
        }
        dailyViewModel.pairLiveData.observe(this) {
            setDailyBonusTipsVisible(it.first)
        }
        // Shows the bonus icon at once and then loads the real flags.
        dailyBonusEnterAndRedPoint()
    }

    private fun initBanner() {
        viewModel.bannerLiveData.observe(this) {
            updateBannerData(it)
        }

        // The placeholder stays until updateBannerData gets a non-empty list.
        binding.emptyBanner.root.isVisible = true

        binding.rvHomeBanner.run {
            setStartPosition(1)
            setAdapter(bannerAdapter)
            addBannerLifecycleObserver(this@HomeFragment)
            setOnBannerListener(this@HomeFragment)

            // Keeps bannerIndicator in step with the carousel; the other two callbacks are left
            // empty.
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    binding.bannerIndicator.setSelection(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    /**
     * First forces the flags to (true, true), so the observer shows the icon and possibly the
     * one-time guide, then asks DailyViewModel to reload the bonus data.
     */
    private fun dailyBonusEnterAndRedPoint() {
        dailyViewModel.flagsLiveData.value = Pair(true, true)
        dailyViewModel.loadDailyBonusData(true)
    }

    /**
     * Wires a single handler for several views through ClickHelper and picks the branch by view
     * id.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        binding.layoutNetworkError.tvStart.isVisible = true
        ClickHelper.setOnLazyClick(
            arrayOf<View>(
                binding.layoutNetworkError.tvStart,
                binding.ivUndoneBg,
                binding.ivStoneCountBg,
                binding.ivDailyBonus,
                binding.llVip
            )
        ) {
            when (it.id) {
                R.id.tv_start -> {
                    // Retry on the network error layout sends the same config request as initData.
                    viewModel.requestHomeConfig(UserManager.getUserId())
                }
                R.id.iv_undone_bg -> {
                    Analytics.logClick("page_gallery", "pos_continue_work", emptyMap())
                    // lastColorEntity is only set by showUndoneColoring, so the click does nothing
                    // until the card has been filled.
                    val colorRecord = lastColorEntity ?: return@setOnLazyClick
                    val context = context ?: return@setOnLazyClick
                    FillColorActivity.run { context.startChecked(colorRecord, "") }
                }
                R.id.ll_vip -> {
                    context?.let { SubsActivity.run { it.start() } }
                    // isCountdownState picks the analytics position, so a discount click is logged
                    // apart from a plain subscribe click.
                    if (isCountdownState) {
                        Analytics.logClick("page_gallery", "pos_becomeprime_discount", emptyMap())
                    } else {
                        Analytics.logClick("page_gallery", "pos_becomeprime", emptyMap())
                    }
                }
                R.id.iv_stone_count_bg -> {
                    parentFragmentManager.let { fragmentManager ->
                        AboutGemsDialog().show(fragmentManager, "")
                    }
                    Analytics.logClick("page_gallery", "pos_gemaccount", emptyMap())
                }
                R.id.iv_daily_bonus -> {
                    // parentFragmentManager throws when the fragment is not attached to a manager;
                    // in that case the click is dropped.
                    val parentFragmentManager = try {
                        parentFragmentManager
                    } catch (e: Exception) {
                        return@setOnLazyClick
                    }
                    val dialog = DailySignInDialog()
                    dialog.setSignInCallback(DailyBonusDismissListener(this@HomeFragment, parentFragmentManager))
                    // Reloading after dismiss refreshes the icon, guide and red dot with the state
                    // left by the sign-in dialog.
                    dialog.setDismissListener { dailyBonusEnterAndRedPoint() }
                    dialog.show(parentFragmentManager, "")

                    Analytics.logClick("page_gallery", "pos_checkin", emptyMap())
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Writes the open time at most once per day: a stored 0 (first launch) or any earlier day
        // is replaced, and a value from today is kept.
        if (!CommonUtils.isToday(Prefs.getLong("open_app_time", 0L))) {
            Prefs.putLong("open_app_time", ServerTime.now())
        }

        AppLog.d("onResume lastSyncState $lastSyncState")
        /**
         * resume 出来时轮播图滑动动画会停止，这里拿到子View 进行一次滑动动画
         */
        val viewPager = binding.rvHomeBanner.viewPager2
        (viewPager.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(viewPager.currentItem)
        binding.rvHomeBanner.start()
        // Pairs with notifyInVisible in onPause, so the selected tag page gets matching visible
        // and invisible calls.
        notifyVisible(lastSelectPosition)

        // 倒计时
        val countDownTime = Prefs.getLong("count_down_time_key", 0L)
        // The countdown is used only when a discount may be shown and the stored deadline is still
        // in the future. Example: a deadline ten minutes from now leads to onTick calls that put
        // the remaining time on tvVip.
        if (SubsManager.canShowDiscount() && countDownTime > System.currentTimeMillis()) {
            // Starts the countdown once per view. The listener is added again on every resume
            // because onPause removes it.
            if (homeCountDownListener == null) {
                homeCountDownListener = WeakReference(this)
                CountDownManager.getInstance().start(countDownTime)
            }
            CountDownManager.getInstance().addListener(homeCountDownListener)
        } else {
            // With no active discount, the button shows the plain subscribe text and clicks log
            // the plain position.
            binding.tvVip.text = resources.getString(R.string.text_go_vip)
            isCountdownState = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Slides the undone card away when the screen is left, so it is not shown again on return.
        hideUndoneColoring()
        binding.rvHomeBanner.stop()
        notifyInVisible(lastSelectPosition)
        // Removes the same WeakReference object that onResume added, so a paused fragment gets no
        // ticks.
        homeCountDownListener?.let { CountDownManager.getInstance().listeners.remove(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both jobs are cancelled here because they run in the fragment's lifecycleScope, not the
        // view's, and would otherwise outlive the view.
        allPageDataJob?.cancelChildren()
        allPageDataJob?.cancel()
        allDataRequestJob?.cancelChildren()
        allDataRequestJob?.cancel()
        homeCountDownListener = null
        loadingAnim?.cancel()
    }

    override fun onTick(millis: Long) {
        // The countdown manager is shared, so a tick can come after the view is gone; isAlive()
        // guards the binding.
        if (!isAlive()) return
        val s: String = CountDownManager.getInstance().formatTime(millis)
        binding.tvVip.text = s
        isCountdownState = true
    }

    override fun timingFinish() {
        if (!isAlive()) return
        binding.tvVip.text = resources.getString(R.string.text_go_vip)
        isCountdownState = false
    }

    /**
     * 更新轮播数据
     */
    private fun updateBannerData(pair: Pair<Boolean, List<BannerEntity>>) {
        val list = pair.second
        binding.rvHomeBanner.setDatas(list)
        binding.bannerIndicator.setCount(list.size)
        binding.emptyBanner.root.isInvisible = list.isNotEmpty()

        // Only the first banner flagged as popup is used. The popup check waits 500 ms after the
        // data arrives.
        val popupEntity = list.firstOrNull { it.bannerPopup.isPopup }
        if (!pair.first) {
            if (popupEntity != null) {
                lifecycleScope.launch {
                    delay(500)
                    checkPopupBanner(popupEntity)
                }
            } else {
                // popupEntity is null on this path, so the card is tried with no bubble and no
                // banner.
                showUndoneColoring(false, popupEntity)
            }
        }
    }

    /**
     * Tells the tag page at the given position that it is hidden. The position is checked against
     * adapter.count, and any exception is reported instead of thrown.
     */
    private fun notifyInVisible(lastSelectPosition: Int) {
        try {
            val adapter = binding.vpHome.adapter
            if (adapter is TagFragmentPagerAdapter && lastSelectPosition >= 0 && lastSelectPosition < adapter.count) {
                (adapter.getItem(lastSelectPosition) as? TagItemFragment)?.onInvisible()
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        }
    }

    /**
     * Mirror of notifyInVisible; calls onVisible on the page at the given position.
     */
    private fun notifyVisible(selectPosition: Int) {
        try {
            val adapter = binding.vpHome.adapter
            if (adapter is TagFragmentPagerAdapter && selectPosition >= 0 && selectPosition < adapter.count) {
                (adapter.getItem(selectPosition) as? TagItemFragment)?.onVisible()
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        }
    }

    /**
     * 刷新签到图标与引导
     */
    private fun updateDailyBonusIcon(pair: Pair<Boolean, Boolean>) {
        if (binding.ivDailyBonus.isVisible != pair.first) {
            binding.ivDailyBonus.isVisible = pair.first
        }

        if (pair.first && pair.second) {
            if (Prefs.getBoolean("show_daily_bonus_guide", true)) {
                binding.tvDailyBonusGuide.isVisible = true
                Prefs.putBoolean("show_daily_bonus_guide", false)
            }
        } else {
            if (binding.tvDailyBonusGuide.isVisible) {
                binding.tvDailyBonusGuide.isVisible = false
            }
        }
    }

    /**
     * 任务提示红点
     */
    private fun setDailyBonusTipsVisible(visible: Boolean) {
        binding.viewDailyBonusTips.isVisible = visible
    }

    // ---------------------------------------------- flow -----------------------------------------------//

    private fun initFlow() {

        // 初始化标签和跳转目标标签
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.firstSelectLabelCode.collect { labelCode ->
                val tagList = (binding.vpHome.adapter as? TagFragmentPagerAdapter)?.resultList
                // An empty code means no pending jump; updateCurrentItem resets the flow to ""
                // after use. Before initTagIndicator has set an adapter, the jump is skipped here
                // and made when the tags arrive.
                if (labelCode.isNotEmpty() && tagList != null) {
                    updateCurrentItem(tagList, labelCode)
                }
            }
        }

        // 初始化界面
        allPageDataJob = lifecycleScope.launchWhenResumed {
            viewModel.allPageDataFlow.collect { pageData ->
                if (pageData.isNotEmpty()) {
                    cancelLoadingAnim()
                    // Each non-empty emission rebuilds the adapter, the page listener and the tag
                    // strip.
                    initTagIndicator(pageData.values.toList())
                    // A label code that came before the tags is applied now that they are here.
                    viewModel.firstSelectLabelCode.value.let { if (it.isNotEmpty()) updateCurrentItem(pageData.values.toList(), it) }
                }
            }
        }

        // 成就
        lifecycleScope.launch {
            // checkAchievement runs each time the view reaches RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                achieveViewModel.checkAchievement()
            }
        }

        // Request states are handled by RequestStateCollector, which is given this fragment.
        allDataRequestJob = lifecycleScope.launchWhenCreated {
            viewModel.allDataRequestState.collect(RequestStateCollector(this@HomeFragment))
        }

    }

    /**
     * 停止加载动画
     */
    internal fun cancelLoadingAnim() {
        binding.skeletonHome.root.isInvisible = true
        binding.groupIndicator.isVisible = true
        loadingAnim?.cancel()
    }


    // ---------------------------------------------- latest unfill -----------------------------------------------//


    private fun checkPopupBanner(bannerEntity: BannerEntity?) {
        if (!canShowBanner) {
            return
        }
        val banner = AppConfig.homeBanner
        // showType 0 means no popup at all: the undone card is tried directly.
        if (banner.showType == 0) {
            showUndoneColoring(false, bannerEntity)
            return
        }
        val showTime = Prefs.getLong("show_event_banner_time", 0L)
        val repeatType = banner.showTime
        // 2: 每次都弹, 0: 只弹一次, 1: 每天一次
        val needBanner =
            repeatType == 2 || (repeatType == 0 && showTime == 0L)
                    || (repeatType == 1
                    && !CommonUtils.isSameDay(showTime, System.currentTimeMillis()))
        if (needBanner) {
            // showType 2 uses the bubble via showUndoneColoring(true). Any other non-zero type
            // opens BannerPopupActivity, and showType 3 also asks for the bubble after the window
            // closes.
            if (banner.showType != 2) {
                showBubble = banner.showType == 3
                bannerPopupEntity = bannerEntity
                Analytics.trackPage("page_bannerwindow", emptyMap())
                context?.let {
                    // The popup image is passed as the "imgRes" extra. The outcome comes back as
                    // BannerPopupFinishEvent, handled in onBannerFinish.
                    val imageRes = bannerEntity!!.bannerPopup.popupBanner
                    val intent = Intent(it, BannerPopupActivity::class.java)
                    intent.putExtra("imgRes", imageRes)
                    it.startActivity(intent)
                }
            } else {
                showUndoneColoring(true, bannerEntity)
            }
            // The show time is stored whenever needBanner is true, on both branches and even if no
            // context was available to open the window.
            Prefs.putLong("show_event_banner_time", System.currentTimeMillis())
        } else {
            showUndoneColoring(false, bannerEntity)
        }
    }

    /**
     * Gets the latest colour record from ColorRecordCache, loading the cache first if needed, and
     * finds its colouring entity. If either is missing, only the optional bubble is shown and the
     * flag stays false, so a later call can try again.
     */
    private fun showUndoneColoring(showBubble: Boolean, bannerEntity: BannerEntity?) {
        if (hasCalledShowUndoneView) {
            return
        }

        val userId = UserManager.getUserId()
        if (!ColorRecordCache.isLoaded) {
            ColorRecordCache.load(false, userId)
        }

        val colorRecord = ColorRecordCache.latestRecord
        if (colorRecord == null) {
            if (showBubble) {
                this.showBubble(bannerEntity)
            }
            return
        }

        lastColorEntity = ColoringRepository.findColoringById(colorRecord.coloringId)
        if (lastColorEntity == null) {
            if (showBubble) {
                this.showBubble(bannerEntity)
            }
            return
        }
        // The record is attached to the entity so isCompleted, getThumbnailUri, getThumbnailInfo
        // and getEntityProgress read this progress.
        lastColorEntity!!.colorRecord = colorRecord

        // hideUndoneColoring moves the card with translationXBy, which adds to the current value,
        // so the offset is reset before the card is shown again.
        binding.layoutUndone.translationX = 0f
        // The card shows only for a partly coloured picture. With areaCount 100: 40 filled areas
        // shows it, while 0 or 100 filled areas hides it and may show the bubble.
        if (!(colorRecord.recordList.size >= colorRecord.areaCount) && colorRecord.recordList.isNotEmpty() && colorRecord.recordList.size < colorRecord.areaCount) {

            val layoutParams = binding.ivUndone.layoutParams
            val colorEntity = lastColorEntity
            val context = context
            // A completed entity gets a square thumbnail, with one dimension used for both sides;
            // otherwise the height comes from a second dimension. If there is no context, both
            // sizes fall back to 0.
            if (colorEntity != null && colorEntity.isCompleted()) {
                layoutParams.width = context?.resources?.getDimension(2131166067)?.toInt() ?: 0
                layoutParams.height = context?.resources?.getDimension(2131166067)?.toInt() ?: 0
            } else {
                layoutParams.width = context?.resources?.getDimension(2131166067)?.toInt() ?: 0
                layoutParams.height = context?.resources?.getDimension(2131165392)?.toInt() ?: 0
            }
            binding.ivUndone.layoutParams = layoutParams
            // The thumbnail info is used as the Glide cache signature, so a changed value loads a
            // new image instead of the cached one.
            binding.ivUndone.loadImgIntoTarget({
                url = lastColorEntity!!.getThumbnailUri()
                setDiskCacheStrategy(DiskCacheStrategy.ALL)
                signature(lastColorEntity!!.getThumbnailInfo())
                transformations.add(CenterCrop())
                error = 2131689610
                placeholderRes = 2131689609
            }) { drawable ->
                if (!isDestroyed && isAdded) {
                    Analytics.trackImpression("page_gallery", "pos_continue_work", emptyMap())
                    binding.layoutUndone.isVisible = true
                    binding.ivUndone.setBackgroundDrawable(drawable)
                    binding.ivUndone.overTime = { hideUndoneColoring() }
                    binding.ivUndone.updateDelayMillis(showUndoneViewTime)
                }
            }
            // Example: a progress of 40 is shown as "40%".
            binding.tvUndoneProgress.text =
                lastColorEntity!!.getEntityProgress().toString() + "%"
        } else {
            binding.layoutUndone.isVisible = false
            if (showBubble) {
                this.showBubble(bannerEntity)
            }
        }
        // Once set, further calls return at once, so the card is resolved at most once per
        // fragment instance.
        hasCalledShowUndoneView = true
    }

    /**
     * Returns when the bubble is already visible, so repeated calls do not restart the animation.
     * Otherwise it loads the popup image and scales the bubble from 0.5 to 1 on both axes over 500
     * ms.
     */
    private fun showBubble(bannerEntity: BannerEntity?) {
        if (binding.layoutBubble.isVisible) {
            return
        }
        Analytics.trackPage("page_bannerbubble", emptyMap())

        // 底图
        binding.ivBubble.loadImg {
            url = bannerEntity?.bannerPopup?.popupBanner
        }

        binding.layoutBubble.isVisible = true

        val animation1 = ObjectAnimator.ofFloat(
            binding.layoutBubble, "scaleX",
            0.5f, 1f
        )
        val animation2 = ObjectAnimator.ofFloat(
            binding.layoutBubble, "scaleY",
            0.5f, 1f
        )
        val animationSet = AnimatorSet()
        animationSet.playTogether(animation1, animation2)
        animationSet.interpolator = LinearInterpolator()
        animationSet.duration = 500
        animationSet.start()
        binding.ivClose.setOnClickListener(View.OnClickListener { view ->
            val layoutBubble: View = binding.layoutBubble
            // Set to GONE rather than hidden through an animation, so a later showBubble can open
            // it again.
            layoutBubble.visibility = View.GONE
            Analytics.logClick("page_bannerbubble",
                    "pos_close",
                    emptyMap())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        binding.ivBubble.setOnClickListener { v: View ->
            bannerClick(bannerEntity!!, "bubble")
            Analytics.logClick("page_bannerbubble", "pos_bannerbubble", emptyMap())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // ---------------------------------------------- banner click -----------------------------------------------//

    override fun OnBannerClick(entity: BannerEntity, position: Int) {
        bannerClick(entity, "banner")
    }

    /**
     * actionType bubble banner window
     */
    private fun bannerClick(bannerEntity: BannerEntity, actionType: String) {
        when (bannerEntity) {
            is BannerColoringEntity -> {
                activity?.let {
                    // Unlocking and any later navigation for a colouring banner are left to
                    // UnlockViewModel.
                    unlockViewModel.unlockWithClickGuard(
                        it,
                        bannerEntity.bannerConfigs,
                        false,
                        {},
                        UserManager.getUserId()
                    )
                }
                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
            is BannerWebEntity -> {
                WebViewActivity.start(context, bannerEntity.bannerLink, bannerEntity.bannerTitle)

                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
            is BannerOutLinkEntity -> {
                LinkUtils.openLink(context, bannerEntity.url)

                logBannerClickEvent(bannerEntity.title, actionType)
            }
            is BannerAppLinkEntity -> {
                // For the one app name checked here, getApplicationInfo tests whether that package
                // is installed; NameNotFoundException leaves the flag false. If it is installed,
                // the page URL from LinkUtils is opened with ACTION_VIEW, logged and the method
                // returns. In every other case, including a failed launch, the link opens in
                // WebViewActivity.
                context?.let { context ->
                    val packageName = bannerEntity.bannerConfigs.app

                    var isFacebookAppInstalled = false
                    if (TextUtils.equals("facebook", packageName)) {
                        val facebookPackageManager = "com.facebook.katana"
                        if (!TextUtils.isEmpty(facebookPackageManager)) {
                            try {
                                val info = context.packageManager.getApplicationInfo(
                                    facebookPackageManager,
                                    PackageManager.GET_META_DATA
                                )
                                if (!TextUtils.isEmpty(info.packageName)) {
                                    isFacebookAppInstalled = info.packageName == facebookPackageManager
                                }

                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                        }
                        if (isFacebookAppInstalled) {
                            try {
                                val page_id: String =
                                    LinkUtils.getFacebookPageUrl(context, bannerEntity.bannerLink)
                                val uri = Uri.parse(page_id)
                                val fbIntent = Intent(Intent.ACTION_VIEW)
                                fbIntent.setData(uri)
                                context.startActivity(fbIntent)
                                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
                                return
                            } catch (e: Exception) {
                                CrashReporter.getInstance().report(e)
                            }
                        }
                    }


                    WebViewActivity.start(context, bannerEntity.bannerLink, bannerEntity.bannerTitle)
                }

                // Logs even when context was null and nothing was opened.
                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }

            is BannerArtistEntity -> {
                context?.let {
                    ArtistActivity.run { it.start(bannerEntity.bannerConfigs.activityUid) }
                }

                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
            is BannerAlbumEntity -> {
                context?.let {
                    FeatureThemeActivity.run { it.start(bannerEntity.bannerConfigs.activityUid, actionType) }
                }

                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }

            is BannerDailyEntity -> {
                context?.let {
                    it.startActivity(Intent(it, DailyActivity::class.java))
                }

                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
            is BannerLabelEntity -> {
                // Logged before the lookup, so the click is recorded even when no tag matches.
                logBannerClickEvent(bannerEntity.bannerTitle, actionType)

                val collection = viewModel.allPageDataFlow.value.values
                // The tag index is looked up first in the view model's page data. If it is not
                // there, the adapter's list is tried. A missing adapter or a second miss is
                // reported and the pager is left unchanged.
                var clickDataSet = collection.toList().indexOfFirst { it.dataSetCode == bannerEntity.bannerConfigs.dataSetCode }
                val adapter = binding.vpHome.adapter as? TagFragmentPagerAdapter
                val tagLists = adapter?.resultList
                if (clickDataSet == -1) {
                    CrashReporter.getInstance().setCustomKeys { key("page", "home") }
                    CrashReporter.getInstance().report(Throwable("banner dataSetCode ${bannerEntity.bannerConfigs.dataSetCode} does not exist.viewModel tagList size: ${collection.toList().size}"))
                    clickDataSet = tagLists?.indexOfFirst { it.dataSetCode == bannerEntity.bannerConfigs.dataSetCode } ?: return
                }
                if (clickDataSet == -1) {
                    CrashReporter.getInstance().setCustomKeys { key("page", "home") }
                    CrashReporter.getInstance().report(Throwable("banner dataSetCode ${bannerEntity.bannerConfigs.dataSetCode} does not exist.adapter tagList size: ${tagLists?.size}"))
                    return
                }

                binding.vpHome.currentItem = clickDataSet
            }
            is BannerJourney -> {
                // Switching to the journey tab is left to whoever subscribes to SwitchTabEvent.
                EventBus.getDefault().post(SwitchTabEvent("journey"))
                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
            is BannerEventEntity -> {
                context?.let {
                    EventDetailActivity.run { it.start(bannerEntity.bannerConfigs.eventId) }
                }
                logBannerClickEvent(bannerEntity.bannerTitle, actionType)
            }
        }
    }

    /**
     * Sends both a click log and a named event with the same banner name and state.
     */
    private fun logBannerClickEvent(bannerName: String, actionType: String) {
        Analytics.logClick(
            "page_gallery",
            "pos_banner",
            mapOf("banner_name" to bannerName, "banner_state" to actionType)
        )
        Analytics.logEvent("click_gallery_banner", mapOf("banner_name" to bannerName, "banner_state" to actionType))
    }


    // ---------------------------------------------- other -----------------------------------------------//


    internal fun hideUndoneColoring() {
        if (!isDestroyed && isAdded && binding.layoutUndone.isVisible) {
            val translationX = ResUtils.getDimension(2131165370)
            binding.layoutUndone.animate().translationXBy(translationX)
                .withEndAction {
                    if (!isDestroyed && isAdded) {
                        binding.layoutUndone.isVisible = false
                    }
                }
                .start()
        }
    }

    /**
     * show=true hides the app bar, content and undone card and shows the network error layout.
     * show=false restores the app bar and content and hides the error layout, but leaves the
     * undone card as it is.
     */
    internal fun showRequestState(show: Boolean) {
        binding.appBarLayout.run {
            visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
        binding.layoutContent.run {
            visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
        binding.layoutNetworkError.root.run {
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        if (show) {
            binding.layoutUndone.run {
                visibility = if (show) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Jumps the pager to the tag whose dataSetCode equals labelCode. If no tag matches, it returns
     * without clearing the code, so the next page data can try again. After a match it removes the
     * "LabelCode" extra from the activity intent and emits "", so the jump happens only once.
     */
    internal suspend fun updateCurrentItem(
        data: List<DataSet<ColoringEntity>>,
        labelCode: String
    ) {
        AppLog.tag("福利").d("updateCurrentItem labelCode: $labelCode ...")
        val jumpPosition = data.indexOfFirst { it.dataSetCode == labelCode }
        if (jumpPosition == -1) {
            return
        }
        AppLog.tag("福利")
            .d("updateCurrentItem 需要跳转到标签页index: $jumpPosition 当前index: ${binding.vpHome.currentItem}")
        // When the target is already selected, no page is tracked and the pager is not moved, but
        // the code is still cleared.
        if (jumpPosition != binding.vpHome.currentItem) {
            AppLog.tag("福利打点").d("跳转打点")
            Analytics.trackPage("page_gallery_cate", mapOf("cate_code" to data[jumpPosition].dataSetCode))
            hasLogFirstSelectEvent = true
            AppLog.tag("福利").d("开始跳转标签页")
            binding.vpHome.setCurrentItem(jumpPosition, false)
        }
        activity?.intent?.removeExtra("LabelCode")
        viewModel.firstSelectLabelCode.emit("")
    }

    internal fun startLoadingAnim() {
        // Returns when an animation is already running, so repeated reloads do not start a second
        // animator on the skeleton.
        if (loadingAnim?.isRunning == true) return
        // Alpha swings between 0.5 and 1, taking 2000 ms each way and reversing forever until
        // cancelLoadingAnim or onDestroyView cancels it.
        loadingAnim = ValueAnimator.ofFloat(0.5f, 1f).apply {
            addUpdateListener { animator ->
                if (isDestroyed) return@addUpdateListener
                binding.skeletonHome.root.alpha = animator.animatedValue as Float
                binding.skeletonHome.root.isVisible = true
                binding.groupIndicator.isInvisible = true
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 2000
            start()
        }

    }

    /**
     * Checks the data before building anything: the first set with a null or empty dataSetCode is
     * logged and the error state is shown instead of the pager. Then it sets the adapter, replaces
     * the page listener and builds the tag strip.
     */
    internal fun initTagIndicator(data: List<DataSet<ColoringEntity>>) {
        if (!isAdded) return

        var hasError = false
        for (dataSet in data) {
            when {
                dataSet.dataSetCode.isNullOrEmpty() -> {
                    Analytics.logError(
                        "/page/home",
                        "initTagIndicator dataSetCode contains null,dataType is ${dataSet.dataType} ," +
                                "title is ${dataSet.title}"
                    )
                    hasError = true
                    break
                }
            }
        }

        if (hasError) {
            showRequestState(true)
            return
        }

        AppLog.d("首页已经add")
        try {
            binding.vpHome.adapter = TagFragmentPagerAdapter(childFragmentManager, data)
        } catch (e: Exception) {
            // A failed adapter is reported and the error state is shown; the method still goes on
            // to set up the listener and tag strip.
            CrashReporter.getInstance().report(e)
            showRequestState(true)
        }

        tagPageChangeListener?.let { binding.vpHome.removeOnPageChangeListener(it) }
        binding.vpHome.addOnPageChangeListener(
            object : OnPageChangeListener, ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Moves the visible and invisible calls to the new page, then tracks the page's
                // category code when the position is inside the list.
                override fun onPageSelected(position: Int) {
                    notifySelectChanged(position)

                    AppLog.d("page_gallery_cate index $position")
                    if (position < data.size) {
                        data[position].dataSetCode.let {
                            Analytics.trackPage("page_gallery_cate", mapOf("cate_code" to it))
                        }
                    }

                    Analytics.logEvent("click_gallery_paint_item", emptyMap())
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }.also { tagPageChangeListener = it })


        val commonNavigator = CommonNavigator(requireContext())
        // Adjust mode is off, so the tag strip uses the navigator's non-adjust layout.
        // getIndicator returns null below, so no indicator view is supplied.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return data.size
            }

            override fun getTitleView(context: Context, index: Int): PagerTitleView {
                return initIndicatorTitleView(context, index, data)
            }

            override fun getIndicator(context: Context): PagerIndicator? {
                return null
            }
        }

        binding.tagIndicator.navigator = commonNavigator
        // Binds the tag strip to vpHome, so paging and tag selection stay in step.
        ViewPagerHelper.bind(binding.tagIndicator, binding.vpHome)
    }

    /**
     * The old page is told it is hidden before the new one is told it is visible, and only then is
     * lastSelectPosition updated.
     */
    private fun notifySelectChanged(selectPosition: Int) {
        "当前切换的下标=============$selectPosition"
        notifyInVisible(lastSelectPosition)
        notifyVisible(selectPosition)
        lastSelectPosition = selectPosition
    }

    /**
     * Wraps a bold clip-colour title in a badge view; tapping the title jumps to its page without
     * smooth scrolling. A tag with an icon gets extra left padding of 15 dp plus the icon width,
     * and the icon view is placed as the badge.
     */
    internal fun initIndicatorTitleView(
        context: Context,
        index: Int,
        data: List<DataSet<ColoringEntity>>
    ): PagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val tagTextView = ClipPagerTitleView(context)
        tagTextView.text = data[index].title
        tagTextView.getmPaint()?.let {
            it.typeface = Typeface.create(it.typeface, Typeface.BOLD)
        }
        tagTextView.setOnClickListener {
            binding.vpHome.setCurrentItem(index, false)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tagTextView.setTextSize(dp2px(16f).toFloat())
        tagTextView.setTextColor(resources.getColor(R.color.CFCFCFC))
        tagTextView.setClipColor(resources.getColor(com.talvirio.sdk.R.color.white))
        tagTextView.elevation = dp2px(8f).toFloat()

        if (data[index].icon.isEmpty()) {
            badgePagerTitleView.setBadgeView(null)
        } else {
            // The dp2px(30f) fallback is used only when the context has no resources.
            val imageViewWidth: Number = context.resources?.getDimension(2131165591) ?: dp2px(30f)
            tagTextView.setPadding(
                dp2px(15f) + imageViewWidth.toInt(),
                tagTextView.paddingTop,
                dp2px(10f),
                tagTextView.paddingBottom
            )
            // vip icon
            val customIvView = LayoutInflater.from(context)
                .inflate(R.layout.item_indicator_title, null) as FrameLayout
            val imageView = customIvView.findViewById<ImageView>(R.id.iv_label_vip)

            imageView.loadImg {
                url = data[index].icon
            }

            // Offsets are taken from the icon width. Example: a 60 px icon gives an x offset of
            // -30 minus dp2px(2f) and a y offset of -30.
            badgePagerTitleView.xBadgeRule = TitleBadgeRule(
                5,
                -(imageViewWidth.toInt() / 2f).toInt() - dp2px(2f)
            )
            badgePagerTitleView.yBadgeRule = TitleBadgeRule(
                10,
                -(imageViewWidth.toInt() / 2f).toInt()
            )
            badgePagerTitleView.setBadgeView(customIvView)
        }

        // 设置true，点击后徽章消失
        badgePagerTitleView.setAutoCancelBadge(false)
        badgePagerTitleView.setInnerPagerTitleView(tagTextView)

        return badgePagerTitleView
    }

    /**
     * The shadow alpha is the collapsed fraction of the app bar. Example: with height 200 and
     * verticalOffset -50 the alpha is 0.25; at an offset of 200 or more it is 1.
     */
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        if (isDestroyed) return

        val appBarHeight: Int = binding.appBarLayout.height
        val offset = -verticalOffset
        val alpha =
            if (offset < appBarHeight) verticalOffset.absoluteValue.toFloat() / appBarHeight.toFloat() else 1F
        binding.viewIndicatorShadow.alpha = alpha
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(syncEvent: StateEvent) {
        // Only a successful colour-record sync reloads the config, because the records behind the
        // undone card and progress have changed. The last state is stored for any colour-record
        // event.
        if (syncEvent.state == SyncState.STATE_SUC && syncEvent.type == SyncType.TYPE_COLOR_RECORD) {
            AppLog.d("接收同步状态 ${syncEvent.state}")
            viewModel.reLoadHomeConfig(UserManager.getUserId())
            startLoadingAnim()
        }
        if (syncEvent.type == SyncType.TYPE_COLOR_RECORD) {
            lastSyncState = syncEvent.state
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        // Only a logout reloads the home config; a login change of either kind refreshes the daily
        // bonus state.
        if (!loginState.isLogin) {
            AppLog.d("loginState")
            viewModel.reLoadHomeConfig(UserManager.getUserId())
            startLoadingAnim()
        }

        dailyBonusEnterAndRedPoint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filterConfig(event: FlagOnlyConfig) {
        // The setting "Hide coloured pictures" changed: the tags' lists are loaded again with it.
        viewModel.reLoadHomeConfig(UserManager.getUserId())
        startLoadingAnim()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerFinish(event: BannerPopupFinishEvent) {
        // Result 0 counts as a click on the popup banner, tagged "window". Any other result goes
        // on to the undone card, with the bubble flag chosen in checkPopupBanner.
        if (event.result == 0) {
            bannerClick(bannerPopupEntity!!, "window")
        } else {
            showUndoneColoring(showBubble, bannerPopupEntity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pauseUndoneShow(event: UndoneShowPauseEvent) {
        if (isDestroyed) {
            return
        }
        // Pausing stops the card's countdown until a resume event, so the 5000 ms timer does not
        // run out while the event source holds it.
        if (event.pause) {
            binding.ivUndone.pause()
        } else {
            binding.ivUndone.resume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setBannerDialogShow(event: BannerDialogShowEvent) {
        if (isDestroyed) {
            return
        }
        // Blocks all later popup checks for this fragment instance.
        canShowBanner = false
    }
}
