/*
 * Shows today's daily artwork with its reward state in a header card, above a paged three-column
 * grid of earlier daily items that month headers split into sections. LiveData from DailyViewModel
 * feeds the screen: todayData fills the card through bindData, dailyList fills DailyAdapter,
 * netState toggles the retry layout and loadState sets the adapter's load-more switch.
 * DailyGridLayoutManager, DailySpanSizeLookup and DailyLoadMoreListener are given this activity
 * and use its public viewModel, adapter and viewBinding. EventBus events either ask the view model
 * to reload or patch single items in place, then recount the finished total of the affected month
 * header.
 */
package com.ralrilor.game.pbn.modules.daily.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseActivity
import com.ralrilor.game.pbn.databinding.ActivityNewDailyBinding
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendEntity
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.widget.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.ColoringRefreshEvent
import app.sync.ColoringUpdateEvent
import shared.ColoringViewModel
import shared.DailyAdapter
import shared.DailyHeader
import shared.DailyLoadMoreListener
import shared.DailyLoadMoreView
import shared.DailySpanSizeLookup
import shared.DailyViewModel
import shared.EventReporter
import app.sync.LoginStateEvent
import app.sync.BoxStoreHolder
import app.sync.RefreshDailyEvent
import app.sync.StateEvent
import shared.SyncManager
import app.sync.StageState as SyncState
import app.sync.RecordType as SyncType
import app.sync.UserSession as UserManager
import shared.claimTodayReward
import app.sync.setOnClickListeners as clickNoRepeat
import shared.colorOf
import shared.evaluateColor
import shared.findProps
import shared.imageSourceOf
import shared.isColoringCompleted
import shared.isLargeArtwork
import app.sync.isSameMonth
import app.sync.isToday
import app.sync.loadImg
import shared.prepareDailyRewards
import shared.queryAll
import app.sync.getString as stringOf
import shared.thumbnailOf
import kotlin.math.abs

/**
 * Shows today's artwork with its reward state above a month-sectioned grid. It handles StateEvent,
 * LoginStateEvent, RefreshDailyEvent and the coloring events through EventBus, because
 * usesEventBus returns true.
 */
