/*
 * Shows one event's detail page: a header with banner, progress and reward, above a grid of the
 * event's drawings. The launch extras are read in initView before the first load request. Each
 * emission of viewModel.eventDetailData rebuilds the list: setupRecycler makes a new adapter,
 * layout manager and header view, then bindEvent fills that header, so it must run second. A
 * scroll listener fades in the toolbar title, and pageStateData toggles the network error layout,
 * whose retry button repeats the load. A full completion count arms an award dialog that opens the
 * main screen on the events tab.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityEventDetailBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.widget.CircleProgress
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.DimenResolver
import com.ralrilor.game.pbn.modules.events.adapter.EventDetailAdapter
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import app.sync.GemRewardManager
import app.sync.GuideDialog
import app.sync.ImageLoader
import app.sync.PlaceholderAdapter
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment
import app.sync.SpaceItemDecoration
import app.sync.StampUnlockDialog
import app.sync.UserSession
import app.sync.setClickListeners
import app.sync.ColorUtils

class EventDetailActivity : BaseBindingActivity<ActivityEventDetailBinding>(ActivityEventDetailBinding::inflate) {
    /**
     * Running sum of every dy from onScrolled, used as the vertical offset for the title fade.
     */
    private var scrollY = 0
    /**
     * Set by setupRecycler on each data emission; bindEvent returns early while it is still null.
     */
    private var headerView: View? = null
    private var stampCount = 0
    /**
     * Pixel size of R.dimen.eventDrawOverlap, passed as the last argument of every
     * SpaceItemDecoration here.
     */
    private val headerHeight by lazy {
        resources.getDimension(R.dimen.eventDrawOverlap).toInt()
    }

    private val viewModel by viewModels<EventsViewModel>()

    /**
     * Defaults to an empty string when the extra is missing; it is sent to the detail request and
     * to tracking.
     */
    private var eventId: String = ""

    /**
     * Only drawings whose coloringId equals this value get preselected in the list.
     */
    private var finishDrawingUid: String = ""
    private var fromDrawFinish: Boolean = false
    private var isSecondFinish: Boolean = false

    companion object {
        /**
         * An empty eventId returns at once and starts nothing, so callers get no error.
         */
        fun Context.start(eventId: String) {
            if (eventId.isEmpty()) return
            val intent = Intent(this, EventDetailActivity::class.java).apply {
                putExtra("eventId", eventId)
            }
            startActivity(intent)
        }

        /**
         * Used after a drawing is finished; the two flags decide whether that drawing is
         * preselected when the list loads.
         */
        fun Context.startFromFinish(
            eventId: String,
            finishDrawingUid: String,
            fromDrawFinish: Boolean,
            isSecondFinish: Boolean
        ) {
            if (eventId.isEmpty()) return
            val intent = Intent(this, EventDetailActivity::class.java).apply {
                putExtra("eventId", eventId)
                putExtra("finishDrawingUid", finishDrawingUid)
                putExtra("fromDrawFinish", fromDrawFinish)
                putExtra("isSecondFinish", isSecondFinish)
            }
            startActivity(intent)
        }
    }

    /**
     * Extras are read first, and the observers are attached before the load request, so the result
     * of getEventDetailData has a consumer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        eventId = intent.getStringExtra("eventId").orEmpty()
        finishDrawingUid = intent.getStringExtra("finishDrawingUid").orEmpty()
        fromDrawFinish = intent.getBooleanExtra("fromDrawFinish", false)
        isSecondFinish = intent.getBooleanExtra("isSecondFinish", false)

        setupRecyclerView()
        observeViewModel()

        viewModel.getEventDetailData(eventId, UserSession.uid)
    }

    override fun onViewReady() {
        binding.networkErrorLayout.retryButton.isVisible = true
        // One listener serves three views: back closes the page, the collect banner opens
        // MainActivity, and retry repeats the detail request.
        setClickListeners(binding.imageView, binding.actionImage, binding.networkErrorLayout.retryButton) { view ->
            when (view) {
                binding.imageView -> {
                    finish()
                }
                binding.actionImage -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    EventTracker.instance.trackClickView("stamp", "gocollection")
                }
                binding.networkErrorLayout.retryButton -> {
                    viewModel.getEventDetailData(eventId, UserSession.uid)
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so queued login-group dialogs get another chance each time the
        // page returns to the front.
        PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
    }

    // region 头部初始化
    private fun updateHeaderAlpha(scrollY: Int, alphaRange: Float, alphaOffset: Float) {
        // Alpha is 0 until scrollY reaches alphaOffset, then rises linearly over alphaRange. With
        // offset 300 and range 100, scrollY 350 gives 0.5 and scrollY 500 gives 1.5, which the
        // next step caps at 1.
        val alpha = if (scrollY >= alphaOffset) {
            (scrollY - alphaOffset) / alphaRange
        } else {
            0f
        }
        val clampedAlpha = alpha.coerceAtMost(1f)
        binding.titleText.alpha = clampedAlpha
        binding.divider.alpha = clampedAlpha
        // Past 0.1 opacity the back icon switches to the dark variant, presumably so it stays
        // visible on the fading-in bar.
        if (clampedAlpha > 0.1f) {
            binding.imageView.setImageResource(R.drawable.ic_back_black)
        } else {
            binding.imageView.setImageResource(R.drawable.ic_back)
        }
    }

    private fun bindEvent(event: EventEntity<ColoringEntity>) {
        if (headerView == null) return // 确保在调用bind前，视图已初始化
        // Float division, so a drawingNum of 0 never throws. A positive count gives Infinity, which
        // counts as complete. A zero count gives NaN, which fails every >= 100 check. Example: 3
        // of 6 gives 50f.
        val complete = event.drawingCompleteNum * 100f / event.drawingNum
        // The views are looked up inside the inflated header, not the activity layout, because the
        // header is a list row owned by the adapter.
        headerView?.let {
            val progress = it.findViewById<CircleProgress>(R.id.progressView)
            // At 100 or more the progress ring is hidden, and the image below shows stampUrl
            // instead of cornerUrl.
            if (complete >= 100) {
                progress.visibility = View.GONE
            } else {
                progress.percentage = complete
            }
            ImageLoader.load(it.findViewById<ImageView>(R.id.iv_banner_event_detail)) {
                url(event.bannerUrl)
            }
            ImageLoader.load(it.findViewById<ImageFilterView>(R.id.image)) {
                url(if (complete >= 100) event.groupInfo.stampUrl else event.groupInfo.cornerUrl)
                placeholder(R.drawable.stamp_default_placeholder)
                error(R.drawable.stamp_default_placeholder)
            }
            // With name "Spring", 3 done of 6, the title reads "Spring(3/6)".
            it.findViewById<TextView>(R.id.titleText).text = event.name + "(${event.drawingCompleteNum}/${event.drawingNum})"
            it.findViewById<TextView>(R.id.progressText).text = event.instruction
            // price is used as the gem count here, in stampCount, and in the award dialog.
            it.findViewById<TextView>(R.id.gemsText).text = "x${event.price}"

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so themeColor is
            // expected in one of them.
            if (!event.themeColor.isNullOrEmpty()) {
                val color = Color.parseColor(event.themeColor)
                it.findViewById<ImageView>(R.id.awardIcon).let {
                    val gradientDrawable = DrawableCreator.Builder()
                        .setGradientAngle(270)
                        .setGradientColor(
                            Color.parseColor(
                                ColorUtils.toTransparentHex(event.themeColor!!, "#99000000")
                            ),
                            color
                        ).build()
                    it.background = gradientDrawable
                }
            }
        }
    }
    // endregion

    // region RecyclerView 初始化
    private fun setupRecyclerView() {
        // 占位状态
        val placeholderAdapter = PlaceholderAdapter(this)
        // A three-column grid with a placeholder adapter stands in until the first data emission,
        // when setupRecycler replaces both.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        val spacing = resources.getDimension(R.dimen.dp_17).toInt()
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(0, spacing, spacing, headerHeight)
        )
        val headerView = LayoutInflater.from(this).inflate(R.layout.view_header_event_detail, null)
        binding.recyclerView.setAdapter(placeholderAdapter)
    }

    private fun observeViewModel() {
        // The value is destructured as a triple: cache flag, bonusClaimed flag, then the event
        // itself.
        viewModel.eventDetailData.observe(this) { (cache, bonusClaimed, event) ->

            val eventAdapter = EventDetailAdapter()
            // Runs before bindEvent because bindEvent needs the header view that setupRecycler
            // creates.
            setupRecycler(eventAdapter, event.isMix)
            bindEvent(event)

            // Without a cornerUrl both the thumbnail and its background are hidden; otherwise the
            // thumbnail loads that URL.
            val hasCorner = !event.groupInfo.cornerUrl.isNullOrEmpty()
            if (!hasCorner) {
                binding.ivStampThumb.visibility = View.GONE
                binding.ivStampThumbBg.visibility = View.GONE
            } else {
                ImageLoader.load(binding.ivStampThumb) {
                    url(event.groupInfo.cornerUrl)
                }
            }
            // toInt truncates, so 5 of 6 reports 83 and only a full count reaches 100. In
            // Kotlin, NaN converts to 0 and Infinity to Int.MAX_VALUE.
            val completeRate = (event.drawingCompleteNum * 100f / event.drawingNum).toInt()
            // The collect banner shows only while the event is incomplete.
            val complete = completeRate >= 100
            binding.layoutCollect.isVisible = !complete
            binding.titleText.text = event.name

            // 💡 设置选中项
            if ((fromDrawFinish && !isSecondFinish) || cache) {
                val index = event.drawingList.indexOfFirst { it.coloringId == finishDrawingUid }
                eventAdapter.selectIndex = index
            }

            stampCount = event.price
            if (complete) {
                // Only a complete event gets this callback, so the award dialog waits for the
                // adapter's animation to end.
                eventAdapter.animEndAction = { showAwardDialog(event.price, bonusClaimed) }
            }
            if (!eventAdapter.hasFooterLayout()) {
                // footer 作为列表底部留白
                val footerHeight = if (complete) {
                    resources.getDimension(R.dimen.dp_112)
                }  else {
                    DimenResolver.dimenFloat(R.dimen.dp_74)
                }
                val footer = View(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        footerHeight.toInt()
                    )
                }
                eventAdapter.addFooterView(footer)
            }

            // The colors and grainType are set before setList, so the adapter has them when the
            // rows first bind.
            applyEventColors(event, eventAdapter)
            eventAdapter.grainType = event.groupInfo.grainType
            eventAdapter.setList(event.drawingList)
            eventAdapter.let {
                if (it.selectIndex != -1) {
                    // The +1 steps over the header row that setupRecycler adds at the top of the
                    // adapter.
                    binding.recyclerView.smoothScrollToPosition(it.selectIndex + 1)
                }
            }

            // The guide check runs only for incomplete events; its answer arrives through the
            // canShowStampGuideDialog observer.
            if (!complete) {
                viewModel.canShowStampGuideDialog()
            }
            // stamp_process is the truncated rate, for example "83%" for 5 of 6.
            EventTracker.instance.trackPageView("stamp", eventProperty = mapOf(
                "stamp_id" to eventId,
                "stamp_process" to "$completeRate%")
            )
        }

        viewModel.pageStateData.observe(this, Observer {
            // Any state other than LoadingFail uses INVISIBLE, not GONE, so the error layout keeps
            // its space.
            if (it == LoadState.LoadingFail) {
                binding.networkErrorLayout.root.visibility = View.VISIBLE
            } else {
                binding.networkErrorLayout.root.visibility = View.INVISIBLE
            }
        })

        viewModel.canShowStampGuideDialog.observe(this) {
            if (it) {
                showStampGuide()
            }
        }

        // Both dimensions are read once, and the same listener is added on each call to
        // observeViewModel.
        val alphaRange = resources.getDimension(R.dimen.stickyHeight)
        val alphaOffset = resources.getDimension(R.dimen.max_height_150)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // scrollY accumulates deltas and is not reset when setupRecycler swaps the layout
                // manager and adapter.
                scrollY += dy
                updateHeaderAlpha(scrollY, alphaRange, alphaOffset)
            }
        })
    }

    /**
     * Called on each data emission; it replaces the decoration, layout manager, header, click
     * handler and adapter of the same RecyclerView.
     */
    private fun setupRecycler(eventAdapter: EventDetailAdapter, mix: Boolean) {
        // 移除已有 ItemDecoration 避免重复
        val count = binding.recyclerView.itemDecorationCount
        if (count != 0) {
            for (i in 0 until count) {
                binding.recyclerView.removeItemDecorationAt(i)
            }
        }
        // Image loading pauses while a fling is settling and resumes in every other scroll state;
        // the isDestroyed check stops calls after the activity is gone.
        var layoutManager: RecyclerView.LayoutManager = object : GridLayoutManager(this, 3, RecyclerView.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isDestroyed) return
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.instance.pause(this@EventDetailActivity)
                } else {
                    ImageLoader.instance.resume(this@EventDetailActivity)
                }
            }
        }
        // Mixed events use a two-column staggered layout with no item animator and a fixed size.
        // Others keep the three-column grid and only turn off change animations.
        if (mix) {
            eventAdapter.isMix = true
            layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (isDestroyed) return
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.instance.pause(this@EventDetailActivity)
                    } else {
                        ImageLoader.instance.resume(this@EventDetailActivity)
                    }
                }
            }
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setHasFixedSize(true)
        } else {
            eventAdapter.isMix = false
            (binding.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }
        binding.recyclerView.setLayoutManager(layoutManager)
        // A fresh header is inflated each time and stored in the field that bindEvent reads.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_event_detail, null)
        eventAdapter.addHeaderView(headerView!!)
        val spacing = resources.getDimension(R.dimen.dp_17).toInt()
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(0, spacing, spacing, headerHeight)
        )
        eventAdapter.setOnItemClickListener { adapter, view, position ->
            val list = eventAdapter.data
            // The position is checked against the data size before indexing, so a click that does
            // not map to a data row does nothing.
            if (list.isNotEmpty() && position < list.size) {
                val item = list[position]
                // Finished items open the coloring screen with "stamp" as the source; any other
                // item shows the unlock dialog.
                if (item.isFinishEvent) {
                    FillColorActivity.run { this@EventDetailActivity.startChecked(
                        item,
                        "stamp"
                    ) }
                    EventTracker.instance.trackClickView("stamp", "painting_item")
                } else {
                    showGroupLoginDialog()
                }
            }
        }
        binding.recyclerView.setAdapter(eventAdapter)
    }

    private fun applyEventColors(
        event: EventEntity<ColoringEntity>,
        detailAdapter: EventDetailAdapter
    ) {
        // 设置背景
        if (!event.themeColor.isNullOrEmpty()) {
            // The root gets the plain theme color, and the collect banner gets a 90-degree
            // gradient between that color and the value ColorUtils.toTransparentHex returns.
            binding.root.setBackgroundColor(Color.parseColor(event.themeColor))
            val color = Color.parseColor(event.themeColor)
            val gradientDrawable = DrawableCreator.Builder()
                .setGradientAngle(90)
                .setGradientColor(
                    color,
                    Color.parseColor(
                        ColorUtils.toTransparentHex(event.themeColor!!, "#99000000")
                    )
                ).build()
            binding.layoutCollect.background = gradientDrawable
        }
    }
    // endregion

    // region 事件处理
    private fun showAwardDialog(count: Int, bonusClaimed: Boolean) {
        // Gems are credited here only when bonusClaimed is true; the dialog is shown either way
        // with the same count.
        if (bonusClaimed) {
            GemRewardManager.addAlbumGems(count, eventId, UserSession.uid)
        }
        RewardDialogFragment().apply {
            buildRewards(count, 0, 0)
            setTitle(ResourceStringProvider.getString(R.string.stamp_award))
            // Dismissing the award dialog always opens the main screen.
            setDismissListener { openEventsTab(it) }
        }.show(supportFragmentManager, "")
    }

    private fun openEventsTab(dialog: DialogInterface?) {
        val intent = Intent(this, MainActivity::class.java)
        // These extras ask MainActivity for the events tab and a receive dialog.
        intent.putExtra("LocalMainTab", "events")
        intent.putExtra("showReceiveDialog", true)
        startActivity(intent)
    }

    private fun showStampGuide() {
        GuideDialog().apply {
            // Dismissing the guide stores false under show_stamp_guide.
            setDismissListener { KeyValueStore.instance.putBoolean("show_stamp_guide", false) }
        }.show(supportFragmentManager, "")
    }

    private fun showGroupLoginDialog() {
        StampUnlockDialog().apply {
            // Reads the stamp URL from the third element of the current triple, and becomes null
            // when no data has arrived yet.
            stampPayload = viewModel.eventDetailData.value?.third?.groupInfo?.stampUrl
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(c: Int, state: String) {
                    // Only result code 0 opens MainActivity; other codes leave the page as it is.
                    if (c == 0) {
                        startActivity(Intent(this@EventDetailActivity, MainActivity::class.java))
                    }
                }
            })
        }.show(supportFragmentManager, "")
    }

    // endregion
}
