/*
 * Lists events in a four-column grid fed by the activity-scoped EventsViewModel. initData first
 * shows six blank placeholder cells, then observes the list LiveData and the single-item update
 * LiveData. Paging is manual through the load-more footer, which asks the view model for the next
 * page.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.common.base.BaseFragment
import com.ralrilor.game.pbn.databinding.FragmentEventGridBinding
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.adapter.EventGridAdapter
import com.ralrilor.game.pbn.modules.events.adapter.EventGridPlaceAdapter
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ItemViewBinder as CustomLoadMoreView
import app.sync.EventTracker
import lib.RequestParams

class EventGridFragment : BaseFragment<FragmentEventGridBinding>() {
    private val eventViewModel: EventsViewModel by activityViewModels()
    /**
     * Created on first access in initData, with automatic load-more turned off.
     */
    private val eventGridAdapter by lazy {
        EventGridAdapter().apply {
            loadMoreModule.isAutoLoadMore = false
            loadMoreModule.loadMoreView = CustomLoadMoreView(1)
        }
    }

    override fun initData() {
        binding.rcvEventGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        val emptyAdapter = EventGridPlaceAdapter()
        binding.rcvEventGrid.adapter = emptyAdapter
        emptyAdapter.setList(
            mutableListOf(EventEntity(), EventEntity(), EventEntity(), EventEntity(), EventEntity(), EventEntity())
        )
        eventViewModel.eventListData.observe(this, ::onEventDataLoaded)
        eventGridAdapter.loadMoreModule.run {
            setOnLoadMoreListener { onLoadMore() }
            isEnableLoadMore = true
        }
        eventViewModel.updateListData.observe(this, ::onUpdateData)
        eventGridAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * The triple is (first flag, error flag, data set). A null set ends paging, then an error
     * marks load-more as failed, then an empty item list ends paging.
     */
    private fun onEventDataLoaded(result: Triple<Boolean, Boolean, DataSet<EventEntity<*>>?>) {
        val isRefresh = result.first
        val loadError = result.second
        val list = result.third
        if (list == null) {
            eventGridAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        if (loadError) {
            eventGridAdapter.loadMoreModule.loadMoreFail()
            return
        }
        if (list.items.isEmpty()) {
            eventGridAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }

        // A true first flag appends to the current adapter. A false one installs the grid and the
        // real adapter in place of the placeholder and replaces the list.
        if (isRefresh) {
            eventGridAdapter.addData(list.items)
        } else {
            binding.rcvEventGrid.layoutManager = GridLayoutManager(requireContext(), 4)
            binding.rcvEventGrid.adapter = eventGridAdapter
            eventGridAdapter.setList(list.items)
        }
        val pagingInfo = list.pagingInfo
        // HomeViewModel.END means there are no further pages, and any other cursor keeps load-more
        // available.
        if (pagingInfo.nextCursor == HomeViewModel.END) {
            eventGridAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            eventGridAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun onLoadMore() {
        eventViewModel.loadMorePageEvent(RequestParams.getLoadMoreParam())
    }

    /**
     * The index must be a position that already exists in the adapter's list.
     */
    private fun onUpdateData(pair: Pair<Int, EventEntity<*>>) {
        val index = pair.first
        eventGridAdapter.setData(index, pair.second)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataList = eventGridAdapter.data
        val entity = dataList[position] as EventEntity<*>
        val stampId = entity.id
        // Opening the detail screen is skipped without a context, but the tap is still logged.
        context?.let {
            EventDetailActivity.start(it, stampId)
        }
        EventTracker.logEvent(
            "page_events", "pos_stamp_item", mapOf(
                Pair("stamp_id", stampId), Pair("view_mode", "grid")
            )
        )
    }
}
