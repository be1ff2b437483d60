/*
 * Shows a paged list of community banner items inside the events screen, where tapping an item
 * opens its link and logs a click event. The community id arrives through the activity-scoped
 * EventsViewModel. That id drives requests on the fragment-scoped list view model, whose results
 * either replace the list or append a page. Page-token strings control the adapter's load-more
 * footer, and loading states toggle the loading and error overlays. Vertical scroll is summed into
 * an offset that is passed to the parent EventsFragment for its header alpha, and a page-top event
 * resets it.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.BaseBindingFragment2
import com.ralrilor.game.pbn.modules.events.adapter.CommunityAdapter
import com.ralrilor.game.pbn.modules.events.viewmodel.CommunityListViewModel as CommunityViewModel
import app.sync.EventTracker
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RouteUtils
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentCommunityBinding
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityFragment : BaseBindingFragment2<FragmentCommunityBinding>(
    FragmentCommunityBinding::inflate
), OnItemClickListener {

    private val listViewModel: CommunityViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity, including the one that loads community data.
     */
    private val idViewModelLazy = activityViewModels<EventsViewModel>()
    private val idViewModel: EventsViewModel by idViewModelLazy
    private val adapterLazy = lazy { CommunityAdapter() }
    private val adapter: CommunityAdapter by adapterLazy

    /**
     * Running sum of every dy, so scrolling down 30 and then up 10 leaves 20. Only a page-top
     * event resets it to 0.
     */
    private var scrollOffset = 0
    /**
     * An empty value means no id has been received yet. Once it is set, later communityData
     * emissions are ignored.
     */
    private var communityId = ""

    override fun onClearState() {
        // Only the second element of the pair is used, as the community id.
        idViewModel.communityData.observe(this) {
            if (communityId.isNotEmpty()) {
                return@observe
            }
            communityId = it.second
            // An empty id shows the error overlay, since DataEmpty falls into the else branch of
            // showPageState. It also turns off load-more and shows the network-error toast.
            if (communityId.isEmpty()) {
                showPageState(LoadState.DataEmpty)
                postLoadStatus(HomeViewModel.ERROR)
            } else {
                listViewModel.getDataCodeList(communityId, false)
            }
        }
        listViewModel.data.observe(this) {
            // A true first element marks a load-more page to append. False means a fresh first
            // page that replaces the list.
            if (it.first) {
                adapter.addData(it.second)
            } else {
                adapter.setList(it.second)
            }
        }

        listViewModel.pageTokenData.observe(this) {
            postLoadStatus(it)
        }

        listViewModel.loadingState.observe(this) {
            showPageState(it)
        }
        // Runs after the observers are registered. The list and load-more callbacks only come into
        // use once the RecyclerView is attached.
        initRecyclerView()
    }

    /**
     * Ends load-more for no-data or end tokens, and disables it with a toast on error. Any other
     * token, such as a next-page token, re-enables load-more.
     */
    private fun postLoadStatus(event: String) {
        if (event == HomeViewModel.NONE_DATA || event == HomeViewModel.END) {
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.loadMoreEnd()
        } else if (event == HomeViewModel.ERROR) {
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.loadMoreComplete()
            ToastUtils.showShort(R.string.tips_network_error)
        } else {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Every state other than StartLoading and LoadingSuc shows the error page.
     */
    private fun showPageState(state: LoadState) {
        when (state) {
            LoadState.StartLoading -> {
                binding.loadingPage.root.visibility = View.VISIBLE
                binding.errorPage.root.visibility = View.INVISIBLE
            }

            LoadState.LoadingSuc -> {
                binding.loadingPage.root.visibility = View.INVISIBLE
                binding.errorPage.root.visibility = View.INVISIBLE
            }

            else -> {
                binding.loadingPage.root.visibility = View.INVISIBLE
                binding.errorPage.root.visibility = View.VISIBLE
            }
        }
    }

    override fun setupClickListeners() {
        binding.errorPage.retryButton.visibility = View.VISIBLE
        ViewArrayUtils.setClickListener(arrayOf<View>(binding.errorPage.retryButton)) {
            if (it == binding.errorPage.retryButton) {
                showPageState(LoadState.StartLoading)
                // Without an id, the event data is requested again for the current uid so that the
                // communityData observer can receive one. Otherwise the first page is reloaded.
                if (communityId.isEmpty()) {
                    val uid = UserSession.getUid()
                    idViewModel.getMyEventData(true, uid)
                    idViewModel.getPageEvent(uid)
                } else {
                    listViewModel.getDataCodeList(communityId, false)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a BannerInfo.
        val item = adapter.data[position] as BannerInfo
        RouteUtils.openUrl(requireContext(), item.linkAddress)
        EventTracker.trackClickView("events", "community_item", mapOf("community_id" to item.uid))
    }

    private fun initRecyclerView() {
        // Each load-more request asks for the next page of the current id, passing true so the
        // result is appended.
        adapter.loadMoreModule.apply {
            loadMoreView = SimpleLoadMoreView()
            setOnLoadMoreListener {
                listViewModel.getDataCodeList(communityId, true)
            }
        }
        adapter.setOnItemClickListener(this@CommunityFragment)
        // Without a context, the header, layout manager and RecyclerView setup are all skipped.
        // The load-more and click listeners set above stay in place.
        val contextT = context ?: return
        // The adapter lives as long as the fragment, so this guard keeps a second 60dp spacer from
        // being added when the setup runs again.
        if (!adapter.hasHeaderLayout()) {
            val headerView = View(contextT)
            headerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                contextT.resources.getDimension(R.dimen.dp_60).toInt()
            )
            adapter.addHeaderView(headerView)
        }

        // Image loading is paused while the list settles and resumed otherwise
        val linearLayoutManager = object : LinearLayoutManager(contextT, VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (!this@CommunityFragment.isResumed) {
                    return
                }
                // Loading is paused only while a fling settles. Dragging and idle both resume it.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.pause(contextT)
                } else {
                    ImageLoader.resume(contextT)
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@CommunityFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                    // The offset is forwarded only when the parent is an EventsFragment.
                    if (parentFragment is EventsFragment) {
                        (parentFragment as EventsFragment).updateHeaderAlpha(scrollOffset.toFloat())
                    }
                }
            })
        }
    }

    override fun shouldRetainState(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        if (!isResumed) {
            return
        }
        // The jump happens only when the list has items. A missing adapter counts as zero items.
        if (event.pageTopEventType == PageTopEventType.EVENTS && (binding.recyclerView.adapter?.itemCount
                ?: 0) > 0
        ) {
            scrollOffset = 0
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the stored offset again on resume, so the parent header matches this list's scroll
        // position.
        if (parentFragment is EventsFragment) {
            (parentFragment as EventsFragment).updateHeaderAlpha(scrollOffset.toFloat())
        }
    }
}
