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
import shared.AppLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.modules.events.adapter.CommunityListAdapter
import shared.CommunityListObserver
import com.ralrilor.game.pbn.modules.events.viewmodel.CommunityListViewModel
import shared.CommunityLoadMoreListener
import shared.CommunityResultObserver
import shared.CommunityStateObserver
import app.sync.EventTracker
import app.sync.ImageLoader as ImageLoadManager
import shared.LinkHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.setOnClickListeners as onClick

class CommunityListActivity : BaseActivity<ActivitySecondaryListBinding>(), OnItemClickListener {

    val adapter: CommunityListAdapter by lazy { CommunityListAdapter() }
    val viewModel: CommunityListViewModel by viewModels()
    private var dataCode: String = ""
    private val toolbarTitle: String by lazy {
        getString(R.string.d_community_list_title)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every adapter item must be a BannerInfo, or this cast throws ClassCastException.
        val bannerInfo = adapter.data[position] as BannerInfo
        LinkHelper.open(this, bannerInfo.link)
        EventTracker.track("page_events", "pos_community_item",
                mapOf("community_id" to bannerInfo.id))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty code, which is still passed to loadData.
        dataCode = intent.getStringExtra("dataCode") ?: ""
        with(binding.toolbar) {
            title = toolbarTitle
        }

        viewModel.loadData(dataCode, false)
        // LiveData replays its latest value to new observers, so observing after loadData still
        // delivers the first result.
        viewModel.listLiveData.observe(this, CommunityListObserver(this))
        viewModel.stateLiveData().observe(this, CommunityStateObserver(this))
        viewModel.resultLiveData().observe(this, CommunityResultObserver(this))

        with(adapter.loadMoreModule) {
            loadMoreView = AppLoadMoreView(1)
            setOnLoadMoreListener(CommunityLoadMoreListener(this@CommunityListActivity))
            isEnableLoadMore = true
        }
        // 初始化列表
        adapter.setOnItemClickListener(this)
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Scroll callbacks can still arrive during teardown. Skip image-loader calls once
                // the activity is destroyed.
                if (isDestroyed) {
                    return
                }
                // Image requests pause only while a fling settles. Dragging and idle both resume
                // them.
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoadManager.pauseRequests(this@CommunityListActivity)
                } else {
                    ImageLoadManager.resumeRequests(this@CommunityListActivity)
                }
            }

            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                // NO_POSITION means no item is fully visible. The bar visibility is then left as
                // it was, and the scroll still proceeds.
                val first = findFirstCompletelyVisibleItemPosition()
                return if (first != RecyclerView.NO_POSITION) {
                    // While the first item is fully shown, the action bar and shadow are hidden
                    // but keep their layout space.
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

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // In state 2 the title moves from the toolbar to tvToolbarTitle. Any other state
                // moves it back, so it never shows twice.
                if (state == 2) {
                    binding.toolbar.title = ""
                    binding.tvToolbarTitle.text = toolbarTitle
                    binding.tvToolbarTitle.isVisible = true
                    return
                } else {
                    binding.tvToolbarTitle.isVisible = false
                    binding.toolbar.title = toolbarTitle
                }
            }
        })
    }

    override fun initListeners() {
        onClick(binding.ivBack) { view ->
            when (view.id) {
                R.id.ivBack -> {
                    finish()
                }
            }
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
