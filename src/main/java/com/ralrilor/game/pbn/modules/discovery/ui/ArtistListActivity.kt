/*
 * Shows a paged list of artists for a data code taken from the launching intent, loading pages
 * through ArtistListViewModel and appending them to ArtistListAdapter. The view model reports each
 * load three ways: artistsLive carries new items, dataCodeLive carries a next-page token or a
 * status key, and loadStateLive switches the loading and error overlays. The next page is
 * requested either by the adapter's load-more footer or by the custom layout manager when
 * scrolling stops with the footer fully visible. Tapping an item opens that artist, and coloring
 * events from EventBus update matching works in place.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivitySecondaryListBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import app.sync.AppBarStateChangeListener
import app.sync.ArtistItem
import app.sync.ArtistListAdapter
import app.sync.ArtistListViewModel
import app.sync.BaseBindingActivity
import app.sync.ColoringSelection
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ResourceStringProvider
import app.sync.ViewArrayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArtistListActivity :
    BaseBindingActivity<ActivitySecondaryListBinding>(ActivitySecondaryListBinding::inflate),
    OnItemClickListener {

    private val adapter by lazy { ArtistListAdapter() }
    private val viewModel: ArtistListViewModel by viewModels()
    /**
     * Read once from the intent and then reused unchanged for every page request; it is empty when
     * the extra is missing.
     */
    private var dataCode: String = ""
    private var titleContent: String = ""

    override fun usesEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        dataCode = intent.getStringExtra("dataCode") ?: ""
        // When the extra is absent, the title falls back to the artist string resource.
        titleContent = intent.getStringExtra("titleContent") ?: ResourceStringProvider.getString(R.string.artist)

        binding.collapsingToolbar.title = titleContent

        // The first page is requested before the observers below are attached. A LiveData observer
        // still receives the latest value once the activity is active.
        viewModel.getDataCodeList(dataCode)

        // addData appends, so each emitted list is placed after the items already shown.
        viewModel.artistsLive.observe(this) { artists ->
            adapter.addData(artists)
        }

        // The none and end keys stop paging with loadMoreEnd(false), which leaves the footer on its
        // end text. Errors do the same and also show a toast. Any other value is the next page's
        // token: loadMoreComplete() keeps the footer, and its coming into view loads that page.
        viewModel.dataCodeLive.observe(this) { dataCodeValue ->
            if (dataCodeValue == HomeViewModel.NONE_DATA || dataCodeValue == HomeViewModel.END) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else if (dataCodeValue == HomeViewModel.ERROR) {
                adapter.loadMoreModule.loadMoreEnd(false)
                ToastUtils.showShort(R.string.loading_failure_tip)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        viewModel.loadStateLive.observe(this) { applyPageState(it) }

        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // Uses the same dataCode for each request, so the view model decides which page comes
        // next.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getDataCodeList(dataCode)
        }

        adapter.setOnItemClickListener(this)

        setupLayoutManager()

        binding.recyclerView.adapter = adapter

        // When the listener reports state 2, the title moves from the collapsing toolbar to
        // tvToolbarTitle. Any other state hides that view and puts the title back.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                if (state == 2) {
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = titleContent
                    binding.tvToolbarTitle.visibility = View.VISIBLE
                } else {
                    binding.tvToolbarTitle.visibility = View.GONE
                    binding.collapsingToolbar.title = titleContent
                }
            }
        })
    }

    override fun onViewReady() {
        super.onViewReady()
        // headerImage is the only view registered here, so the when branch always finishes the
        // activity.
        ViewArrayUtils.setOnClickListener(
            binding.headerImage
        ) {
            when (it.id) {
                binding.headerImage.id -> {
                    finish()
                }
            }
        }
    }

    /**
     * StartLoading shows only the spinner, LoadingSuc hides both overlays, and every other state
     * shows the error view. INVISIBLE keeps each overlay's layout space.
     */
    private fun applyPageState(state: LoadState) {
        when (state) {
            LoadState.StartLoading -> {
                binding.loadingList.root.visibility = View.VISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }
            LoadState.LoadingSuc -> {
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }
            else -> {
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.VISIBLE
            }
        }
    }

    // ==================== RecyclerView LayoutManager ====================
    private fun setupLayoutManager() {
        // The layout manager is installed only when none is set, so a manager that already exists
        // is left in place.
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                override fun onScrollStateChanged(state: Int) {
                    super.onScrollStateChanged(state)
                    if (isDestroyed) return
                    // Image loading pauses while the scroll state equals the fling constant and
                    // resumes on any other state change.
                    if (state == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        ImageLoader.pause(this@ArtistListActivity)
                    else
                        ImageLoader.resume(this@ArtistListActivity)

                    // Items use positions 0 to size-1, so the footer sits at data.size. For
                    // example, with 20 items the footer is at position 20, and lastPos reaches 20
                    // only when the footer is fully visible.
                    val lastPos = findLastCompletelyVisibleItemPosition()
                    if (!adapter.loadMoreModule.isLoading &&
                        viewModel.dataCodeLive.value != HomeViewModel.END &&
                        lastPos >= adapter.data.size) {
                        // Putting the footer into loading makes isLoading true. That blocks repeat
                        // requests until dataCodeLive ends or completes the load.
                        adapter.loadMoreModule.loadMoreToLoading()
                        viewModel.getDataCodeList(dataCode)
                    }
                }

                override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                    // Reads the first fully visible position before the scroll is applied.
                    // Position 0 hides the action bar and shadow, and a position other than 0
                    // shows them. NO_POSITION leaves them unchanged, and the scroll is always
                    // delegated.
                    val firstVisibleItemPosition = findFirstCompletelyVisibleItemPosition()
                    return if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        if (firstVisibleItemPosition != 0) {
                            binding.viewActionBar.visibility = View.VISIBLE
                            binding.viewBarShadow.visibility = View.VISIBLE
                        } else {
                            binding.viewActionBar.visibility = View.INVISIBLE
                            binding.viewBarShadow.visibility = View.INVISIBLE
                        }
                        super.scrollVerticallyBy(dx, recycler, state)
                    } else super.scrollVerticallyBy(dx, recycler, state)
                }
            }
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * position indexes adapter.data, and only the artistId of that item is passed on.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item in this adapter is an ArtistItem.
        val item = adapter.data[position] as ArtistItem
        ArtistActivity.start(this, item.artistId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the login dialog group is checked each time the screen returns
        // to the front.
        PriorityDialogManager.showDialogs(
            supportFragmentManager,
            PriorityDialogManager.DialogGroup.GROUP_LOGIN
        )
    }

    // ==================== COLORING UPDATE ====================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        // Scans every work of every loaded artist. notifyDataSetChanged runs once per matching
        // work and rebinds the whole list each time.
        for (item in adapter.data) {
            for (coloring: ColoringEntity in item.works) {
                if (event.coloringEntity.coloringId == coloring.coloringId) {
                    coloring.colorRecord = event.coloringEntity.colorRecord
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * An extension on Context, so a caller runs it from a Context scope. Both extras are
         * strings that initView reads back.
         */
        fun Context.start(dataCode: String, titleContent: String) {
            val intent = Intent(this, ArtistListActivity::class.java)
            intent.putExtra("dataCode", dataCode)
            intent.putExtra("titleContent", titleContent)
            startActivity(intent)
        }
    }
}
