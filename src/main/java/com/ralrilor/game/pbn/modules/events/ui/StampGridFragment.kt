/*
 * Shows stamp events in a four-column paged grid backed by a view model shared across the
 * activity, with a header reading "title collected/total". onViewReady builds the list first and
 * then observes the view model's LiveData. Pages are appended or replace the list, load-state keys
 * switch the adapter's load-more module, and count or record changes redraw the header. While
 * scrolling, the layout manager pauses image loading during a fling and tells a StampActivity host
 * whether position 0 is fully visible. The adapter outlives each view, so onDestroyView detaches
 * the header and the next view adds a new one.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.BaseBindingFragment2
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.sync.EventGridAdapter
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import app.sync.SpanUtils as SpanTextUtils
import app.sync.StampViewModel
import app.sync.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentEventGridBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity

class StampGridFragment :
    BaseBindingFragment2<FragmentEventGridBinding>(FragmentEventGridBinding::inflate) {
    /**
     * Scoped to the activity, so this instance is shared with other fragments there and survives
     * recreation of this fragment's view.
     */
    private val viewModel: StampViewModel by activityViewModels()
    private val adapter: EventGridAdapter by lazy { EventGridAdapter() }
    /**
     * Reads resources lazily, so the first access must happen while the fragment is attached; only
     * updateHeaderText reads it, from view-lifecycle observers.
     */
    private val titleText: String by lazy { resources.getString(R.string.stamp_total_title) }
    /**
     * Null while no view exists; updateHeaderText writes through a safe call, so updates that
     * arrive then change nothing.
     */
    private var headerView: TextView? = null
    /**
     * Kept as a field because record changes also redraw the header but do not carry the total.
     */
    private var totalCount: Int = 0 // 保存总数

    private fun initRecyclerView() {
        adapter.run {
            this.loadMoreModule.loadMoreView = SimpleLoadMoreView()
            // Only requests data; the adapter changes only through the observers registered in
            // onViewReady.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.fetchDataCodeList(true, UserSession.uid)
            }
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // The stamp id is the event's uid, and every item is expected to be an
                // EventEntity.
                val stampId = (item as EventEntity<*>).uid
                // Without a context the detail screen is not opened, but the click below is still
                // tracked.
                this@StampGridFragment.context?.let {
                    EventDetailActivity.run { it.start(stampId) }
                }
                EventTracker.instance.trackClickView(
                    "stampitem",
                    "stamp_item",
                    mapOf(
                        "stamp_id" to stampId,
                        "view_mode" to "grid"
                    )
                )
            }
            // Returning here leaves the grid without a layout manager or adapter, although the
            // listeners above are already set.
            val ctx = this@StampGridFragment.context ?: return
            // The adapter is lazy and outlives the view; onDestroyView removes the header, so each
            // new view adds its own.
            if (this.hasHeaderLayout().not()) {
                // 从 dimens.xml 获取 header 的横向与底部间距
                val listPadding = ctx.resources.getDimension(R.dimen.dimens_16dp).toInt()
                    val bottomSpace = ctx.resources.getDimension(R.dimen.dimens_8dp).toInt()

                headerView = LayoutInflater.from(ctx)
                    .inflate(R.layout.event_grid_header, null)
                    .findViewById<TextView>(R.id.text_header)
                    ?.apply { setPadding(listPadding, 0, listPadding, bottomSpace) }
                addHeaderView(headerView!!)
            }
            val layoutManager = object : GridLayoutManager(ctx, 4) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    // Scroll callbacks can arrive late, so image-loader calls are skipped when
                    // isFragmentAlive reports false.
                    if (!this@StampGridFragment.isFragmentAlive()) return
                    // Only a fling's settling phase pauses image requests; dragging or going idle
                    // resumes them.
                    if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.pause(ctx)
                    } else {
                        ImageLoader.resume(ctx)
                    }
                }

                // 根据列表是否位于顶部更新 StampActivity
                override fun scrollVerticallyBy(
                    dy: Int,
                    recycler: RecyclerView.Recycler?,
                    state: RecyclerView.State?
                ): Int {
                    // Read before the scroll is applied, so the action bar follows the layout of
                    // the previous step; -1 means nothing is fully visible and the bar is left as
                    // it is.
                    when (findFirstCompletelyVisibleItemPosition()) {
                        -1 -> return super.scrollVerticallyBy(dy, recycler, state)
                        // Position 0 is the header row when one was added, because the adapter
                        // counts headers as items.
                        0 -> {
                            // Under any other host activity, scrolling never touches an action
                            // bar.
                            if (this@StampGridFragment.activity is StampActivity) {
                                (this@StampGridFragment.activity as StampActivity).updateActionBar(
                                    true
                                )
                            }
                        }
                        else -> {
                            if (this@StampGridFragment.activity is StampActivity) {
                                (this@StampGridFragment.activity as StampActivity).updateActionBar(
                                    false
                                )
                            }
                        }
                    }
                    return super.scrollVerticallyBy(dy, recycler, state)
                }
            }
            binding.secondaryGrid.layoutManager = layoutManager
            binding.secondaryGrid.adapter = this
        }
    }

    override fun onViewReady() {
        initRecyclerView()
        // 列表数据：first 为 true 时追加，否则替换
        viewModel.dataListLiveData.observe(viewLifecycleOwner) {
            when (it.first) {
                true -> adapter.addData(it.second)
                false -> adapter.setList(it.second)
            }
        }
        // 加载状态跟踪livedata
        viewModel.userIdLiveData.observe(viewLifecycleOwner) { key ->
            handleLoadState(key)
        }
        // 总数变化
        viewModel.countLiveData.observe(viewLifecycleOwner) { count ->
            totalCount = count
            updateHeaderText()
        }

        // 收集记录变化 -> 更新 header
        viewModel.eventRecordsLiveData.observe(viewLifecycleOwner) {
            updateHeaderText()
        }
    }

    private fun updateHeaderText() {
        // The collected count is the size of the records list, or "0" when none are loaded.
        // Example: 5 records and a total of 20 give "title 5/20", with "5" and "/20" colored
        // separately.
        val collectCountStr =
            viewModel.eventRecordsLiveData.value?.let { it.size.toString() } ?: "0"
        val total = "/${totalCount}"
        val localizedTitle = titleText
        val header = "$localizedTitle $collectCountStr$total"
        headerView?.text =
            SpanTextUtils.colorTwoUnits(header, collectCountStr, Color.parseColor("#8084A7"), total, Color.parseColor("#B3B6D5"))
    }

    private fun handleLoadState(key: String) {
        when (key) {
            // Both keys stop paging and show the end-of-list footer.
            HomeViewModel.NONE_DATA, HomeViewModel.END -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd()
            }
            // Load-more stays disabled after an error until a later key takes the else branch.
            HomeViewModel.ERROR -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.network_none)
            }
            else -> {
                // Any other key re-enables paging and clears the loading footer.
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The header leaves the adapter and its reference is dropped, so the next view adds and
        // updates a header of its own.
        adapter.removeAllHeaderView()
        headerView = null
    }
}
