/*
 * Shows a paged list of gem records under a collapsing app bar. initView wires the list,
 * subscribes to the view model's page and load-more streams, then requests the first page. Later
 * pages come from the adapter's load-more listener, and each page is appended to the adapter.
 * Scrolling the list toggles the action bar background, and the app bar offset listener moves the
 * title between two views.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.EventTracker as Analytics
import app.sync.AppBarStateListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import app.sync.BaseBindingActivity
import app.sync.GemsAdapter
import app.sync.GemsViewModel
import app.sync.ViewArrayUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityGemsDetailBinding

class GemsDetailActivity :
    BaseBindingActivity<ActivityGemsDetailBinding>(ActivityGemsDetailBinding::inflate) {
    companion object {
        /**
         * Being an extension on Context lets any Context open this screen, and it passes no
         * extras.
         */
        fun Context.start() {
            val intent = Intent(this, GemsDetailActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Lazy, so the string is read once and only after the activity has resources.
     */
    private val toolbarTitle by lazy {
        getString(R.string.id_4994)
    }

    private val adapter by lazy {
        GemsAdapter()
    }

    private val viewModel by viewModels<GemsViewModel>()

    private val linearLayoutManager by lazy {
        object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // The position is read before super scrolls, so visibility reflects the layout
                // before this scroll step. On NO_POSITION the bars keep their current visibility,
                // and both branches still scroll normally.
                val pos = findFirstCompletelyVisibleItemPosition()
                return if (pos != RecyclerView.NO_POSITION) {
                    // the action bar background and its shadow are hidden while the first item is fully visible
                    if (pos == 0) {
                        binding.viewActionBar.visibility = View.INVISIBLE
                        binding.viewBarShadow.visibility = View.INVISIBLE
                    } else {
                        binding.viewActionBar.visibility = View.VISIBLE
                        binding.viewBarShadow.visibility = View.VISIBLE
                    }
                    super.scrollVerticallyBy(dy, recycler, state)
                } else {
                    super.scrollVerticallyBy(dy, recycler, state)
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = linearLayoutManager
        // The guard keeps a repeated call from stacking a second blank footer, which pads the list
        // end by dp_90.
        if (!adapter.hasFooterLayout()) {
            val size = resources.getDimension(R.dimen.dp_90).toInt()
            val footer = View(this).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            }
            adapter.addFooterView(footer)
        }
        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Fires when the user reaches the list end while load more is enabled.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMoreGems(true)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun initView(bundle: Bundle?) {
        initRecyclerView()
        viewModel.gemPage().observe(this) { p ->
            val hasMoreData = p.hasMore
            val data = p.list
            // The empty page shows only when all are false, e.g. hasMoreData false, an empty
            // list and no previously loaded items.
            binding.llEmptyPage.visibility = if ((hasMoreData || data.isNotEmpty() || adapter.data.isNotEmpty())) View.INVISIBLE else View.VISIBLE
            // addData appends, so pages accumulate rather than replace.
            adapter.addData(data)
            // This resets the loading state so the listener can fire again at the next list end.
            adapter.loadMoreModule.loadMoreComplete()
        }
        viewModel.canLoadMore().observe(this) { hasMore ->
            if (!hasMore) {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        // The first page is requested after both observers exist, and later pages go through the
        // load-more listener.
        viewModel.fetchGems()
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateListener {
            override fun onStateChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // state 2 shows the title in the toolbar text view instead of the collapsing toolbar
                if (verticalOffset == 2) {
                    // The collapsing toolbar title is cleared so the text shows in only one view
                    // at a time.
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = toolbarTitle
                    binding.tvToolbarTitle.visibility = View.VISIBLE
                } else {
                    binding.tvToolbarTitle.visibility = View.GONE
                    binding.collapsingToolbar.title = toolbarTitle
                }
            }
        })

        // This is logged once per initView call.
        Analytics.logEvent("page_gemrecord")
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewArrayUtils.setOnClickListener(arrayOf<View>(binding.image)) {
            // The array holds only the image, and tapping it closes the screen.
            if (it == binding.image) {
                finish()
            }
        }
    }
}
