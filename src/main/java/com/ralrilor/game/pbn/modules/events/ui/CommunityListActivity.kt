/*
 * Lists BannerInfo items for the dataCode from the launching intent, backed by
 * CommunityListViewModel. initView reads that code, calls getDataCodeList with it, and hands this
 * activity to the data, loadingState and pageTokenData observers and to the load-more listener.
 * Tapping an item opens its link and records an event. Scrolling pauses image requests during
 * flings and toggles the action bar, and the app bar state moves the title between two views.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseActivity
import com.ralrilor.game.pbn.databinding.ActivitySecondaryListBinding
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import app.sync.AppBarStateChangeListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.events.adapter.CommunityListAdapter
import app.sync.CommunityListObserver
import com.ralrilor.game.pbn.modules.events.viewmodel.CommunityListViewModel
import app.sync.CommunityLoadMoreListener
import app.sync.CommunityResultObserver
import app.sync.CommunityStateObserver
import app.sync.EventTracker
import app.sync.ImageLoader as ImageLoadManager
import app.sync.RouteUtils as LinkHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.setOnClickListeners as onClick

class CommunityListActivity : BaseActivity<ActivitySecondaryListBinding>(), OnItemClickListener {

    val adapter: CommunityListAdapter by lazy { CommunityListAdapter() }
    val viewModel: CommunityListViewModel by viewModels()
    /**
     * Empty when the intent carries no dataCode extra; internal, so other code in the module can
     * read or change it.
     */
    internal var dataCode: String = ""
    /**
     * Lazy so getString runs on first use, once the activity has its resources, not during
     * construction.
     */
    private val toolbarTitle: String by lazy {
        getString(R.string.d_community_list_title)
    }

    /**
     * The item is cast to BannerInfo, so any other item type would throw ClassCastException.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bannerInfo = adapter.data[position] as BannerInfo
        LinkHelper.openUrl(this, bannerInfo.linkAddress)
        EventTracker.track("page_events", "pos_community_item",
                mapOf("community_id" to bannerInfo.uid))
    }

    override fun initView(savedInstanceState: Bundle?) {
        dataCode = intent.getStringExtra("dataCode") ?: ""
        with(binding.collapsingToolbar) {
            title = toolbarTitle
        }

        viewModel.getDataCodeList(dataCode, false)
        viewModel.data.observe(this, CommunityListObserver(this))
        viewModel.loadingState.observe(this, CommunityStateObserver(this))
        viewModel.pageTokenData.observe(this, CommunityResultObserver(this))

        // Inside this block plain this is the load-more module, hence this@CommunityListActivity
        // for the listener.
        with(adapter.loadMoreModule) {
            loadMoreView = SimpleLoadMoreView()
            setOnLoadMoreListener(CommunityLoadMoreListener(this@CommunityListActivity))
            isEnableLoadMore = true
        }
        // 初始化列表
        adapter.setOnItemClickListener(this)
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Returns early once the activity is destroyed, so the image loader is never
                // handed a destroyed activity.
                if (isDestroyed) {
                    return
                }
                // Only SETTLING, a fling after the finger lifts, pauses requests; IDLE and
                // DRAGGING both resume them.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadManager.pauseRequests(this@CommunityListActivity)
                } else {
                    ImageLoadManager.resumeRequests(this@CommunityListActivity)
                }
            }

            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                // Uses the position before this scroll step applies. While item 0 is fully
                // visible, the bar and shadow are hidden but keep their space; from item 1 on they
                // show; NO_POSITION leaves them as they were.
                val first = findFirstCompletelyVisibleItemPosition()
                return if (first != RecyclerView.NO_POSITION) {
                    if (first == 0) {
                        binding.viewActionBar.isInvisible = true
                        binding.viewBarShadow.isInvisible = true
                    } else {
                        binding.viewActionBar.isVisible = true
                        binding.viewBarShadow.isVisible = true
                    }
                    super.scrollVerticallyBy(dy, recycler, state)
                } else {
                    super.scrollVerticallyBy(dy, recycler, state)
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // State 2 moves the title into tvToolbarTitle and clears the collapsing toolbar's
                // own title so it is not drawn twice; other states reverse that.
                if (state == 2) {
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = toolbarTitle
                    binding.tvToolbarTitle.isVisible = true
                    return
                } else {
                    binding.tvToolbarTitle.isVisible = false
                    binding.collapsingToolbar.title = toolbarTitle
                }
            }
        })
    }

    override fun initListeners() {
        // Only headerImage is registered, so the when has one branch, which closes the screen.
        onClick(binding.headerImage) { view ->
            when (view.id) {
                binding.headerImage.id -> {
                    finish()
                }
            }
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
