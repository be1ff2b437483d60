/*
 * Shows a paged list of stamp events from an Activity-scoped StampViewModel, with a text header
 * that shows a record count against a total. observeData first builds the RecyclerView, adapter
 * and header, then subscribes to four LiveData streams. The list stream appends to or replaces the
 * adapter's rows, a string state stream switches load-more on or off, and the count and record
 * streams both redraw the header. Reaching the list end requests the next page with appending on,
 * and scrolling tells a hosting StampActivity whether the first row is fully visible.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentStampListBinding
import app.sync.BaseBindingFragment2
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.ralrilor.game.pbn.modules.events.adapter.EventListAdapter
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import app.sync.SpanUtils
import app.sync.StampViewModel
import app.sync.UserSession

class StampListFragment :
    BaseBindingFragment2<FragmentStampListBinding>(FragmentStampListBinding::inflate) {

    // region ViewModel

    // 借助 Activity 作用域共享
    private val stampViewModel: StampViewModel by activityViewModels()

    // endregion

    // region 响应式 UI (标题 & 列表)

    private val adapter: EventListAdapter by lazy { EventListAdapter() }
    /**
     * Kept so updateHeaderText can restyle the header later; set to null in onDestroyView because
     * it belongs to the destroyed view.
     */
    private var headerView: TextView? = null
    private val titleText by lazy { resources.getString(R.string.stamp_list_text_all) }

    // endregion

    private var totalPages = 0
    override fun observeData() {
        // Runs before the observers are added, since LiveData can deliver its current value at
        // once and those callbacks write into the adapter and headerView.
        setupRecyclerView()

        // isMore true appends a further page after the existing rows; false replaces every row, as
        // on a first load.
        stampViewModel.dataListLiveData.observe(viewLifecycleOwner) { (isMore, list) ->
            if (isMore) {
                adapter.addData(list)
            } else {
                adapter.setList(list)
            }
        }
        // The values on this stream are compared with HomeViewModel state constants in
        // handleLoadState.
        stampViewModel.userIdLiveData.observe(viewLifecycleOwner) { result -> handleLoadState(result) }
        stampViewModel.countLiveData.observe(viewLifecycleOwner) {
            // This value becomes the number after the slash in the header.
            totalPages = it.toInt()
            updateHeaderText()
        }
        stampViewModel.eventRecordsLiveData.observe(viewLifecycleOwner) {
            updateHeaderText()
        }
    }

    private fun handleLoadState(result: String) {
        when (result) {
            // With no data or the last page reached, load-more is switched off and the footer
            // shows its end state.
            HomeViewModel.NONE_DATA, HomeViewModel.END -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd()
            }

            // On error, load-more is also switched off, so scrolling to the end starts no retry;
            // only the toast is shown.
            HomeViewModel.ERROR -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.network_error)
            }

            else -> {
                // Any other state re-enables load-more, so the next scroll to the end calls
                // loadMoreEvents.
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun setupRecyclerView() {
        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { loadMoreEvents() }
        adapter.setOnItemClickListener { _, _, position ->
            onStampItemClick(
                position
            )
        }

        context?.let { context ->
            if (!adapter.hasHeaderLayout()) {
                val paddingHorizontal =
                    context.resources.getDimension(R.dimen.x32).toInt()
                val paddingBottom =
                    context.resources.getDimension(R.dimen.y20).toInt()

                // The header is inflated without a parent, so its padding is set in code from the
                // dimension resources.
                refreshHeaderView(LayoutInflater.from(context).inflate(
                    R.layout.stamp_list_header_view, null)
                    .findViewById<TextView>(R.id.textTitle).apply {
                        setPadding(paddingHorizontal, 0, paddingHorizontal, paddingBottom)
                    }.also { headerView = it })
            }

            binding.stampListView.layoutManager =
                object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    override fun onScrollStateChanged(state: Int) {
                        super.onScrollStateChanged(state)
                        // Scroll callbacks can arrive after the fragment is gone; nothing is done
                        // then.
                        if (!isFragmentAlive()) return
                        //是否在惯性滑动中
                        if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                            // Image loading pauses only while a fling settles and resumes on idle
                            // or dragging.
                            ImageLoader.instance.pause(context)
                        } else {
                            ImageLoader.instance.resume(context)
                        }
                    }

                    override fun scrollVerticallyBy(
                        dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?
                    ): Int {
                        // The position is read before this scroll is applied, so the action bar
                        // follows the layout as it stood before the move.
                        val firstCompletelyVisibleItemPosition =
                            findFirstCompletelyVisibleItemPosition()
                        // When no item is fully visible, the action bar is left unchanged.
                        if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                            // 第一项是否完全可见，通知 Activity
                            if (firstCompletelyVisibleItemPosition == 0) {
                                if (activity is StampActivity) {
                                    (activity as StampActivity).updateActionBar(true)
                                }
                                return super.scrollVerticallyBy(dy, recycler, state)
                            } else {
                                if (activity is StampActivity) {
                                    (activity as StampActivity).updateActionBar(false)
                                }
                            }
                        }
                        return super.scrollVerticallyBy(dy, recycler, state)
                    }
                }
            binding.stampListView.adapter = adapter
        }
    }

    private fun refreshHeaderView(headerView: TextView) {
        this.headerView = headerView
        adapter.addHeaderView(headerView)
    }

    private fun updateHeaderText(){
        // With 3 records and totalPages 10 the text reads "title 3/10", with "3" and "/10" in two
        // colours; before any record value arrives the count shows "0".
        val value = stampViewModel.eventRecordsLiveData.value?.size?.toString() ?: "0"
        val tx = "$titleText $value/$totalPages"
        headerView?.text = SpanUtils.colorTwoUnits(tx, value,
            Color.parseColor("#8084A7"), "/$totalPages", Color.parseColor("#B3B6D5"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the header so the next view's setupRecyclerView adds a fresh one.
        adapter.removeAllHeaderView()
        headerView = null
    }

    private fun onStampItemClick(position: Int) {
        // The clicked item's uid is used both to open the detail screen and in the tracking event.
        val stampId = adapter.data[position].uid
        context?.let {
            // The detail screen opens only while a context exists; the tracking call below runs
            // either way.
            EventDetailActivity.run { it.start(stampId) }
        }
        EventTracker.instance.trackClickView(
            "stampitem", "stamp_item",
            mapOf("stamp_id" to stampId, "view_mode" to "list")
        )
    }

    /**
     * 加载更多
     */
    private fun loadMoreEvents() {
        // appendToList true makes the new page arrive with isMore set, so it is added after the
        // current rows.
        stampViewModel.fetchDataCodeList(appendToList = true, userId = UserSession.uid)
    }
}