class NewDailyActivity : BaseActivity<ActivityNewDailyBinding>(),
    OnItemChildClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Public so DailyGridLayoutManager can read dailyList and loadState and call loadMore.
     */
    val viewModel: DailyViewModel by viewModels()
    private val coloringViewModel: ColoringViewModel by viewModels()
    /**
     * Public for the same reason, since the layout manager reads its data and its load-more
     * module.
     */
    val adapter: DailyAdapter by lazy { DailyAdapter() }
    /**
     * Props stored for today's coloring and the current user. bindData treats a non-null value as
     * a reward already received and shows the complete state.
     */
    var props: PropsEntity? = null
    /**
     * bindData uses this card image height when isLargeArtwork is true and pendingHeight
     * otherwise.
     */
    private val completedHeight: Int by lazy {
        resources.getDimension(R.dimen.art_height_max).toInt()
    }
    private val pendingHeight: Int by lazy {
        resources.getDimension(R.dimen.article_recommend_height).toInt()
    }

    /**
     * Only DailyData rows open the coloring screen, and header rows are ignored. The lambda passed
     * to openColoring requests a sync of gem and unlock records for the current user.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.data[position] is DailyData) {
            EventReporter.report("page_daily", "pos_paint_item", emptyMap())
            coloringViewModel.openColoring(
                this,
                (adapter.data[position] as DailyData).coloring,
                false,
                {
                    SyncManager.sync(
                        arrayOf(SyncType.TYPE_Gems_RECORD, SyncType.TYPE_UnLock_RECORD),
                        UserManager.userId()
                    )
                },
                UserManager.userId()
            )
        }

    }

    /**
     * The five views share one handler that dispatches on view id. The today image, its progress
     * view and the start button do nothing while todayData has no value.
     */
    override fun initListeners() {
        arrayOf(
            viewBinding.btnBack,
            viewBinding.btnStart,
            viewBinding.layoutNetError.rlNetRefresh,
            viewBinding.ivToday,
            viewBinding.ivTodayProcess
        ).clickNoRepeat {
            when (it.id) {
                R.id.btn_back -> finish()
                R.id.iv_today, R.id.iv_today_process ->{
                    EventReporter.report("page_daily", "pos_today", emptyMap())
                    viewModel.todayData().value?.let { data ->
                        FillColorActivity.start(this, data.coloring, false)
                    }
                }
                R.id.btn_start -> {
                    // bindData sets the "received" tag only when no props exist and the coloring
                    // is completed. In that case this branch claims the reward on the IO
                    // dispatcher instead of opening the coloring screen.
                    viewModel.todayData().value?.let { data ->
                        if (viewBinding.btnStart.tag == "received") {
                            val coloring = data.coloring
                            lifecycleScope.launch(Dispatchers.IO) {
                                claimTodayReward(coloring)
                            }
                        }else{
                            EventReporter.report("page_daily", "pos_today", emptyMap())
                            FillColorActivity.start(this, data.coloring, false)
                        }
                    }
                }
                R.id.rl_net_refresh -> {
                    viewModel.refreshData(true)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Reward preparation runs on the IO dispatcher alongside the rest of the setup.
        lifecycleScope.launch(Dispatchers.IO) {
            prepareDailyRewards()
        }


        // When the caller passes today's data in the intent, it is bound once and todayData is
        // never observed, so later card updates come only from event handlers that call bindData.
        // groupCount is made visible only on the observed path.
        val data = intent.getParcelableExtra<DailyData>("todayData")
        if (data != null)
            bindData(data)
        else
            viewModel.todayData().observe(this) {
                if (it != null) {
                    bindData(it)
                    viewBinding.groupCount.isVisible = true
                }
            }
        viewModel.refreshEvent().observe(this) { isAnnual ->
            viewModel.refreshData(isAnnual)
        }
        viewModel.netState().observe(this) { state: Int ->
            when (state) {
                0 -> {
                    viewBinding.layoutNetError.rlNetRefresh.isVisible = true
                }
                1 -> {
                    viewBinding.layoutNetError.rlNetRefresh.isVisible = false
                    if (adapter.data.isEmpty()) {
                        adapter.setEmptyView(R.layout.empty_view)
                    }
                }
                else -> {
                    viewBinding.layoutNetError.rlNetRefresh.isVisible = false
                }
            }
        }

        viewModel.dailyList().observe(this) {
            // A null or empty list clears the adapter by passing null.
            if (it.isNullOrEmpty())
                adapter.setList(null)
            else
                adapter.setList(it)
        }
        viewModel.loadState().observe(this) {
            setLoadMoreState(it)
        }
        // The observers are registered before loadData, so its results reach the adapter and the
        // load-more state.
        viewModel.loadData()
        with(viewBinding) {
            rvDaily.adapter = this@NewDailyActivity.adapter
            adapter.loadMoreModule.loadMoreView = DailyLoadMoreView(1)
            adapter.loadMoreModule.let {
                it.setOnLoadMoreListener(DailyLoadMoreListener(this@NewDailyActivity))
                // With isAutoLoadMore on, the module itself can call DailyLoadMoreListener, in
                // addition to the explicit request in DailyGridLayoutManager.onScrollStateChanged.
                it.isAutoLoadMore = true
            }
            adapter.setOnItemChildClickListener(this@NewDailyActivity)
            val lm = DailyGridLayoutManager(this@NewDailyActivity)
            lm.spanSizeLookup = DailySpanSizeLookup(this@NewDailyActivity)
            rvDaily.layoutManager = lm
            appBarLayout.addOnOffsetChangedListener(this@NewDailyActivity)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: DailyData) {
        viewBinding.tvDate.text = data.dateText()
        props = findProps(data.coloring.id, UserManager.userId())
        // index counts the rewards shown so far. The first one found goes to ivReward and tvCount,
        // and later ones go to ivReward2 and tvCount2. For hammer 1, bulb 0 and coin 2 the slots
        // read +1 hammer and +2 coin. With all three present, the coin replaces the bulb in the
        // second slot.
        var index = 0
        // Both slots start hidden, so a rebind after the counts change leaves no earlier reward
        // visible.
        viewBinding.ivReward.isVisible = false
        viewBinding.tvCount.isVisible = false
        viewBinding.ivReward2.isVisible = false
        viewBinding.tvCount2.isVisible = false
        if (props != null) {
            viewBinding.ivUnReceive.isVisible = false
            viewBinding.btnStart.text = stringOf(R.string.complete)
            viewBinding.btnStart.tag = ""
            viewBinding.btnStart.isSelected = false
            props?.let {
                if (it.hammerCount >= 1) {
                    index++
                    viewBinding.ivReward.isVisible = true
                    viewBinding.tvCount.isVisible = true
                    viewBinding.ivReward.setImageResource(R.drawable.ic_hammer)
                    viewBinding.tvCount.text = "+${it.hammerCount}"
                }
                if (it.bulbCount >= 1) {
                    index++
                    if (index >= 2) {
                        viewBinding.ivReward2.isVisible = true
                        viewBinding.tvCount2.isVisible = true
                        viewBinding.ivReward2.setImageResource(R.drawable.ic_bulb)
                        viewBinding.tvCount2.text = "+${it.bulbCount}"
                    } else {
                        viewBinding.ivReward.isVisible = true
                        viewBinding.tvCount.isVisible = true
                        viewBinding.ivReward.setImageResource(R.drawable.ic_bulb)
                        viewBinding.tvCount.text = "+${it.bulbCount}"
                    }
                }
                if (it.coinCount >= 1) {
                    index++
                    if (index >= 2) {
                        viewBinding.ivReward2.isVisible = true
                        viewBinding.tvCount2.isVisible = true
                        viewBinding.ivReward2.setImageResource(R.drawable.ic_coin)
                        viewBinding.tvCount2.text = "+${it.coinCount}"
                    } else {
                        viewBinding.ivReward.isVisible = true
                        viewBinding.tvCount.isVisible = true
                        viewBinding.ivReward.setImageResource(R.drawable.ic_coin)
                        viewBinding.tvCount.text = "+${it.coinCount}"
                    }
                }
            }
        } else {
            // With no props the reward is not yet received. A completed coloring turns the button
            // into a claim action tagged "received", otherwise it shows the daily rewards text
            // with an empty tag.
            viewBinding.ivUnReceive.isVisible = true
            viewBinding.btnStart.isSelected = true
            if (isColoringCompleted(data.coloring)) {
                viewBinding.btnStart.text = stringOf(R.string.claim)
                viewBinding.btnStart.tag = "received"
            }else{
                viewBinding.btnStart.text =  stringOf(R.string.daily_rewards)
                viewBinding.btnStart.tag = ""
            }

        }
        // The same height is applied to both today views, so switching between them does not
        // change the card size.
        val height: Int = when (isLargeArtwork(data.coloring)) {
            true -> completedHeight
            else -> pendingHeight
        }

        viewBinding.ivTodayProcess.layoutParams = viewBinding.ivTodayProcess.layoutParams.also { it.height = height }
        viewBinding.ivToday.layoutParams = viewBinding.ivToday.layoutParams.also { it.height = height }
        // With no record, or an empty progress list, the plain artwork is shown. Otherwise the
        // progress view loads the coloring's image source with a thumbnail. isInvisible keeps the
        // hidden view's layout space.
        if (data.coloring.colorRecord == null || data.coloring.colorRecord?.progressList?.size == 0) {
            viewBinding.ivTodayProcess.isInvisible = true
            viewBinding.ivToday.isVisible = true
            viewBinding.ivToday.showImage(data.coloring.imageUrl, data.coloring.imageType)
        } else {
            viewBinding.ivTodayProcess.isVisible = true
            viewBinding.ivToday.isInvisible = true
            viewBinding.ivTodayProcess.loadImg {
                thumb = thumbnailOf(data.coloring)
                load(imageSourceOf(data.coloring))
            }
        }
    }


    /**
     * Maps the view model's load-state strings onto the load-more module, and every branch calls
     * loadMoreComplete so a pending loading footer is cleared. "none_data" and "end" stop further
     * loads and "error" also shows a toast. Any other value re-enables loading, including the
     * empty string the event handlers pass.
     */
    fun setLoadMoreState(state: String) {
        when (state) {
            "none_data", "end" -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
            }

            "error" -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.load_error)
            }

            else -> {
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

    }

    override fun usesEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncState(syncEvent: StateEvent) {
        // Only a successful color-record sync triggers a reload. Load more is re-enabled first
        // because an earlier "end" state would have switched it off.
        if ((syncEvent.state == SyncState.STATE_SUC) && (syncEvent.type == SyncType.TYPE_COLOR_RECORD)) {
            setLoadMoreState("")
            viewModel.refreshData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        // Only a logout reloads the list, and load more is re-enabled the same way first.
        if (loginState.isLogin.not()) {
            setLoadMoreState("")
            viewModel.refreshData(true)
        }
    }


    override fun onBackPressed() {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDailyEvent(event: RefreshDailyEvent) {
        viewModel.refreshData(true)
    }

    override fun onResume() {
        super.onResume()
        // Checks the first stored TodayRecommendEntity and creates and stores a default one when
        // none exists. Whenever its time is not today, the data is refreshed.
        val box = BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)
        var entity = box?.let { queryAll(it) }?.firstOrNull()
        if (entity == null) {
            entity = TodayRecommendEntity()
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(entity)
        }
        if (!isToday(entity.time)) {
            viewModel.refreshData(true)
        }
        // Dialogs of the login group are requested on every resume.
        DialogManager.show(supportFragmentManager, DialogManager.Group.GROUP_LOGIN)
    }

    /**
     * offset is how far the app bar has collapsed, as a fraction of the title height. With a title
     * 60 px high and a verticalOffset of -30 it is 0.5, and from -60 onward it stays at 1. It sets
     * the alpha of the toolbar background and line and moves the title color from white to
     * text_color.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (isDestroyed) return
        // A zero title height would make the float division give an infinite or NaN fraction, so
        // nothing is updated before layout.
        if (viewBinding.tvTitle.height == 0) return
        val offset = if (-verticalOffset < viewBinding.tvTitle.height) {
            // Within the first title height the counts are hidden and the default title comes
            // back. Past that point, DailyGridLayoutManager sets the title and counts from the
            // section header.
            viewBinding.groupCount.isInvisible = true
            viewBinding.tvTitle.text = getString(R.string.title_text)
            abs(verticalOffset).toFloat() / (viewBinding.tvTitle.height)
        } else 1f
        val evaluate: Int =
            evaluateColor(offset, colorOf(R.color.white), colorOf(R.color.text_color))
        viewBinding.tvTitle.setTextColor(evaluate)
        viewBinding.viewToolbarBg.alpha = offset
        viewBinding.viewToolbarLine.alpha = offset
        // The back_bg icon is used as soon as the bar has moved at all, and the plain back icon
        // only while it is fully expanded.
        if (offset > 0f) {
            viewBinding.btnBack.setImageResource(R.drawable.back_bg)
        } else {
            viewBinding.btnBack.setImageResource(R.drawable.back)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringRefreshEvent) {
        viewModel.todayData().value?.let {
            bindData(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringUpdateEvent) {
        // The list item with the event's coloring id gets the new coloring, and the month header
        // above it gets a new finished count.
        val index =
            adapter.data.indexOfFirst {
                it is DailyData && it.coloring.id == event.coloring.id
            }
        if (index != -1) {
            (adapter.data[index] as? DailyData)?.let {
                it.coloring = event.coloring
                // The finished count is the number of completed DailyData rows in the updated
                // item's month, plus one when today's coloring exists and is completed.
                val size = adapter.data.filter { dd ->
                    dd is DailyData && isSameMonth(dd.date, it.date) && isColoringCompleted(
                        dd.coloring
                    )
                }.size.let { c ->
                    when {
                        viewModel.todayData().value == null || viewModel.todayData().value?.coloring == null -> {
                            c
                        }

                        isColoringCompleted(viewModel.todayData().value?.coloring!!) -> {
                            c + 1
                        }

                        else -> c
                    }
                }
                // Header of the month section that contains the updated item
                val headerIndex = (0..index).lastOrNull { i ->
                    adapter.data[i] is DailyHeader
                } ?: -1
                (adapter.data.getOrNull(headerIndex) as? DailyHeader)?.let { headersItem ->
                    headersItem.finished = size
                    // With headers at 0 and 10 and the item at 14, the header at 10 is rewritten.
                    // With no header at or before the item, headerIndex is -1, getOrNull returns
                    // null and nothing is written.
                    adapter.setData(headerIndex, headersItem)
                }
                // The item itself is written back after its header, so the adapter redraws the
                // changed row.
                adapter.setData(index, it)
            }
        }
        // When the event is for today's coloring, its record is copied into todayData and the
        // LiveData value is reassigned so observers see the change. The card is then rebound.
        viewModel.todayData().value?.let {
            if (event.coloring.id == it.coloring.id) {
                it.coloring.colorRecord = event.coloring.colorRecord
                viewModel.todayData().value = it
                bindData(it)
                // Today's month count is the completed rows of the same month, plus one for
                // today's card when it is completed.
                val size = adapter.data.filter { dd ->
                    dd is DailyData && isSameMonth(it.date, dd.date) && isColoringCompleted(
                        dd.coloring
                    )
                }.size.let { c ->
                    when {
                        isColoringCompleted(it.coloring) -> {
                            c + 1
                        }
                        else -> c
                    }
                }
                // indexOfLast returns -1 when no header matches the month, and getOrNull(-1) is
                // null, so no header is changed.
                val headerIndex = adapter.data.indexOfLast { dd ->
                    dd is DailyHeader && isSameMonth(dd.month, it.date)
                }
                (adapter.data.getOrNull(headerIndex) as? DailyHeader)?.let { headersItem ->
                    headersItem.finished = size
                    adapter.setData(headerIndex, headersItem)
                }
            }
        }
    }


}
